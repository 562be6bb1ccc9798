/*
 * Wraps ProxyModule.provideDiffProvider as a Factory<IDiffProvider>, delegating each get() to a
 * static helper.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.platform.usercenter.ac.diff.api.IDiffProvider;

public final class ProxyModule_ProvideDiffProviderFactory implements Factory<IDiffProvider> {
  private final ProxyModule module;

  public ProxyModule_ProvideDiffProviderFactory(ProxyModule module) {
    this.module = module;
  }

  @Override
  public IDiffProvider get() {
    return provideDiffProvider(module);
  }

  public static ProxyModule_ProvideDiffProviderFactory create(ProxyModule module) {
    return new ProxyModule_ProvideDiffProviderFactory(module);
  }

  public static IDiffProvider provideDiffProvider(ProxyModule instance) {
    // Two failure paths: the module's RuntimeException when the lookup throws, and a
    // NullPointerException here when the lookup returns null.
    return Preconditions.checkNotNull(instance.provideDiffProvider());
  }
}
