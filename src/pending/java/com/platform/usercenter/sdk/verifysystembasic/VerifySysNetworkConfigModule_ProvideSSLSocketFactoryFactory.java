/*
 * Produces the module's SSLSocketFactory from two upstream providers, one for a
 * TrustManagerFactory and one for an X509TrustManager. get() resolves both and hands them to the
 * module. The static method lets a caller that already holds both values skip the providers.
 */
package com.platform.usercenter.sdk.verifysystembasic;

import inject.Provider;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.Nullable;

public final class VerifySysNetworkConfigModule_ProvideSSLSocketFactoryFactory implements Provider {
  private final VerifySysNetworkConfigModule module;

  private final Provider trustManagerFactoryProvider;

  private final Provider trustManagerProvider;

  public VerifySysNetworkConfigModule_ProvideSSLSocketFactoryFactory(
      VerifySysNetworkConfigModule module,
      Provider trustManagerFactoryProvider,
      Provider trustManagerProvider) {
    this.module = module;
    this.trustManagerFactoryProvider = trustManagerFactoryProvider;
    this.trustManagerProvider = trustManagerProvider;
  }

  @Override
  @Nullable
  public SSLSocketFactory get() {
    // Both upstream get() calls run on every request, in this order, before the module is called.
    // A provider that returns another type makes the cast throw ClassCastException.
    return provideSSLSocketFactory(module, (TrustManagerFactory) trustManagerFactoryProvider.get(),
        (X509TrustManager) trustManagerProvider.get());
  }

  public static VerifySysNetworkConfigModule_ProvideSSLSocketFactoryFactory create(
      VerifySysNetworkConfigModule module,
      Provider trustManagerFactoryProvider,
      Provider trustManagerProvider) {
    return new VerifySysNetworkConfigModule_ProvideSSLSocketFactoryFactory(module, trustManagerFactoryProvider, trustManagerProvider);
  }

  @Nullable
  public static SSLSocketFactory provideSSLSocketFactory(VerifySysNetworkConfigModule module,
      TrustManagerFactory trustManagerFactory, X509TrustManager trustManager) {
    return module.provideSSLSocketFactory(trustManagerFactory, trustManager);
  }
}
