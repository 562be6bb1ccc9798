/*
 * Sets three fields of an AccountContainerFragment: mRouter, mFactory and mAccountProvider. Their
 * values come from three ws2 values stored at construction. create and the constructor take these
 * in the same order the fields are filled. injectMembers calls get() on each one in that order and
 * passes each result to its static setter, which writes the field directly. Nothing is cached
 * between calls.
 */
package com.platform.usercenter.ui.login;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.e_2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.components.provider.IAccountProvider;

public final class AccountContainerFragment_MembersInjector implements c12<AccountContainerFragment> {
  private final ws2<e_2> mRouterProvider;

  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  private final ws2<IAccountProvider> mAccountProvider;

  public AccountContainerFragment_MembersInjector(ws2<e_2> mRouterProvider,
      ws2<ViewModelProvider.Factory> mFactoryProvider,
      ws2<IAccountProvider> mAccountProvider) {
    this.mRouterProvider = mRouterProvider;
    this.mFactoryProvider = mFactoryProvider;
    this.mAccountProvider = mAccountProvider;
  }

  public static c12<AccountContainerFragment> create(ws2<e_2> mRouterProvider,
      ws2<ViewModelProvider.Factory> mFactoryProvider,
      ws2<IAccountProvider> mAccountProvider) {
    return new AccountContainerFragment_MembersInjector(mRouterProvider, mFactoryProvider, mAccountProvider);
  }

  @Override
  public void injectMembers(AccountContainerFragment instance) {
    // get() is called again on every injectMembers call, so injecting the same fragment twice
    // overwrites all three fields with what get() returns at that time.
    injectMRouter(instance, mRouterProvider.get());
    injectMFactory(instance, mFactoryProvider.get());
    injectMAccountProvider(instance, mAccountProvider.get());
  }

  public static void injectMRouter(AccountContainerFragment instance, e_2 mRouter) {
    instance.mRouter = mRouter;
  }

  public static void injectMFactory(AccountContainerFragment instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }

  public static void injectMAccountProvider(AccountContainerFragment instance,
      IAccountProvider mAccountProvider) {
    instance.mAccountProvider = mAccountProvider;
  }
}
