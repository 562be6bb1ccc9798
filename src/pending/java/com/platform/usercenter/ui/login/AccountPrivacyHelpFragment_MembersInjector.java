/*
 * Sets three boolean fields of an AccountPrivacyHelpFragment: mIsExp, mHasWesternEurope and
 * mIsOpen. Their values come from three ws2<Boolean> values given to the constructor or create in
 * that order. injectMembers calls get() on each in turn and writes the result through the matching
 * static setter. The fragment reads mIsExp and mHasWesternEurope in onViewCreated, so injection
 * has to happen before its view is created.
 */
package com.platform.usercenter.ui.login;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class AccountPrivacyHelpFragment_MembersInjector implements c12<AccountPrivacyHelpFragment> {
  private final ws2<Boolean> mIsExpProvider;

  private final ws2<Boolean> mHasWesternEuropeProvider;

  private final ws2<Boolean> mIsOpenProvider;

  public AccountPrivacyHelpFragment_MembersInjector(ws2<Boolean> mIsExpProvider,
      ws2<Boolean> mHasWesternEuropeProvider, ws2<Boolean> mIsOpenProvider) {
    this.mIsExpProvider = mIsExpProvider;
    this.mHasWesternEuropeProvider = mHasWesternEuropeProvider;
    this.mIsOpenProvider = mIsOpenProvider;
  }

  public static c12<AccountPrivacyHelpFragment> create(ws2<Boolean> mIsExpProvider,
      ws2<Boolean> mHasWesternEuropeProvider, ws2<Boolean> mIsOpenProvider) {
    return new AccountPrivacyHelpFragment_MembersInjector(mIsExpProvider, mHasWesternEuropeProvider, mIsOpenProvider);
  }

  @Override
  public void injectMembers(AccountPrivacyHelpFragment instance) {
    // Each Boolean from get() is unboxed for a primitive setter parameter, so a null throws
    // NullPointerException and leaves the later fields unset.
    injectMIsExp(instance, mIsExpProvider.get());
    injectMHasWesternEurope(instance, mHasWesternEuropeProvider.get());
    injectMIsOpen(instance, mIsOpenProvider.get());
  }

  public static void injectMIsExp(AccountPrivacyHelpFragment instance, boolean mIsExp) {
    instance.mIsExp = mIsExp;
  }

  public static void injectMHasWesternEurope(AccountPrivacyHelpFragment instance,
      boolean mHasWesternEurope) {
    instance.mHasWesternEurope = mHasWesternEurope;
  }

  public static void injectMIsOpen(AccountPrivacyHelpFragment instance, boolean mIsOpen) {
    instance.mIsOpen = mIsOpen;
  }
}
