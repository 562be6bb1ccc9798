/*
 * Builds RemoteVerifySysBasicDataSource instances by taking a value from the stored API provider
 * on each get(), casting it to VerifySysBasicApi and handing it to newInstance(), which constructs
 * a new data source.
 */
package com.platform.usercenter.sdk.verifysystembasic.repository.remote;

import com.platform.usercenter.sdk.verifysystembasic.api.VerifySysBasicApi;

import em.a_2;

public final class RemoteVerifySysBasicDataSource_Factory implements a_2 {
  private final a_2 mApiProvider;

  public RemoteVerifySysBasicDataSource_Factory(a_2 mApiProvider) {
    this.mApiProvider = mApiProvider;
  }

  public static RemoteVerifySysBasicDataSource_Factory create(a_2 mApiProvider) {
    return new RemoteVerifySysBasicDataSource_Factory(mApiProvider);
  }

  /**
   * Lets a caller that already has an API build a data source without any provider.
   */
  public static RemoteVerifySysBasicDataSource newInstance(VerifySysBasicApi mApi) {
    return new RemoteVerifySysBasicDataSource(mApi);
  }

  @Override
  public RemoteVerifySysBasicDataSource get() {
    return newInstance((VerifySysBasicApi) mApiProvider.get());
  }
}
