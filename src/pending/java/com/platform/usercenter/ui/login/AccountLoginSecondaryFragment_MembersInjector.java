/*
 * Sets the mFactory field of an AccountLoginSecondaryFragment. injectMembers calls get() on the
 * ws2 kept since construction and hands the factory to the static injectMFactory, which assigns
 * it.
 */
package com.platform.usercenter.ui.login;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class AccountLoginSecondaryFragment_MembersInjector implements c12<AccountLoginSecondaryFragment> {
  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  public AccountLoginSecondaryFragment_MembersInjector(
      ws2<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static c12<AccountLoginSecondaryFragment> create(
      ws2<ViewModelProvider.Factory> mFactoryProvider) {
    return new AccountLoginSecondaryFragment_MembersInjector(mFactoryProvider);
  }

  /**
   * get() runs on every call, so a repeated injection replaces the fragment's factory with
   * whatever get() returns then.
   */
  @Override
  public void injectMembers(AccountLoginSecondaryFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(AccountLoginSecondaryFragment instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
