/*
 * Exposes ProxyModule.provideUpwardProvider as a Factory<IUpwardProvider>, delegating each get()
 * to a static helper that null-checks the module's result.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.platform.usercenter.components.provider.IUpwardProvider;

public final class ProxyModule_ProvideUpwardProviderFactory implements Factory<IUpwardProvider> {
  private final ProxyModule module;

  public ProxyModule_ProvideUpwardProviderFactory(ProxyModule module) {
    this.module = module;
  }

  @Override
  public IUpwardProvider get() {
    return provideUpwardProvider(module);
  }

  public static ProxyModule_ProvideUpwardProviderFactory create(ProxyModule module) {
    return new ProxyModule_ProvideUpwardProviderFactory(module);
  }

  public static IUpwardProvider provideUpwardProvider(ProxyModule instance) {
    // The module falls back to EmptyUpwardProvider only on an exception, so a plain null lookup
    // result fails here.
    return Preconditions.checkNotNull(instance.provideUpwardProvider());
  }
}
