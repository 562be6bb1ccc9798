/*
 * Supplies a RemoteDownloadDataSource. It takes the download r_2 from a ws2 and passes it to
 * UserInfoRepositoryModule.provideRemoteDownloadDataSource, then runs the result through bp2.f.
 * The download r_2 provider must be supplied at construction.
 */
package com.platform.usercenter.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.repository.remote.RemoteDownloadDataSource;

import retrofit2.r_2;

public final class UserInfoRepositoryModule_ProvideRemoteDownloadDataSourceFactory implements ws2<RemoteDownloadDataSource> {
  private final UserInfoRepositoryModule module;

  private final ws2<r_2> downloadRetrofitProvider;

  public UserInfoRepositoryModule_ProvideRemoteDownloadDataSourceFactory(
      UserInfoRepositoryModule module, ws2<r_2> downloadRetrofitProvider) {
    this.module = module;
    this.downloadRetrofitProvider = downloadRetrofitProvider;
  }

  @Override
  public RemoteDownloadDataSource get() {
    // The r_2 is fetched on every get() before the data source is built.
    return provideRemoteDownloadDataSource(module, downloadRetrofitProvider.get());
  }

  public static UserInfoRepositoryModule_ProvideRemoteDownloadDataSourceFactory create(
      UserInfoRepositoryModule module, ws2<r_2> downloadRetrofitProvider) {
    return new UserInfoRepositoryModule_ProvideRemoteDownloadDataSourceFactory(module, downloadRetrofitProvider);
  }

  public static RemoteDownloadDataSource provideRemoteDownloadDataSource(
      UserInfoRepositoryModule instance, r_2 downloadRetrofit) {
    return bp2.f(instance.provideRemoteDownloadDataSource(downloadRetrofit));
  }
}
