/*
 * Fills six fields of a UserSettingBodyFragment from instance providers. The constructor, or
 * create, stores one provider per field. injectMembers later asks each provider for a value and
 * passes it to the matching static inject method, which writes the fragment field directly. The
 * static inject methods can also be called on their own to set one field without a provider.
 */
package com.platform.usercenter.ui;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.InstanceInjector;
import com.oplus.ocs.talvetor.core.InstanceProvider;
import com.platform.usercenter.components.provider.IAccountProvider;

public final class UserSettingBodyFragment_MembersInjector implements InstanceInjector<UserSettingBodyFragment> {
    private final InstanceProvider<ViewModelProvider.Factory> mFactoryProvider;
    private final InstanceProvider<Boolean> mIsOrangeProvider;
    private final InstanceProvider<Boolean> mIsExpProvider;
    private final InstanceProvider<Boolean> mIsPrimaryUserProvider;
    private final InstanceProvider<Boolean> mIsOpenProvider;
    private final InstanceProvider<IAccountProvider> mAccountProvider;
    
    public UserSettingBodyFragment_MembersInjector(final InstanceProvider<ViewModelProvider.Factory> mFactoryProvider, final InstanceProvider<Boolean> mIsOrangeProvider, final InstanceProvider<Boolean> mIsExpProvider, final InstanceProvider<Boolean> mIsPrimaryUserProvider, final InstanceProvider<Boolean> mIsOpenProvider, final InstanceProvider<IAccountProvider> mAccountProvider) {
        this.mFactoryProvider = mFactoryProvider;
        this.mIsOrangeProvider = mIsOrangeProvider;
        this.mIsExpProvider = mIsExpProvider;
        this.mIsPrimaryUserProvider = mIsPrimaryUserProvider;
        this.mIsOpenProvider = mIsOpenProvider;
        this.mAccountProvider = mAccountProvider;
    }
    
    /**
     * Only wraps the constructor. Providers are queried in injectMembers, not here, so each
     * injection gets whatever the providers return at that time.
     */
    public static InstanceInjector<UserSettingBodyFragment> create(final InstanceProvider<ViewModelProvider.Factory> mFactoryProvider, final InstanceProvider<Boolean> mIsOrangeProvider, final InstanceProvider<Boolean> mIsExpProvider, final InstanceProvider<Boolean> mIsPrimaryUserProvider, final InstanceProvider<Boolean> mIsOpenProvider, final InstanceProvider<IAccountProvider> mAccountProvider) {
        return new UserSettingBodyFragment_MembersInjector(mFactoryProvider, mIsOrangeProvider, mIsExpProvider, mIsPrimaryUserProvider, mIsOpenProvider, mAccountProvider);
    }
    
    public static void injectMAccountProvider(final UserSettingBodyFragment userSettingBodyFragment, final IAccountProvider iAccountProvider) {
        // Direct writes need these fragment fields to be visible within the package.
        userSettingBodyFragment.mAccountProvider = iAccountProvider;
    }
    
    public static void injectMFactory(final UserSettingBodyFragment userSettingBodyFragment, final ViewModelProvider.Factory factory) {
        userSettingBodyFragment.mFactory = factory;
    }
    
    public static void injectMIsExp(final UserSettingBodyFragment userSettingBodyFragment, final boolean mIsExp) {
        userSettingBodyFragment.mIsExp = mIsExp;
    }
    
    public static void injectMIsOpen(final UserSettingBodyFragment userSettingBodyFragment, final boolean mIsOpen) {
        userSettingBodyFragment.mIsOpen = mIsOpen;
    }
    
    public static void injectMIsOrange(final UserSettingBodyFragment userSettingBodyFragment, final boolean mIsOrange) {
        userSettingBodyFragment.mIsOrange = mIsOrange;
    }
    
    public static void injectMIsPrimaryUser(final UserSettingBodyFragment userSettingBodyFragment, final boolean mIsPrimaryUser) {
        userSettingBodyFragment.mIsPrimaryUser = mIsPrimaryUser;
    }
    
    /**
     * Assigns the fields in a fixed order: factory, the four flags, then the account provider. The
     * casts unbox each Boolean, so a null from one of the flag providers throws a
     * NullPointerException and the later fields stay unset.
     */
    public void injectMembers(final UserSettingBodyFragment userSettingBodyFragment) {
        injectMFactory(userSettingBodyFragment, this.mFactoryProvider.get());
        injectMIsOrange(userSettingBodyFragment, (boolean)this.mIsOrangeProvider.get());
        injectMIsExp(userSettingBodyFragment, (boolean)this.mIsExpProvider.get());
        injectMIsPrimaryUser(userSettingBodyFragment, (boolean)this.mIsPrimaryUserProvider.get());
        injectMIsOpen(userSettingBodyFragment, (boolean)this.mIsOpenProvider.get());
        injectMAccountProvider(userSettingBodyFragment, this.mAccountProvider.get());
    }
}
