/*
 * Copies the view-model factory and the account provider into a ModifyPwdFragment's
 * package-private fields. injectMembers pulls one value from each Provider at call time and
 * assigns it through the static inject helpers, which can also be called on their own. create is a
 * static factory equal to calling the constructor.
 */
package com.platform.usercenter.ui.modifypwd;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.MembersInjector;
import com.oplus.ocs.talvetor.core.Provider;
import com.platform.usercenter.components.provider.IAccountProvider;

@SuppressWarnings("checkstyle:TypeName")
public final class ModifyPwdFragment_MembersInjector implements MembersInjector<ModifyPwdFragment> {
    private final Provider<ViewModelProvider.Factory> mFactoryProvider;
    private final Provider<IAccountProvider> mAccountProvider;

    public ModifyPwdFragment_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider, Provider<IAccountProvider> mAccountProvider) {
        this.mFactoryProvider = mFactoryProvider;
        this.mAccountProvider = mAccountProvider;
    }

    public static MembersInjector<ModifyPwdFragment> create(Provider<ViewModelProvider.Factory> mFactoryProvider, Provider<IAccountProvider> mAccountProvider) {
        return new ModifyPwdFragment_MembersInjector(mFactoryProvider, mAccountProvider);
    }

    @Override
    public void injectMembers(ModifyPwdFragment instance) {
        // Both providers are queried on every call, in this order: factory first, then account
        // provider.
        injectMFactory(instance, mFactoryProvider.get());
        injectMAccountProvider(instance, mAccountProvider.get());
    }

    public static void injectMFactory(ModifyPwdFragment instance, ViewModelProvider.Factory mFactory) {
        instance.mFactory = mFactory;
    }

    public static void injectMAccountProvider(ModifyPwdFragment instance, IAccountProvider mAccountProvider) {
        instance.mAccountProvider = mAccountProvider;
    }
}
