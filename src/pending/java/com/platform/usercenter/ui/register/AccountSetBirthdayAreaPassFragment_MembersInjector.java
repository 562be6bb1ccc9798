/*
 * Dagger members injector that fills the fragment's two package-private fields, mIsExp and
 * mFactory, from their providers. It must run before the fragment's onAttach, which builds its
 * view models from mFactory.
 */
package com.platform.usercenter.ui.register;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSetBirthdayAreaPassFragment_MembersInjector implements MembersInjector<AccountSetBirthdayAreaPassFragment> {
  private final Provider<Boolean> mIsExpProvider;

  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public AccountSetBirthdayAreaPassFragment_MembersInjector(Provider<Boolean> mIsExpProvider,
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mIsExpProvider = mIsExpProvider;
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<AccountSetBirthdayAreaPassFragment> create(
      Provider<Boolean> mIsExpProvider, Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new AccountSetBirthdayAreaPassFragment_MembersInjector(mIsExpProvider, mFactoryProvider);
  }

  @Override
  public void injectMembers(AccountSetBirthdayAreaPassFragment instance) {
    injectMIsExp(instance, mIsExpProvider.get());
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMIsExp(AccountSetBirthdayAreaPassFragment instance, boolean mIsExp) {
    instance.mIsExp = mIsExp;
  }

  public static void injectMFactory(AccountSetBirthdayAreaPassFragment instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
