/*
 * Supplies a TrustManagerFactory by calling provideTrustManagerFactory on the held
 * VerifyNetworkConfigModule each time get() runs. Nothing is cached, so each get() calls the
 * module method again. The static create and provideTrustManagerFactory helpers let callers build
 * the factory, or make the module call, without an instance of this class.
 */
package com.platform.usercenter.verify.di.module;

import com.oplus.ocs.talvetor.core.ws2;

import javax.net.ssl.TrustManagerFactory;

import org.jetbrains.annotations.Nullable;

public final class VerifyNetworkConfigModule_ProvideTrustManagerFactoryFactory implements ws2<TrustManagerFactory> {
  private final VerifyNetworkConfigModule module;

  public VerifyNetworkConfigModule_ProvideTrustManagerFactoryFactory(VerifyNetworkConfigModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public TrustManagerFactory get() {
    // Marked @Nullable, so whoever consumes this value, such as the certificate trust manager
    // factory, must accept a null factory.
    return provideTrustManagerFactory(module);
  }

  public static VerifyNetworkConfigModule_ProvideTrustManagerFactoryFactory create(
      VerifyNetworkConfigModule module) {
    return new VerifyNetworkConfigModule_ProvideTrustManagerFactoryFactory(module);
  }

  @Nullable
  public static TrustManagerFactory provideTrustManagerFactory(VerifyNetworkConfigModule instance) {
    return instance.provideTrustManagerFactory();
  }
}
