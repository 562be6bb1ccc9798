/*
 * Supplies a RemoteSecurityCenterDataSource. It takes the plain r_2 from retrofitProvider and
 * passes it to UserInfoRepositoryModule.provideRemoteSecurityCenterDataSource, then runs the
 * result through bp2.f.
 */
package com.platform.usercenter.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.repository.remote.RemoteSecurityCenterDataSource;

import retrofit2.r_2;

public final class UserInfoRepositoryModule_ProvideRemoteSecurityCenterDataSourceFactory implements ws2<RemoteSecurityCenterDataSource> {
  private final UserInfoRepositoryModule module;

  /**
   * Provides the unqualified r_2, not the download or form-data one, from which SecurityCenterApi
   * is built.
   */
  private final ws2<r_2> retrofitProvider;

  public UserInfoRepositoryModule_ProvideRemoteSecurityCenterDataSourceFactory(
      UserInfoRepositoryModule module, ws2<r_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteSecurityCenterDataSource get() {
    // The r_2 is fetched before the module call on each get(), so a failure in that provider stops
    // construction here.
    return provideRemoteSecurityCenterDataSource(module, retrofitProvider.get());
  }

  public static UserInfoRepositoryModule_ProvideRemoteSecurityCenterDataSourceFactory create(
      UserInfoRepositoryModule module, ws2<r_2> retrofitProvider) {
    return new UserInfoRepositoryModule_ProvideRemoteSecurityCenterDataSourceFactory(module, retrofitProvider);
  }

  public static RemoteSecurityCenterDataSource provideRemoteSecurityCenterDataSource(
      UserInfoRepositoryModule instance, r_2 retrofit) {
    // Static, so callers holding a module and an r_2 can build the source without a factory
    // instance.
    return bp2.f(instance.provideRemoteSecurityCenterDataSource(retrofit));
  }
}
