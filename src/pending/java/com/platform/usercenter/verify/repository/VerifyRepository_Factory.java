/*
 * Creates a new VerifyRepository on each get(), passing it a RemoteVerifyDataSource fetched from
 * the upstream ws2. newInstance is the bare constructor call, for callers that already hold a data
 * source.
 */
package com.platform.usercenter.verify.repository;

import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.verify.repository.remote.RemoteVerifyDataSource;

public final class VerifyRepository_Factory implements ws2<VerifyRepository> {
  private final ws2<RemoteVerifyDataSource> mRemoteProvider;

  public VerifyRepository_Factory(ws2<RemoteVerifyDataSource> mRemoteProvider) {
    this.mRemoteProvider = mRemoteProvider;
  }

  @Override
  public VerifyRepository get() {
    // No instance is kept here, so two get() calls yield two distinct repositories.
    return newInstance(mRemoteProvider.get());
  }

  public static VerifyRepository_Factory create(
      ws2<RemoteVerifyDataSource> mRemoteProvider) {
    return new VerifyRepository_Factory(mRemoteProvider);
  }

  public static VerifyRepository newInstance(RemoteVerifyDataSource mRemote) {
    return new VerifyRepository(mRemote);
  }
}
