/*
 * Supplies the download r_2. It takes a base r_2 from another ws2 and passes it to
 * UserInfoProxyModule.provideDownloadRetrofit, whose result goes through bp2.f. It depends on that
 * second provider being wired in when create() is called.
 */
package com.platform.usercenter.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;

import retrofit2.r_2;

public final class UserInfoProxyModule_ProvideDownloadRetrofitFactory implements ws2<r_2> {
  private final UserInfoProxyModule module;

  /**
   * Yields the r_2 that the module derives the download r_2 from.
   */
  private final ws2<r_2> retrofitProvider;

  public UserInfoProxyModule_ProvideDownloadRetrofitFactory(UserInfoProxyModule module,
      ws2<r_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public r_2 get() {
    // The base r_2 is fetched from retrofitProvider on every get() before the module method runs,
    // so anything that provider throws surfaces here.
    return provideDownloadRetrofit(module, retrofitProvider.get());
  }

  public static UserInfoProxyModule_ProvideDownloadRetrofitFactory create(UserInfoProxyModule module,
      ws2<r_2> retrofitProvider) {
    return new UserInfoProxyModule_ProvideDownloadRetrofitFactory(module, retrofitProvider);
  }

  public static r_2 provideDownloadRetrofit(UserInfoProxyModule instance, r_2 retrofit) {
    return bp2.f(instance.provideDownloadRetrofit(retrofit));
  }
}
