/*
 * Fills a BootLoginSuccessFragment's injected fields from three providers. It sets the pad flag
 * through the base fragment's injector, then mFactory and mIsExp directly. The fields must be set
 * before the fragment's onCreate, which reads mFactory.
 */
package com.platform.usercenter.boot.ui;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.MembersInjector;
import com.oplus.ocs.talvetor.core.Provider;

public final class BootLoginSuccessFragment_MembersInjector implements MembersInjector<BootLoginSuccessFragment> {
    private final Provider<Boolean> mIsPadProvider;
    private final Provider<ViewModelProvider.Factory> mFactoryProvider;
    private final Provider<Boolean> mIsExpProvider;

    public static MembersInjector<BootLoginSuccessFragment> create(Provider<Boolean> isPadProvider, Provider<ViewModelProvider.Factory> factoryProvider, Provider<Boolean> isExpProvider) {
        return new BootLoginSuccessFragment_MembersInjector(isPadProvider, factoryProvider, isExpProvider);
    }

    /**
     * This plain field write works only because the injector shares the fragment's package.
     */
    public static void injectMFactory(BootLoginSuccessFragment bootLoginSuccessFragment, ViewModelProvider.Factory factory) {
        bootLoginSuccessFragment.mFactory = factory;
    }

    public static void injectMIsExp(BootLoginSuccessFragment bootLoginSuccessFragment, boolean isExp) {
        bootLoginSuccessFragment.mIsExp = isExp;
    }

    /**
     * Each call takes a fresh value from every provider. The two Booleans are unboxed, so a
     * provider returning null makes booleanValue() throw NullPointerException before the remaining
     * fields are set.
     */
    public void injectMembers(BootLoginSuccessFragment bootLoginSuccessFragment) {
        BaseBootFragment_MembersInjector.injectMIsPad(bootLoginSuccessFragment, this.mIsPadProvider.get().booleanValue());
        injectMFactory(bootLoginSuccessFragment, this.mFactoryProvider.get());
        injectMIsExp(bootLoginSuccessFragment, this.mIsExpProvider.get().booleanValue());
    }

    public BootLoginSuccessFragment_MembersInjector(Provider<Boolean> isPadProvider, Provider<ViewModelProvider.Factory> factoryProvider, Provider<Boolean> isExpProvider) {
        this.mIsPadProvider = isPadProvider;
        this.mFactoryProvider = factoryProvider;
        this.mIsExpProvider = isExpProvider;
    }
}
