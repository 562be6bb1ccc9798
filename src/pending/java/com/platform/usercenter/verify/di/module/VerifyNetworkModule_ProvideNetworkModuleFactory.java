/*
 * Produces a NetworkModule.Builder. get() obtains an h value from the upstream ws2 and passes it
 * to VerifyNetworkModule.provideNetworkModule. The module's result goes through bp2.f before it is
 * returned. The static provideNetworkModule makes the same call without a factory instance, and
 * create only wraps the constructor.
 */
package com.platform.usercenter.verify.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.network.NetworkModule;

import okhttp3.h;

public final class VerifyNetworkModule_ProvideNetworkModuleFactory implements ws2<NetworkModule.Builder> {
  private final VerifyNetworkModule module;

  /**
   * Asked for a fresh value on every get(); this class stores no h of its own.
   */
  private final ws2<h> loggingInterceptorProvider;

  public VerifyNetworkModule_ProvideNetworkModuleFactory(VerifyNetworkModule module,
      ws2<h> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public NetworkModule.Builder get() {
    return provideNetworkModule(module, loggingInterceptorProvider.get());
  }

  public static VerifyNetworkModule_ProvideNetworkModuleFactory create(VerifyNetworkModule module,
      ws2<h> loggingInterceptorProvider) {
    return new VerifyNetworkModule_ProvideNetworkModuleFactory(module, loggingInterceptorProvider);
  }

  public static NetworkModule.Builder provideNetworkModule(VerifyNetworkModule instance,
      h loggingInterceptor) {
    // The module's result is routed through bp2.f. Unlike the trust manager providers, this method
    // carries no @Nullable marker.
    return bp2.f(instance.provideNetworkModule(loggingInterceptor));
  }
}
