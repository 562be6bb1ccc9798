/*
 * Supplies the LocalUserProfileDataSource built by
 * UserInfoRepositoryModule.provideLocalUserSettingDataSource. It takes no inputs beyond the module
 * itself, and the result goes through bp2.f.
 */
package com.platform.usercenter.di.module;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.ac.storage.datasource.LocalUserProfileDataSource;

public final class UserInfoRepositoryModule_ProvideLocalUserSettingDataSourceFactory implements ws2<LocalUserProfileDataSource> {
  private final UserInfoRepositoryModule module;

  public UserInfoRepositoryModule_ProvideLocalUserSettingDataSourceFactory(
      UserInfoRepositoryModule module) {
    // The only dependency; the module reaches storage itself.
    this.module = module;
  }

  @Override
  public LocalUserProfileDataSource get() {
    return provideLocalUserSettingDataSource(module);
  }

  public static UserInfoRepositoryModule_ProvideLocalUserSettingDataSourceFactory create(
      UserInfoRepositoryModule module) {
    return new UserInfoRepositoryModule_ProvideLocalUserSettingDataSourceFactory(module);
  }

  public static LocalUserProfileDataSource provideLocalUserSettingDataSource(
      UserInfoRepositoryModule instance) {
    // No instance is kept, so each get() builds a new data source through the module.
    return bp2.f(instance.provideLocalUserSettingDataSource());
  }
}
