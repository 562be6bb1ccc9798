/*
 * Supplies the IDiffProvider from UserInfoProxyModule through ws2. get() hands the held module to
 * the static provideDiffProvider, which calls the module and passes its result through bp2.f.
 */
package com.platform.usercenter.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.ac.diff.api.IDiffProvider;

public final class UserInfoProxyModule_ProvideDiffProviderFactory implements ws2<IDiffProvider> {
  /**
   * Source of the value, fixed when the factory is created.
   */
  private final UserInfoProxyModule module;

  public UserInfoProxyModule_ProvideDiffProviderFactory(UserInfoProxyModule module) {
    this.module = module;
  }

  @Override
  public IDiffProvider get() {
    return provideDiffProvider(module);
  }

  public static UserInfoProxyModule_ProvideDiffProviderFactory create(UserInfoProxyModule module) {
    return new UserInfoProxyModule_ProvideDiffProviderFactory(module);
  }

  public static IDiffProvider provideDiffProvider(UserInfoProxyModule instance) {
    // Nothing is cached, so each get() repeats the module call.
    return bp2.f(instance.provideDiffProvider());
  }
}
