/*
 * Injects a ViewModelProvider.Factory into ModifySuccessFragment. injectMembers calls get() on the
 * provider given to the constructor and writes the result straight into the fragment's mFactory
 * field through the static injectMFactory.
 */
package com.platform.usercenter.ui.modifypwd;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class ModifySuccessFragment_MembersInjector implements c12<ModifySuccessFragment> {
    private final ws2<ViewModelProvider.Factory> mFactoryProvider;

    @Override // com.oplus.ocs.talvetor.core.c12
    public void injectMembers(ModifySuccessFragment modifySuccessFragment) {
        // A fresh get() runs on every injection, so each fragment receives whatever the provider
        // returns at that moment.
        injectMFactory(modifySuccessFragment, this.mFactoryProvider.get());
    }

    public ModifySuccessFragment_MembersInjector(ws2<ViewModelProvider.Factory> factoryProvider) {
        this.mFactoryProvider = factoryProvider;
    }

    public static c12<ModifySuccessFragment> create(ws2<ViewModelProvider.Factory> factoryProvider) {
        return new ModifySuccessFragment_MembersInjector(factoryProvider);
    }

    public static void injectMFactory(ModifySuccessFragment modifySuccessFragment, ViewModelProvider.Factory factory) {
        // Writes directly to the field, so mFactory must stay visible to this package.
        modifySuccessFragment.mFactory = factory;
    }
}
