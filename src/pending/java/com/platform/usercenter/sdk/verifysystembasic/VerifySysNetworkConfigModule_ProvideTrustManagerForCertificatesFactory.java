/*
 * Produces an X509TrustManager from a TrustManagerFactory supplied by another provider. get()
 * pulls the factory and passes it to the module's provideTrustManagerForCertificates. The static
 * method makes the same call with a factory already in hand. Its output is the trust-manager type
 * that the SSL socket factory provider takes.
 */
package com.platform.usercenter.sdk.verifysystembasic;

import inject.Provider;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.Nullable;

public final class VerifySysNetworkConfigModule_ProvideTrustManagerForCertificatesFactory implements Provider {
  private final VerifySysNetworkConfigModule module;

  private final Provider trustManagerFactoryProvider;

  public VerifySysNetworkConfigModule_ProvideTrustManagerForCertificatesFactory(
      VerifySysNetworkConfigModule module,
      Provider trustManagerFactoryProvider) {
    this.module = module;
    this.trustManagerFactoryProvider = trustManagerFactoryProvider;
  }

  @Override
  @Nullable
  public X509TrustManager get() {
    // The upstream provider is queried on every get(), and its result is cast to
    // TrustManagerFactory before the module sees it.
    return provideTrustManagerForCertificates(module, (TrustManagerFactory) trustManagerFactoryProvider.get());
  }

  public static VerifySysNetworkConfigModule_ProvideTrustManagerForCertificatesFactory create(
      VerifySysNetworkConfigModule module,
      Provider trustManagerFactoryProvider) {
    return new VerifySysNetworkConfigModule_ProvideTrustManagerForCertificatesFactory(module, trustManagerFactoryProvider);
  }

  /**
   * Passes the module's result through unchecked, so null is a possible return.
   */
  @Nullable
  public static X509TrustManager provideTrustManagerForCertificates(
      VerifySysNetworkConfigModule module, TrustManagerFactory trustManagerFactory) {
    return module.provideTrustManagerForCertificates(trustManagerFactory);
  }
}
