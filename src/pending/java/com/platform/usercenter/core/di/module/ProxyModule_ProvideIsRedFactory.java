/*
 * Wraps ProxyModule.provideIsRed as a Factory<Boolean>. Each get() obtains BasicParams from
 * paramsProvider and forwards it to the module through the static helper.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import com.platform.usercenter.data.BasicParams;
import javax.inject.Provider;

public final class ProxyModule_ProvideIsRedFactory implements Factory<Boolean> {
  private final ProxyModule module;

  private final Provider<BasicParams> paramsProvider;

  public ProxyModule_ProvideIsRedFactory(ProxyModule module, Provider<BasicParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Boolean get() {
    return provideIsRed(module, paramsProvider.get());
  }

  public static ProxyModule_ProvideIsRedFactory create(ProxyModule module,
      Provider<BasicParams> paramsProvider) {
    return new ProxyModule_ProvideIsRedFactory(module, paramsProvider);
  }

  /**
   * The primitive boolean result cannot be null, so it is returned directly; get() boxes it into
   * Boolean.
   */
  public static boolean provideIsRed(ProxyModule instance, BasicParams params) {
    boolean preResult = instance.provideIsRed(params);
    return preResult;
  }
}
