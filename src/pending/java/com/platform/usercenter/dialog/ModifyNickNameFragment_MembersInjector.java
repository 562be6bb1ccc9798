/*
 * Assigns ModifyNickNameFragment's package-private mFactory and isExp fields. Each value comes
 * from calling get() on the matching object given to the constructor or to create. The factory
 * feeds the fragment's onCreate, and isExp selects the hint text in its getMessage.
 */
package com.platform.usercenter.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class ModifyNickNameFragment_MembersInjector implements c12<ModifyNickNameFragment> {
    private final ws2<ViewModelProvider.Factory> mFactoryProvider;
    private final ws2<Boolean> isExpProvider;

    public ModifyNickNameFragment_MembersInjector(ws2<ViewModelProvider.Factory> factoryProvider, ws2<Boolean> expProvider) {
        this.mFactoryProvider = factoryProvider;
        this.isExpProvider = expProvider;
    }

    public static c12<ModifyNickNameFragment> create(ws2<ViewModelProvider.Factory> factoryProvider, ws2<Boolean> expProvider) {
        return new ModifyNickNameFragment_MembersInjector(factoryProvider, expProvider);
    }

    public static void injectIsExp(ModifyNickNameFragment modifyNickNameFragment, boolean isExp) {
        modifyNickNameFragment.isExp = isExp;
    }

    public static void injectMFactory(ModifyNickNameFragment modifyNickNameFragment, ViewModelProvider.Factory factory) {
        modifyNickNameFragment.mFactory = factory;
    }

    public void injectMembers(ModifyNickNameFragment modifyNickNameFragment) {
        injectMFactory(modifyNickNameFragment, this.mFactoryProvider.get());
        // booleanValue() unboxes the result of get(), so a null Boolean would throw a
        // NullPointerException here, after mFactory has already been set.
        injectIsExp(modifyNickNameFragment, this.isExpProvider.get().booleanValue());
    }
}
