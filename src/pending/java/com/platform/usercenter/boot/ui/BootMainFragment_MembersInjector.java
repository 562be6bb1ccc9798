/*
 * Fills a BootMainFragment's mFactory and mIsExp from two providers, assigning the package-visible
 * fields directly. Unlike the boot fragment injectors, it sets no pad flag, matching
 * BootMainFragment extending BaseInjectFragment rather than BaseBootFragment.
 */
package com.platform.usercenter.boot.ui;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.MembersInjector;
import com.oplus.ocs.talvetor.core.Provider;

public final class BootMainFragment_MembersInjector implements MembersInjector<BootMainFragment> {
    private final Provider<ViewModelProvider.Factory> mFactoryProvider;
    private final Provider<Boolean> mIsExpProvider;

    public static MembersInjector<BootMainFragment> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<Boolean> isExpProvider) {
        return new BootMainFragment_MembersInjector(factoryProvider, isExpProvider);
    }

    public static void injectMFactory(BootMainFragment bootMainFragment, ViewModelProvider.Factory factory) {
        bootMainFragment.mFactory = factory;
    }

    public static void injectMIsExp(BootMainFragment bootMainFragment, boolean isExp) {
        bootMainFragment.mIsExp = isExp;
    }

    /**
     * Both values must be in place before onCreate, which reads mFactory and branches on mIsExp. A
     * null from the Boolean provider throws NullPointerException on unboxing.
     */
    public void injectMembers(BootMainFragment bootMainFragment) {
        injectMFactory(bootMainFragment, this.mFactoryProvider.get());
        injectMIsExp(bootMainFragment, this.mIsExpProvider.get().booleanValue());
    }

    public BootMainFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<Boolean> isExpProvider) {
        this.mFactoryProvider = factoryProvider;
        this.mIsExpProvider = isExpProvider;
    }
}
