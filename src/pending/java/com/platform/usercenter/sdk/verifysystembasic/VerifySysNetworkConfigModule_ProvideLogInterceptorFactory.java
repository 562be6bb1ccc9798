/*
 * Supplies the module's okhttp Interceptor as a provider. Each get() calls the module again;
 * caching comes only from wrapping this factory, as DaggerApplicationComponent does with
 * DoubleCheck. checkNotNullFromProvides turns a null return from the module into an exception.
 */
package com.platform.usercenter.sdk.verifysystembasic;

import dagger.internal.Preconditions;

import inject.Provider;

import okhttp3.Interceptor;

public final class VerifySysNetworkConfigModule_ProvideLogInterceptorFactory implements Provider {
  private final VerifySysNetworkConfigModule module;

  public VerifySysNetworkConfigModule_ProvideLogInterceptorFactory(
      VerifySysNetworkConfigModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideLogInterceptor(module);
  }

  public static VerifySysNetworkConfigModule_ProvideLogInterceptorFactory create(
      VerifySysNetworkConfigModule module) {
    return new VerifySysNetworkConfigModule_ProvideLogInterceptorFactory(module);
  }

  public static Interceptor provideLogInterceptor(VerifySysNetworkConfigModule module) {
    return (Interceptor) Preconditions.checkNotNullFromProvides(module.provideLogInterceptor());
  }
}
