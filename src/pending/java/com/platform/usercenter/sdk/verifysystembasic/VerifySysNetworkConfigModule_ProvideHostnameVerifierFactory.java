/*
 * Supplies the module's HostnameVerifier to the dependency graph. get() and the static
 * provideHostnameVerifier share one path: the module method is called again on every request, with
 * no caching here, and its result goes through checkNotNullFromProvides, so a null from the module
 * throws at provision time.
 */
package com.platform.usercenter.sdk.verifysystembasic;

import dagger.internal.Preconditions;

import inject.Provider;

import javax.net.ssl.HostnameVerifier;

public final class VerifySysNetworkConfigModule_ProvideHostnameVerifierFactory implements Provider {
  private final VerifySysNetworkConfigModule module;

  public VerifySysNetworkConfigModule_ProvideHostnameVerifierFactory(
      VerifySysNetworkConfigModule module) {
    this.module = module;
  }

  @Override
  public HostnameVerifier get() {
    return provideHostnameVerifier(module);
  }

  public static VerifySysNetworkConfigModule_ProvideHostnameVerifierFactory create(
      VerifySysNetworkConfigModule module) {
    return new VerifySysNetworkConfigModule_ProvideHostnameVerifierFactory(module);
  }

  public static HostnameVerifier provideHostnameVerifier(VerifySysNetworkConfigModule module) {
    return (HostnameVerifier) Preconditions.checkNotNullFromProvides(module.provideHostnameVerifier());
  }
}
