/*
 * Wraps ProxyModule.provideIsExp as a Factory<Boolean>, reading the flag from a BasicParams
 * fetched from paramsProvider on each get().
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import com.platform.usercenter.data.BasicParams;
import javax.inject.Provider;

public final class ProxyModule_ProvideIsExpFactory implements Factory<Boolean> {
  private final ProxyModule module;

  private final Provider<BasicParams> paramsProvider;

  public ProxyModule_ProvideIsExpFactory(ProxyModule module, Provider<BasicParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Boolean get() {
    // The primitive result is autoboxed into Boolean to satisfy the Factory<Boolean> contract.
    return provideIsExp(module, paramsProvider.get());
  }

  public static ProxyModule_ProvideIsExpFactory create(ProxyModule module,
      Provider<BasicParams> paramsProvider) {
    return new ProxyModule_ProvideIsExpFactory(module, paramsProvider);
  }

  /**
   * A primitive boolean cannot be null, so unlike the String and provider factories there is no
   * null check.
   */
  public static boolean provideIsExp(ProxyModule instance, BasicParams params) {
    boolean preResult = instance.provideIsExp(params);
    return preResult;
  }
}
