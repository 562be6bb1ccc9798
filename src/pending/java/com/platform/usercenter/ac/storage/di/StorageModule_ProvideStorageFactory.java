/*
 * Builds the IStorageRepository from StorageModule and the two local data sources. get() reads the
 * account source, then the secondary-token source, and passes both with the module to the static
 * provideStorage. provideStorage calls module.provideStorage and passes the result through bp2.f.
 * create only stores the three references.
 */
package com.platform.usercenter.ac.storage.di;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.ac.storage.datasource.LocalAccountDataSource;
import com.platform.usercenter.ac.storage.datasource.LocalSecondaryTokenDataSource;
import com.platform.usercenter.ac.storage.repository.IStorageRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageModule_ProvideStorageFactory implements ws2<IStorageRepository> {
  private final StorageModule module;

  private final ws2<LocalAccountDataSource> accountProvider;

  private final ws2<LocalSecondaryTokenDataSource> secondaryProvider;

  public StorageModule_ProvideStorageFactory(StorageModule module,
      ws2<LocalAccountDataSource> accountProvider,
      ws2<LocalSecondaryTokenDataSource> secondaryProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public IStorageRepository get() {
    // Java evaluates arguments left to right, so the account data source is resolved before the
    // secondary-token one. Any DAO creation on the account side therefore happens first.
    return provideStorage(module, accountProvider.get(), secondaryProvider.get());
  }

  public static StorageModule_ProvideStorageFactory create(StorageModule module,
      ws2<LocalAccountDataSource> accountProvider,
      ws2<LocalSecondaryTokenDataSource> secondaryProvider) {
    return new StorageModule_ProvideStorageFactory(module, accountProvider, secondaryProvider);
  }

  // Static, so it can be called with data sources already in hand, without going through the
  // providers.
  public static IStorageRepository provideStorage(StorageModule instance,
      LocalAccountDataSource accountDataSource,
      LocalSecondaryTokenDataSource secondaryDataSource) {
    return bp2.f(instance.provideStorage(accountDataSource, secondaryDataSource));
  }
}
