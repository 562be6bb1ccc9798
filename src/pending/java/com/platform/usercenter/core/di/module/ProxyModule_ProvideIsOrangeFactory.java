/*
 * Wraps ProxyModule.provideIsOrange as a Factory<Boolean>, pulling a BasicParams from
 * paramsProvider on each get() and asking the module for the flag.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import com.platform.usercenter.data.BasicParams;
import javax.inject.Provider;

public final class ProxyModule_ProvideIsOrangeFactory implements Factory<Boolean> {
  private final ProxyModule module;

  private final Provider<BasicParams> paramsProvider;

  public ProxyModule_ProvideIsOrangeFactory(ProxyModule module,
      Provider<BasicParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Boolean get() {
    // The primitive result is autoboxed into Boolean here, so callers of get() never see null.
    return provideIsOrange(module, paramsProvider.get());
  }

  public static ProxyModule_ProvideIsOrangeFactory create(ProxyModule module,
      Provider<BasicParams> paramsProvider) {
    return new ProxyModule_ProvideIsOrangeFactory(module, paramsProvider);
  }

  /**
   * No null check is needed because the module returns a primitive boolean.
   */
  public static boolean provideIsOrange(ProxyModule instance, BasicParams params) {
    boolean preResult = instance.provideIsOrange(params);
    return preResult;
  }
}
