/*
 * Dagger members injector that fills the fragment's package-private mFactory and mIsExp fields
 * from two providers. injectMembers calls get() on each provider once and writes the results
 * through the static inject methods. It must run before the fragment's onCreate, which reads
 * mFactory.
 */
package com.platform.usercenter.ui.onkey.register;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnekeyRegisterTipFragment_MembersInjector implements MembersInjector<OnekeyRegisterTipFragment> {
    private final Provider<ViewModelProvider.Factory> mFactoryProvider;

    private final Provider<Boolean> mIsExpProvider;

    public OnekeyRegisterTipFragment_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider,
            Provider<Boolean> mIsExpProvider) {
        this.mFactoryProvider = mFactoryProvider;
        this.mIsExpProvider = mIsExpProvider;
    }

    /**
     * Factory used by the Dagger component. It only stores the two providers, and nothing is
     * resolved until injectMembers runs.
     */
    public static MembersInjector<OnekeyRegisterTipFragment> create(
            Provider<ViewModelProvider.Factory> mFactoryProvider,
            Provider<Boolean> mIsExpProvider) {
        return new OnekeyRegisterTipFragment_MembersInjector(mFactoryProvider,mIsExpProvider);
    }

    public static void injectMFactory(OnekeyRegisterTipFragment instance, ViewModelProvider.Factory mFactory) {
        instance.mFactory = mFactory;
    }

    public static void injectMIsExp(OnekeyRegisterTipFragment instance, boolean mIsExp) {
        instance.mIsExp = mIsExp;
    }

    @Override
    public void injectMembers(OnekeyRegisterTipFragment instance) {
        // The factory is written before the flag. The two writes do not depend on each other.
        injectMFactory(instance, mFactoryProvider.get());
        injectMIsExp(instance, mIsExpProvider.get());
    }
}
