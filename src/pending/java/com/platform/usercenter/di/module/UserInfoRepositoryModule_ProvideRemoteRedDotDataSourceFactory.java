/*
 * Supplies a RemoteRedDotDataSource. On each get() it fetches the plain r_2 from its provider and
 * has UserInfoRepositoryModule build the source from it, with the result passed through bp2.f.
 */
package com.platform.usercenter.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.repository.remote.RemoteRedDotDataSource;

import retrofit2.r_2;

public final class UserInfoRepositoryModule_ProvideRemoteRedDotDataSourceFactory implements ws2<RemoteRedDotDataSource> {
  private final UserInfoRepositoryModule module;

  /**
   * Supplies the unqualified r_2 that RedDotApi is built from.
   */
  private final ws2<r_2> retrofitProvider;

  public UserInfoRepositoryModule_ProvideRemoteRedDotDataSourceFactory(
      UserInfoRepositoryModule module, ws2<r_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteRedDotDataSource get() {
    // The r_2 is requested on every call, so each get() yields a newly built data source.
    return provideRemoteRedDotDataSource(module, retrofitProvider.get());
  }

  public static UserInfoRepositoryModule_ProvideRemoteRedDotDataSourceFactory create(
      UserInfoRepositoryModule module, ws2<r_2> retrofitProvider) {
    return new UserInfoRepositoryModule_ProvideRemoteRedDotDataSourceFactory(module, retrofitProvider);
  }

  public static RemoteRedDotDataSource provideRemoteRedDotDataSource(UserInfoRepositoryModule instance,
      r_2 retrofit) {
    return bp2.f(instance.provideRemoteRedDotDataSource(retrofit));
  }
}
