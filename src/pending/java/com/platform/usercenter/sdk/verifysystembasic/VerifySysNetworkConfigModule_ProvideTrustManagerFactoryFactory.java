/*
 * Exposes the module's TrustManagerFactory as a provider; get() delegates to the static method,
 * which calls the module anew each time.
 */
package com.platform.usercenter.sdk.verifysystembasic;

import inject.Provider;

import javax.net.ssl.TrustManagerFactory;

import org.jetbrains.annotations.Nullable;

public final class VerifySysNetworkConfigModule_ProvideTrustManagerFactoryFactory implements Provider {
  private final VerifySysNetworkConfigModule module;

  public VerifySysNetworkConfigModule_ProvideTrustManagerFactoryFactory(
      VerifySysNetworkConfigModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public TrustManagerFactory get() {
    return provideTrustManagerFactory(module);
  }

  public static VerifySysNetworkConfigModule_ProvideTrustManagerFactoryFactory create(
      VerifySysNetworkConfigModule module) {
    return new VerifySysNetworkConfigModule_ProvideTrustManagerFactoryFactory(module);
  }

  @Nullable
  public static TrustManagerFactory provideTrustManagerFactory(
      VerifySysNetworkConfigModule module) {
    return module.provideTrustManagerFactory();
  }
}
