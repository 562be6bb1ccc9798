/*
 * Exposes ProxyModule.provideTrafficProvider as a Factory<ITrafficProvider>. Each get() calls the
 * module through the static helper, which null-checks the result.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.platform.usercenter.account.third.api.ITrafficProvider;

public final class ProxyModule_ProvideTrafficProviderFactory implements Factory<ITrafficProvider> {
  private final ProxyModule module;

  public ProxyModule_ProvideTrafficProviderFactory(ProxyModule module) {
    this.module = module;
  }

  @Override
  public ITrafficProvider get() {
    return provideTrafficProvider(module);
  }

  public static ProxyModule_ProvideTrafficProviderFactory create(ProxyModule module) {
    return new ProxyModule_ProvideTrafficProviderFactory(module);
  }

  public static ITrafficProvider provideTrafficProvider(ProxyModule instance) {
    // EmptyTrafficProvider covers only a thrown lookup; a null returned by the lookup is stopped
    // here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideTrafficProvider());
  }
}
