/*
 * Exposes ProxyModule.provideAccountProvider as a Factory<IAccountProvider>, delegating each get()
 * to a static helper that calls the module and null-checks the returned provider.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.platform.usercenter.components.provider.IAccountProvider;

public final class ProxyModule_ProvideAccountProviderFactory implements Factory<IAccountProvider> {
  private final ProxyModule module;

  public ProxyModule_ProvideAccountProviderFactory(ProxyModule module) {
    this.module = module;
  }

  @Override
  public IAccountProvider get() {
    return provideAccountProvider(module);
  }

  public static ProxyModule_ProvideAccountProviderFactory create(ProxyModule module) {
    return new ProxyModule_ProvideAccountProviderFactory(module);
  }

  public static IAccountProvider provideAccountProvider(ProxyModule instance) {
    // The module substitutes EmptyAccountProvider only when the lookup throws, so a null lookup
    // result is rejected here instead.
    return Preconditions.checkNotNull(instance.provideAccountProvider());
  }
}
