/*
 * Turns a NetworkModule.Builder into an r_2 object. get() pulls a builder from the upstream ws2
 * and passes it to VerifyNetworkModule.provideNormalRetrofit. The upstream could be, for example,
 * the one built by VerifyNetworkModule_ProvideNetworkModuleFactory. The module's result passes
 * through bp2.f before it is returned.
 */
package com.platform.usercenter.verify.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.network.NetworkModule;

import retrofit2.r_2;

public final class VerifyNetworkModule_ProvideNormalRetrofitFactory implements ws2<r_2> {
  private final VerifyNetworkModule module;

  /**
   * Asked for a builder on every get(); this class keeps no builder itself.
   */
  private final ws2<NetworkModule.Builder> builderProvider;

  public VerifyNetworkModule_ProvideNormalRetrofitFactory(VerifyNetworkModule module,
      ws2<NetworkModule.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public r_2 get() {
    return provideNormalRetrofit(module, builderProvider.get());
  }

  public static VerifyNetworkModule_ProvideNormalRetrofitFactory create(VerifyNetworkModule module,
      ws2<NetworkModule.Builder> builderProvider) {
    return new VerifyNetworkModule_ProvideNormalRetrofitFactory(module, builderProvider);
  }

  public static r_2 provideNormalRetrofit(VerifyNetworkModule instance,
      NetworkModule.Builder builder) {
    // Same shape as provideNetworkModule: the module result goes through bp2.f and is returned.
    return bp2.f(instance.provideNormalRetrofit(builder));
  }
}
