/*
 * Fills five fields of an AccountLoginGuildFragment: the ViewModel factory, three boolean flags
 * (mIsExp, mIsFeedback, mHasWesternEurope) and mAccountProvider. Each value comes from its own
 * ws2, passed to the constructor or create in that same order. injectMembers reads each one with
 * get() and writes it through the matching static setter, one after another.
 */
package com.platform.usercenter.ui.login;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.components.provider.IAccountProvider;

public final class AccountLoginGuildFragment_MembersInjector implements c12<AccountLoginGuildFragment> {
  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  /**
   * The three flag holders are typed ws2<Boolean>, while their setters take a primitive boolean.
   */
  private final ws2<Boolean> mIsExpProvider;

  private final ws2<Boolean> mIsFeedbackProvider;

  private final ws2<Boolean> mHasWesternEuropeProvider;

  private final ws2<IAccountProvider> mAccountProvider;

  public AccountLoginGuildFragment_MembersInjector(ws2<ViewModelProvider.Factory> mFactoryProvider,
      ws2<Boolean> mIsExpProvider, ws2<Boolean> mIsFeedbackProvider,
      ws2<Boolean> mHasWesternEuropeProvider, ws2<IAccountProvider> mAccountProvider) {
    this.mFactoryProvider = mFactoryProvider;
    this.mIsExpProvider = mIsExpProvider;
    this.mIsFeedbackProvider = mIsFeedbackProvider;
    this.mHasWesternEuropeProvider = mHasWesternEuropeProvider;
    this.mAccountProvider = mAccountProvider;
  }

  public static c12<AccountLoginGuildFragment> create(
      ws2<ViewModelProvider.Factory> mFactoryProvider, ws2<Boolean> mIsExpProvider,
      ws2<Boolean> mIsFeedbackProvider, ws2<Boolean> mHasWesternEuropeProvider,
      ws2<IAccountProvider> mAccountProvider) {
    return new AccountLoginGuildFragment_MembersInjector(mFactoryProvider, mIsExpProvider, mIsFeedbackProvider, mHasWesternEuropeProvider, mAccountProvider);
  }

  @Override
  public void injectMembers(AccountLoginGuildFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
    // get() yields a Boolean that is auto-unboxed into injectMIsExp's boolean parameter. A null
    // from this holder or the next two therefore throws NullPointerException here. By then
    // mFactory has already been set, and the later fields are left untouched.
    injectMIsExp(instance, mIsExpProvider.get());
    injectMIsFeedback(instance, mIsFeedbackProvider.get());
    injectMHasWesternEurope(instance, mHasWesternEuropeProvider.get());
    injectMAccountProvider(instance, mAccountProvider.get());
  }

  public static void injectMFactory(AccountLoginGuildFragment instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }

  /**
   * Stores the primitive as given, with no check against the other flags.
   */
  public static void injectMIsExp(AccountLoginGuildFragment instance, boolean mIsExp) {
    instance.mIsExp = mIsExp;
  }

  public static void injectMIsFeedback(AccountLoginGuildFragment instance, boolean mIsFeedback) {
    instance.mIsFeedback = mIsFeedback;
  }

  public static void injectMHasWesternEurope(AccountLoginGuildFragment instance,
      boolean mHasWesternEurope) {
    instance.mHasWesternEurope = mHasWesternEurope;
  }

  public static void injectMAccountProvider(AccountLoginGuildFragment instance,
      IAccountProvider mAccountProvider) {
    instance.mAccountProvider = mAccountProvider;
  }
}
