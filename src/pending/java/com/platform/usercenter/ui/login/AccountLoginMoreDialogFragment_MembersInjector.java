/*
 * Sets the single mFactory field of an AccountLoginMoreDialogFragment. injectMembers pulls a
 * ViewModelProvider.Factory from the stored ws2 with get() and passes it to the static
 * injectMFactory, which assigns it.
 */
package com.platform.usercenter.ui.login;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class AccountLoginMoreDialogFragment_MembersInjector implements c12<AccountLoginMoreDialogFragment> {
  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  public AccountLoginMoreDialogFragment_MembersInjector(
      ws2<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  /**
   * Returns the injector typed as c12 rather than as this concrete class, so callers only reach it
   * through injectMembers.
   */
  public static c12<AccountLoginMoreDialogFragment> create(
      ws2<ViewModelProvider.Factory> mFactoryProvider) {
    return new AccountLoginMoreDialogFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(AccountLoginMoreDialogFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(AccountLoginMoreDialogFragment instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
