/*
 * Supplies a LocalSecurityCenterDataSource through ws2. On each get() it reads the isExp flag from
 * its Boolean provider, unboxes it, and passes it to UserInfoRepositoryModule. The module's result
 * then goes through bp2.f.
 */
package com.platform.usercenter.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.repository.local.LocalSecurityCenterDataSource;

public final class UserInfoRepositoryModule_ProvideLocalSecurityCenterDataSourceFactory implements ws2<LocalSecurityCenterDataSource> {
  private final UserInfoRepositoryModule module;

  /**
   * Source of the isExp flag, read anew on every get().
   */
  private final ws2<Boolean> isExpProvider;

  public UserInfoRepositoryModule_ProvideLocalSecurityCenterDataSourceFactory(
      UserInfoRepositoryModule module, ws2<Boolean> isExpProvider) {
    this.module = module;
    this.isExpProvider = isExpProvider;
  }

  @Override
  public LocalSecurityCenterDataSource get() {
    // booleanValue() unboxes the provider's Boolean, so a null from isExpProvider throws
    // NullPointerException before the module is called.
    return provideLocalSecurityCenterDataSource(module, isExpProvider.get().booleanValue());
  }

  public static UserInfoRepositoryModule_ProvideLocalSecurityCenterDataSourceFactory create(
      UserInfoRepositoryModule module, ws2<Boolean> isExpProvider) {
    return new UserInfoRepositoryModule_ProvideLocalSecurityCenterDataSourceFactory(module, isExpProvider);
  }

  public static LocalSecurityCenterDataSource provideLocalSecurityCenterDataSource(
      UserInfoRepositoryModule instance, boolean isExp) {
    return bp2.f(instance.provideLocalSecurityCenterDataSource(isExp));
  }
}
