/*
 * Wraps ProxyModule.provideShowOpLogin as a Factory<Boolean>. Each get() resolves a BasicParams
 * through paramsProvider and returns the module's answer, boxed into Boolean.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import com.platform.usercenter.data.BasicParams;
import javax.inject.Provider;

public final class ProxyModule_ProvideShowOpLoginFactory implements Factory<Boolean> {
  private final ProxyModule module;

  private final Provider<BasicParams> paramsProvider;

  public ProxyModule_ProvideShowOpLoginFactory(ProxyModule module,
      Provider<BasicParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Boolean get() {
    return provideShowOpLogin(module, paramsProvider.get());
  }

  public static ProxyModule_ProvideShowOpLoginFactory create(ProxyModule module,
      Provider<BasicParams> paramsProvider) {
    return new ProxyModule_ProvideShowOpLoginFactory(module, paramsProvider);
  }

  /**
   * The module returns a primitive boolean, so this passes the result through without the
   * checkNotNull step used for object bindings.
   */
  public static boolean provideShowOpLogin(ProxyModule instance, BasicParams params) {
    boolean preResult = instance.provideShowOpLogin(params);
    return preResult;
  }
}
