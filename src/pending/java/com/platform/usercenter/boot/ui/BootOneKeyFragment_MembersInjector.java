/*
 * Fills a BootOneKeyFragment's injected fields from three providers, in the same order as the
 * success page's injector. The pad flag goes through BaseBootFragment_MembersInjector, then
 * mFactory and mIsExp are assigned directly. That direct assignment requires those fields to stay
 * visible within this package.
 */
package com.platform.usercenter.boot.ui;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.MembersInjector;
import com.oplus.ocs.talvetor.core.Provider;

public final class BootOneKeyFragment_MembersInjector implements MembersInjector<BootOneKeyFragment> {
    private final Provider<Boolean> mIsPadProvider;
    private final Provider<ViewModelProvider.Factory> mFactoryProvider;
    private final Provider<Boolean> mIsExpProvider;

    public static MembersInjector<BootOneKeyFragment> create(Provider<Boolean> isPadProvider, Provider<ViewModelProvider.Factory> factoryProvider, Provider<Boolean> isExpProvider) {
        return new BootOneKeyFragment_MembersInjector(isPadProvider, factoryProvider, isExpProvider);
    }

    public static void injectMFactory(BootOneKeyFragment bootOneKeyFragment, ViewModelProvider.Factory factory) {
        bootOneKeyFragment.mFactory = factory;
    }

    public static void injectMIsExp(BootOneKeyFragment bootOneKeyFragment, boolean isExp) {
        bootOneKeyFragment.mIsExp = isExp;
    }

    /**
     * Each call pulls a fresh value from every provider and unboxes both Booleans. A provider that
     * yields null throws NullPointerException and leaves the later fields unset.
     */
    public void injectMembers(BootOneKeyFragment bootOneKeyFragment) {
        BaseBootFragment_MembersInjector.injectMIsPad(bootOneKeyFragment, this.mIsPadProvider.get().booleanValue());
        injectMFactory(bootOneKeyFragment, this.mFactoryProvider.get());
        injectMIsExp(bootOneKeyFragment, this.mIsExpProvider.get().booleanValue());
    }

    public BootOneKeyFragment_MembersInjector(Provider<Boolean> isPadProvider, Provider<ViewModelProvider.Factory> factoryProvider, Provider<Boolean> isExpProvider) {
        this.mIsPadProvider = isPadProvider;
        this.mFactoryProvider = factoryProvider;
        this.mIsExpProvider = isExpProvider;
    }
}
