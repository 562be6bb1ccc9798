/*
 * Supplies the IAccountProvider from UserInfoProxyModule.provideAccountService() through ws2.
 * get() and the static create() both go through the module instance held in this factory, and the
 * result is passed through bp2.f.
 */
package com.platform.usercenter.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.components.provider.IAccountProvider;

public final class UserInfoProxyModule_ProvideAccountServiceFactory implements ws2<IAccountProvider> {
  /**
   * The module asked for the value; it is set once in the constructor.
   */
  private final UserInfoProxyModule module;

  public UserInfoProxyModule_ProvideAccountServiceFactory(UserInfoProxyModule module) {
    this.module = module;
  }

  @Override
  public IAccountProvider get() {
    return provideAccountService(module);
  }

  public static UserInfoProxyModule_ProvideAccountServiceFactory create(UserInfoProxyModule module) {
    return new UserInfoProxyModule_ProvideAccountServiceFactory(module);
  }

  public static IAccountProvider provideAccountService(UserInfoProxyModule instance) {
    // No result is stored here, so every call reaches the module's method anew.
    return bp2.f(instance.provideAccountService());
  }
}
