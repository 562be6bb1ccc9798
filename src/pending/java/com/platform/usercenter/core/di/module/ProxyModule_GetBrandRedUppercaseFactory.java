/*
 * Adapts ProxyModule.getBrandRedUppercase to a Factory<String>. Each get() pulls the current
 * BasicParams from paramsProvider and hands it to the static helper, which calls the module and
 * refuses a null result.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.platform.usercenter.data.BasicParams;
import javax.inject.Provider;

public final class ProxyModule_GetBrandRedUppercaseFactory implements Factory<String> {
  private final ProxyModule module;

  private final Provider<BasicParams> paramsProvider;

  public ProxyModule_GetBrandRedUppercaseFactory(ProxyModule module, Provider<BasicParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public String get() {
    return getBrandRedUppercase(module, paramsProvider.get());
  }

  public static ProxyModule_GetBrandRedUppercaseFactory create(ProxyModule module,
      Provider<BasicParams> paramsProvider) {
    return new ProxyModule_GetBrandRedUppercaseFactory(module, paramsProvider);
  }

  /**
   * Usable without a factory instance; Preconditions.checkNotNull throws a NullPointerException
   * when the module returns a null string.
   */
  public static String getBrandRedUppercase(ProxyModule instance, BasicParams params) {
    return Preconditions.checkNotNull(instance.getBrandRedUppercase(params));
  }
}
