/*
 * Supplies the IAccountCoreProvider from UserInfoProxyModule through the ws2 interface. get()
 * calls the static provideAccountCoreProvider, which asks the held module for the value and passes
 * it through bp2.f before returning it.
 */
package com.platform.usercenter.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.accountbase.api.provider.IAccountCoreProvider;

public final class UserInfoProxyModule_ProvideAccountCoreProviderFactory implements ws2<IAccountCoreProvider> {
  /**
   * The module whose provideAccountCoreProvider() produces the value; fixed at construction.
   */
  private final UserInfoProxyModule module;

  public UserInfoProxyModule_ProvideAccountCoreProviderFactory(UserInfoProxyModule module) {
    this.module = module;
  }

  @Override
  public IAccountCoreProvider get() {
    return provideAccountCoreProvider(module);
  }

  public static UserInfoProxyModule_ProvideAccountCoreProviderFactory create(
      UserInfoProxyModule module) {
    return new UserInfoProxyModule_ProvideAccountCoreProviderFactory(module);
  }

  public static IAccountCoreProvider provideAccountCoreProvider(UserInfoProxyModule instance) {
    // The factory keeps no result field, so each get() asks the module again.
    return bp2.f(instance.provideAccountCoreProvider());
  }
}
