/*
 * Wraps ProxyModule.provideUserArea as a Factory<String>. Each get() fetches BasicParams from
 * paramsProvider, and the helper returns the current area string only when it is non-null.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.platform.usercenter.data.BasicParams;
import javax.inject.Provider;

public final class ProxyModule_ProvideUserAreaFactory implements Factory<String> {
  private final ProxyModule module;

  private final Provider<BasicParams> paramsProvider;

  public ProxyModule_ProvideUserAreaFactory(ProxyModule module,
      Provider<BasicParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public String get() {
    return provideUserArea(module, paramsProvider.get());
  }

  public static ProxyModule_ProvideUserAreaFactory create(ProxyModule module,
      Provider<BasicParams> paramsProvider) {
    return new ProxyModule_ProvideUserAreaFactory(module, paramsProvider);
  }

  public static String provideUserArea(ProxyModule instance, BasicParams params) {
    // A null value from params.getCurrentArea() makes Preconditions.checkNotNull throw a
    // NullPointerException instead of injecting null.
    return Preconditions.checkNotNull(instance.provideUserArea(params));
  }
}
