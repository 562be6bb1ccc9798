/*
 * Builds a LocalAccountDataSource from StorageModule. get() first reads an AccountDao from
 * daoProvider, then calls the static provideLocalAccountDataSource. That method asks the module
 * for the data source and passes the result through bp2.f. Both component classes create this
 * factory over their provideAccountDaoProvider.
 */
package com.platform.usercenter.ac.storage.di;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.ac.storage.dao.AccountDao;
import com.platform.usercenter.ac.storage.datasource.LocalAccountDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageModule_ProvideLocalAccountDataSourceFactory implements ws2<LocalAccountDataSource> {
  private final StorageModule module;

  private final ws2<AccountDao> daoProvider;

  public StorageModule_ProvideLocalAccountDataSourceFactory(StorageModule module,
      ws2<AccountDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public LocalAccountDataSource get() {
    // The DAO is read from its provider on every get(), before the module method runs.
    return provideLocalAccountDataSource(module, daoProvider.get());
  }

  public static StorageModule_ProvideLocalAccountDataSourceFactory create(StorageModule module,
      ws2<AccountDao> daoProvider) {
    return new StorageModule_ProvideLocalAccountDataSourceFactory(module, daoProvider);
  }

  public static LocalAccountDataSource provideLocalAccountDataSource(StorageModule instance,
      AccountDao dao) {
    return bp2.f(instance.provideLocalAccountDataSource(dao));
  }
}
