/*
 * Dagger members injector that sets the fragment's mFactory and mIsExp fields from two providers.
 * Each injectMembers call resolves both providers once and writes the values through the static
 * inject methods. It must run before onCreate, where mFactory is used to create both view models.
 */
package com.platform.usercenter.ui.onkey.register;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShowGotoRegisterFragment_MembersInjector implements
        MembersInjector<ShowGotoRegisterFragment> {
    private final Provider<ViewModelProvider.Factory> mFactoryProvider;

    private final Provider<Boolean> mIsExpProvider;

    public ShowGotoRegisterFragment_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider,
            Provider<Boolean> mIsExpProvider) {
        this.mFactoryProvider = mFactoryProvider;
        this.mIsExpProvider = mIsExpProvider;
    }

    public static MembersInjector<ShowGotoRegisterFragment> create(
            Provider<ViewModelProvider.Factory> mFactoryProvider,
            Provider<Boolean> mIsExpProvider) {
        // Called by the Dagger component. It only keeps the providers, and values are read later
        // in injectMembers.
        return new ShowGotoRegisterFragment_MembersInjector(mFactoryProvider, mIsExpProvider);
    }

    public static void injectMFactory(ShowGotoRegisterFragment instance, ViewModelProvider.Factory mFactory) {
        instance.mFactory = mFactory;
    }

    public static void injectMIsExp(ShowGotoRegisterFragment instance, boolean mIsExp) {
        instance.mIsExp = mIsExp;
    }

    @Override
    public void injectMembers(ShowGotoRegisterFragment instance) {
        // The factory is set first and the flag second. Neither write depends on the other.
        injectMFactory(instance, mFactoryProvider.get());
        injectMIsExp(instance, mIsExpProvider.get());
    }
}
