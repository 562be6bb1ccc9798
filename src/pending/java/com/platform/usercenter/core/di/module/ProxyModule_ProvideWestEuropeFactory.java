/*
 * Wraps ProxyModule.provideWestEurope as a Factory<Boolean>. Each get() draws BasicParams from
 * paramsProvider, asks the module for the flag, and boxes the result.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import com.platform.usercenter.data.BasicParams;
import javax.inject.Provider;

public final class ProxyModule_ProvideWestEuropeFactory implements Factory<Boolean> {
  private final ProxyModule module;

  private final Provider<BasicParams> paramsProvider;

  public ProxyModule_ProvideWestEuropeFactory(ProxyModule module,
      Provider<BasicParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Boolean get() {
    return provideWestEurope(module, paramsProvider.get());
  }

  public static ProxyModule_ProvideWestEuropeFactory create(ProxyModule module,
      Provider<BasicParams> paramsProvider) {
    return new ProxyModule_ProvideWestEuropeFactory(module, paramsProvider);
  }

  /**
   * The module returns a primitive boolean, so there is no null check, unlike the String bindings
   * derived from the same BasicParams.
   */
  public static boolean provideWestEurope(ProxyModule instance, BasicParams params) {
    boolean preResult = instance.provideWestEurope(params);
    return preResult;
  }
}
