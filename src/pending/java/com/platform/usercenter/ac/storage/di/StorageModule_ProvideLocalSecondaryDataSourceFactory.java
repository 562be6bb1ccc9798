/*
 * Builds a LocalSecondaryTokenDataSource from StorageModule. get() first reads a SecondaryTokenDao
 * from daoProvider, then calls the static provideLocalSecondaryDataSource. That method asks the
 * module for the data source and passes the result through bp2.f. Both component classes create
 * this factory over their provideSecondaryDaoProvider.
 */
package com.platform.usercenter.ac.storage.di;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.ac.storage.dao.SecondaryTokenDao;
import com.platform.usercenter.ac.storage.datasource.LocalSecondaryTokenDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageModule_ProvideLocalSecondaryDataSourceFactory implements ws2<LocalSecondaryTokenDataSource> {
  private final StorageModule module;

  private final ws2<SecondaryTokenDao> daoProvider;

  public StorageModule_ProvideLocalSecondaryDataSourceFactory(StorageModule module,
      ws2<SecondaryTokenDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public LocalSecondaryTokenDataSource get() {
    // The DAO is read from its provider on every get(), before the module method runs.
    return provideLocalSecondaryDataSource(module, daoProvider.get());
  }

  public static StorageModule_ProvideLocalSecondaryDataSourceFactory create(StorageModule module,
      ws2<SecondaryTokenDao> daoProvider) {
    return new StorageModule_ProvideLocalSecondaryDataSourceFactory(module, daoProvider);
  }

  public static LocalSecondaryTokenDataSource provideLocalSecondaryDataSource(StorageModule instance,
      SecondaryTokenDao dao) {
    return bp2.f(instance.provideLocalSecondaryDataSource(dao));
  }
}
