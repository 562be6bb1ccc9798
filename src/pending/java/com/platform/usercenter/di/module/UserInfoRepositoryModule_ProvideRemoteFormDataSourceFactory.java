/*
 * Supplies a RemoteFormDataSource. It reads the form-data r_2 from its ws2 and hands it to
 * UserInfoRepositoryModule.provideRemoteFormDataSource, whose result goes through bp2.f.
 */
package com.platform.usercenter.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.repository.remote.RemoteFormDataSource;

import retrofit2.r_2;

public final class UserInfoRepositoryModule_ProvideRemoteFormDataSourceFactory implements ws2<RemoteFormDataSource> {
  private final UserInfoRepositoryModule module;

  private final ws2<r_2> formDataRetrofitProvider;

  public UserInfoRepositoryModule_ProvideRemoteFormDataSourceFactory(
      UserInfoRepositoryModule module, ws2<r_2> formDataRetrofitProvider) {
    this.module = module;
    this.formDataRetrofitProvider = formDataRetrofitProvider;
  }

  @Override
  public RemoteFormDataSource get() {
    // A fresh r_2 is requested from the provider on each get(), and a new data source is built
    // from it.
    return provideRemoteFormDataSource(module, formDataRetrofitProvider.get());
  }

  public static UserInfoRepositoryModule_ProvideRemoteFormDataSourceFactory create(
      UserInfoRepositoryModule module, ws2<r_2> formDataRetrofitProvider) {
    return new UserInfoRepositoryModule_ProvideRemoteFormDataSourceFactory(module, formDataRetrofitProvider);
  }

  public static RemoteFormDataSource provideRemoteFormDataSource(UserInfoRepositoryModule instance,
      r_2 formDataRetrofit) {
    return bp2.f(instance.provideRemoteFormDataSource(formDataRetrofit));
  }
}
