/*
 * Implements StorageComponent with the same provider chain as the core component, but with no
 * network dependency. initialize builds the account and secondary-token DAOs, the two local data
 * sources from them, the repository from both sources, and the isOpen flag. storageRepository,
 * isOpen and inject all read from these providers. Instances come from Builder.build(), or from
 * create() when the default StorageModule is enough.
 */
package com.platform.usercenter.ac.storage.di;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.rm0;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.ac.storage.dao.AccountDao;
import com.platform.usercenter.ac.storage.dao.SecondaryTokenDao;
import com.platform.usercenter.ac.storage.datasource.LocalAccountDataSource;
import com.platform.usercenter.ac.storage.datasource.LocalSecondaryTokenDataSource;
import com.platform.usercenter.ac.storage.provider.StorageProvider;
import com.platform.usercenter.ac.storage.provider.StorageProvider_MembersInjector;
import com.platform.usercenter.ac.storage.repository.IStorageRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerStorageComponent implements StorageComponent {
  private ws2<AccountDao> provideAccountDaoProvider;

  private ws2<LocalAccountDataSource> provideLocalAccountDataSourceProvider;

  private ws2<SecondaryTokenDao> provideSecondaryDaoProvider;

  private ws2<LocalSecondaryTokenDataSource> provideLocalSecondaryDataSourceProvider;

  private ws2<IStorageRepository> provideStorageProvider;

  private ws2<Boolean> provideIsOpenProvider;

  // The constructor only runs initialize, so every provider field is set before any public method
  // can be called.
  private DaggerStorageComponent(StorageModule storageModuleParam) {

    initialize(storageModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Shorthand for a builder with no module set, so build() supplies a new StorageModule.
  public static StorageComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final StorageModule storageModuleParam) {
    // Providers are assigned in dependency order. A provider used as an argument before its own
    // assignment would be passed as null.
    this.provideAccountDaoProvider = rm0.a(StorageModule_ProvideAccountDaoFactory.create(storageModuleParam));
    this.provideLocalAccountDataSourceProvider = rm0.a(StorageModule_ProvideLocalAccountDataSourceFactory.create(storageModuleParam, provideAccountDaoProvider));
    this.provideSecondaryDaoProvider = rm0.a(StorageModule_ProvideSecondaryDaoFactory.create(storageModuleParam));
    this.provideLocalSecondaryDataSourceProvider = rm0.a(StorageModule_ProvideLocalSecondaryDataSourceFactory.create(storageModuleParam, provideSecondaryDaoProvider));
    this.provideStorageProvider = rm0.a(StorageModule_ProvideStorageFactory.create(storageModuleParam, provideLocalAccountDataSourceProvider, provideLocalSecondaryDataSourceProvider));
    this.provideIsOpenProvider = rm0.a(StorageModule_ProvideIsOpenFactory.create(storageModuleParam));
  }

  // Writes the repository and isOpen value into the given StorageProvider and returns that same
  // instance.
  private StorageProvider injectStorageProvider(StorageProvider instance) {
    StorageProvider_MembersInjector.injectMStorage(instance, provideStorageProvider.get());
    StorageProvider_MembersInjector.injectMIsOpen(instance, provideIsOpenProvider.get());
    return instance;
  }

  @Override
  public void inject(StorageProvider provider) {
    injectStorageProvider(provider);
  }

  @Override
  public boolean isOpen() {
    return provideIsOpenProvider.get();
  }

  @Override
  public IStorageRepository storageRepository() {
    return provideStorageProvider.get();
  }

  public static final class Builder {
    private StorageModule storageModule;

    private Builder() {
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = bp2.b(storageModule);
      return this;
    }

    /**
     * If no module was set, a default StorageModule is created before the component is
     * constructed.
     */
    public StorageComponent build() {
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      return new DaggerStorageComponent(storageModule);
    }
  }
}
