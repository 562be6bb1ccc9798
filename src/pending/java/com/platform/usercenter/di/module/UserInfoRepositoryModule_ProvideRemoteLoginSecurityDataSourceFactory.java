/*
 * Supplies a RemoteLoginSecurityDataSource. It pulls the plain, unqualified r_2 from
 * retrofitProvider and passes it to UserInfoRepositoryModule.provideRemoteLoginSecurityDataSource,
 * then runs the result through bp2.f.
 */
package com.platform.usercenter.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.repository.remote.RemoteLoginSecurityDataSource;

import retrofit2.r_2;

public final class UserInfoRepositoryModule_ProvideRemoteLoginSecurityDataSourceFactory implements ws2<RemoteLoginSecurityDataSource> {
  private final UserInfoRepositoryModule module;

  /**
   * Provides the same unqualified r_2 that the module also uses for the red-dot, security-centre,
   * user-setting and setting-user-info sources.
   */
  private final ws2<r_2> retrofitProvider;

  public UserInfoRepositoryModule_ProvideRemoteLoginSecurityDataSourceFactory(
      UserInfoRepositoryModule module, ws2<r_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteLoginSecurityDataSource get() {
    // Reads the r_2 first, then builds the data source; nothing is cached between calls.
    return provideRemoteLoginSecurityDataSource(module, retrofitProvider.get());
  }

  public static UserInfoRepositoryModule_ProvideRemoteLoginSecurityDataSourceFactory create(
      UserInfoRepositoryModule module, ws2<r_2> retrofitProvider) {
    return new UserInfoRepositoryModule_ProvideRemoteLoginSecurityDataSourceFactory(module, retrofitProvider);
  }

  public static RemoteLoginSecurityDataSource provideRemoteLoginSecurityDataSource(
      UserInfoRepositoryModule instance, r_2 retrofit) {
    return bp2.f(instance.provideRemoteLoginSecurityDataSource(retrofit));
  }
}
