/*
 * Supplies a RemoteVerifyDataSource built by VerifyRepositoryModule from an r_2 object. get()
 * fetches that object from the upstream ws2, calls the module, and passes the result through
 * bp2.f. This is the module-based route to the data source. RemoteVerifyDataSource_Factory instead
 * calls the constructor with a VerifyApi.
 */
package com.platform.usercenter.verify.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.verify.repository.remote.RemoteVerifyDataSource;

import retrofit2.r_2;

public final class VerifyRepositoryModule_ProvideVerifyDataSourceFactory implements ws2<RemoteVerifyDataSource> {
  private final VerifyRepositoryModule module;

  private final ws2<r_2> retrofitProvider;

  public VerifyRepositoryModule_ProvideVerifyDataSourceFactory(VerifyRepositoryModule module,
      ws2<r_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteVerifyDataSource get() {
    // Each get() asks the upstream again, so every data source requested comes with a new r_2
    // request.
    return provideVerifyDataSource(module, retrofitProvider.get());
  }

  public static VerifyRepositoryModule_ProvideVerifyDataSourceFactory create(
      VerifyRepositoryModule module, ws2<r_2> retrofitProvider) {
    return new VerifyRepositoryModule_ProvideVerifyDataSourceFactory(module, retrofitProvider);
  }

  public static RemoteVerifyDataSource provideVerifyDataSource(VerifyRepositoryModule instance,
      r_2 retrofit) {
    // Static form of the same call, for callers that already hold the r_2 object.
    return bp2.f(instance.provideVerifyDataSource(retrofit));
  }
}
