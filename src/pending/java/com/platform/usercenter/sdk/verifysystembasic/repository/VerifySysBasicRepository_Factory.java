/*
 * Builds VerifySysBasicRepository instances: get() asks the stored provider for a value, casts it
 * to RemoteVerifySysBasicDataSource and passes it to newInstance(), so each get() creates a new
 * repository.
 */
package com.platform.usercenter.sdk.verifysystembasic.repository;

import com.platform.usercenter.sdk.verifysystembasic.repository.remote.RemoteVerifySysBasicDataSource;

import em.a_2;

public final class VerifySysBasicRepository_Factory implements a_2 {
  private final a_2 mRemoteProvider;

  public VerifySysBasicRepository_Factory(a_2 mRemoteProvider) {
    this.mRemoteProvider = mRemoteProvider;
  }

  public static VerifySysBasicRepository_Factory create(a_2 mRemoteProvider) {
    return new VerifySysBasicRepository_Factory(mRemoteProvider);
  }

  public static VerifySysBasicRepository newInstance(RemoteVerifySysBasicDataSource mRemote) {
    return new VerifySysBasicRepository(mRemote);
  }

  @Override
  public VerifySysBasicRepository get() {
    // The cast throws ClassCastException if the provider yields any other type.
    return newInstance((RemoteVerifySysBasicDataSource) mRemoteProvider.get());
  }
}
