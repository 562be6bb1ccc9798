/*
 * Supplies the form-data r_2 in the same way as the download one. A base r_2 is pulled from
 * retrofitProvider, given to UserInfoProxyModule.provideFormDataRetrofit, and the result is passed
 * through bp2.f.
 */
package com.platform.usercenter.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;

import retrofit2.r_2;

public final class UserInfoProxyModule_ProvideFormDataRetrofitFactory implements ws2<r_2> {
  private final UserInfoProxyModule module;

  /**
   * Provider of the base r_2 handed to the module on each request.
   */
  private final ws2<r_2> retrofitProvider;

  public UserInfoProxyModule_ProvideFormDataRetrofitFactory(UserInfoProxyModule module,
      ws2<r_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public r_2 get() {
    // The base r_2 is read before the module call on every get(); no result is kept between calls.
    return provideFormDataRetrofit(module, retrofitProvider.get());
  }

  public static UserInfoProxyModule_ProvideFormDataRetrofitFactory create(UserInfoProxyModule module,
      ws2<r_2> retrofitProvider) {
    return new UserInfoProxyModule_ProvideFormDataRetrofitFactory(module, retrofitProvider);
  }

  public static r_2 provideFormDataRetrofit(UserInfoProxyModule instance, r_2 retrofit) {
    return bp2.f(instance.provideFormDataRetrofit(retrofit));
  }
}
