/*
 * Creates a RemoteVerifyDataSource by calling its constructor with a VerifyApi fetched from the
 * upstream ws2 on each get(). newInstance performs only the constructor call.
 */
package com.platform.usercenter.verify.repository.remote;

import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.verify.api.VerifyApi;

public final class RemoteVerifyDataSource_Factory implements ws2<RemoteVerifyDataSource> {
  private final ws2<VerifyApi> apiProvider;

  public RemoteVerifyDataSource_Factory(ws2<VerifyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteVerifyDataSource get() {
    // Nothing is cached; every get() builds a new data source around whatever the upstream
    // returns.
    return newInstance(apiProvider.get());
  }

  public static RemoteVerifyDataSource_Factory create(ws2<VerifyApi> apiProvider) {
    return new RemoteVerifyDataSource_Factory(apiProvider);
  }

  public static RemoteVerifyDataSource newInstance(VerifyApi api) {
    return new RemoteVerifyDataSource(api);
  }
}
