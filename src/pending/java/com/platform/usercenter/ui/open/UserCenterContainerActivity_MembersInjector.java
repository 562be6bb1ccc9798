/*
 * Dagger members injector for the container activity. It keeps three providers and, in
 * injectMembers, resolves each one once. The pad flag is written through
 * BaseAccountActivity_MembersInjector into the base class field, and mFactory and mIsExp are
 * written into this class's package-private fields. The activity calls this through DiffInject
 * before super.onCreate, so every field is set before any lifecycle code reads it.
 */
package com.platform.usercenter.ui.open;

import androidx.lifecycle.ViewModelProvider;

import com.platform.usercenter.ui.BaseAccountActivity_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserCenterContainerActivity_MembersInjector implements MembersInjector<UserCenterContainerActivity> {
    private final Provider<Boolean> mIsPadProvider;

    private final Provider<ViewModelProvider.Factory> mFactoryProvider;

    private final Provider<Boolean> mIsExpProvider;

    public UserCenterContainerActivity_MembersInjector(Provider<Boolean> mIsPadProvider,
            Provider<ViewModelProvider.Factory> mFactoryProvider,
            Provider<Boolean> mIsExpProvider) {
        this.mIsPadProvider = mIsPadProvider;
        this.mFactoryProvider = mFactoryProvider;
        this.mIsExpProvider = mIsExpProvider;
    }

    public static MembersInjector<UserCenterContainerActivity> create(
            Provider<Boolean> mIsPadProvider, Provider<ViewModelProvider.Factory> mFactoryProvider,
            Provider<Boolean> mIsExpProvider) {
        // The constructor argument order must stay pad flag, factory, then experiment flag,
        // matching the constructor parameters.
        return new UserCenterContainerActivity_MembersInjector(mIsPadProvider, mFactoryProvider, mIsExpProvider);
    }

    public static void injectMFactory(UserCenterContainerActivity instance,
            ViewModelProvider.Factory mFactory) {
        instance.mFactory = mFactory;
    }

    public static void injectMIsExp(UserCenterContainerActivity instance, boolean mIsExp) {
        instance.mIsExp = mIsExp;
    }

    @Override
    public void injectMembers(UserCenterContainerActivity instance) {
        // The base-class field is filled first, through the base injector's static method, and
        // then the two fields declared on this class.
        BaseAccountActivity_MembersInjector.injectMIsPad(instance, mIsPadProvider.get());
        injectMFactory(instance, mFactoryProvider.get());
        injectMIsExp(instance, mIsExpProvider.get());
    }
}
