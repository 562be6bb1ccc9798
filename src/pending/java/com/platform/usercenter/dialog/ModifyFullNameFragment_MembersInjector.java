/*
 * Copies a ViewModelProvider.Factory into ModifyFullNameFragment's package-private mFactory field,
 * which its onCreate later reads to build the view model. The value comes from calling get() on
 * the object given to the constructor or to create.
 */
package com.platform.usercenter.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class ModifyFullNameFragment_MembersInjector implements c12<ModifyFullNameFragment> {
    private final ws2<ViewModelProvider.Factory> mFactoryProvider;

    public ModifyFullNameFragment_MembersInjector(ws2<ViewModelProvider.Factory> factoryProvider) {
        this.mFactoryProvider = factoryProvider;
    }

    public static c12<ModifyFullNameFragment> create(ws2<ViewModelProvider.Factory> factoryProvider) {
        return new ModifyFullNameFragment_MembersInjector(factoryProvider);
    }

    public static void injectMFactory(ModifyFullNameFragment modifyFullNameFragment, ViewModelProvider.Factory factory) {
        modifyFullNameFragment.mFactory = factory;
    }

    public void injectMembers(ModifyFullNameFragment modifyFullNameFragment) {
        // get() is called again on each injectMembers call, so each fragment receives whatever
        // that call returns.
        injectMFactory(modifyFullNameFragment, this.mFactoryProvider.get());
    }
}
