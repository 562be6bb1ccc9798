/*
 * Sets the mFactory field of an AccountLoginOtherFragment. injectMembers reads a
 * ViewModelProvider.Factory from the ws2 given at construction and writes it through the static
 * injectMFactory.
 */
package com.platform.usercenter.ui.login;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class AccountLoginOtherFragment_MembersInjector implements c12<AccountLoginOtherFragment> {
  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  public AccountLoginOtherFragment_MembersInjector(
      ws2<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static c12<AccountLoginOtherFragment> create(
      ws2<ViewModelProvider.Factory> mFactoryProvider) {
    return new AccountLoginOtherFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(AccountLoginOtherFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  /**
   * Assigns the field directly and can be used without an injector instance; each call overwrites
   * the previous factory.
   */
  public static void injectMFactory(AccountLoginOtherFragment instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
