/*
 * Wraps ProxyModule.provideBrand as a Factory<String>. Each get() draws a BasicParams from
 * paramsProvider, and the static helper returns the brand string only when it is non-null.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.platform.usercenter.data.BasicParams;
import javax.inject.Provider;

public final class ProxyModule_ProvideBrandFactory implements Factory<String> {
  private final ProxyModule module;

  private final Provider<BasicParams> paramsProvider;

  public ProxyModule_ProvideBrandFactory(ProxyModule module, Provider<BasicParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public String get() {
    return provideBrand(module, paramsProvider.get());
  }

  public static ProxyModule_ProvideBrandFactory create(ProxyModule module,
      Provider<BasicParams> paramsProvider) {
    return new ProxyModule_ProvideBrandFactory(module, paramsProvider);
  }

  /**
   * If params.getBrand() returns null, Preconditions.checkNotNull throws a NullPointerException
   * rather than injecting a null brand.
   */
  public static String provideBrand(ProxyModule instance, BasicParams params) {
    return Preconditions.checkNotNull(instance.provideBrand(params));
  }
}
