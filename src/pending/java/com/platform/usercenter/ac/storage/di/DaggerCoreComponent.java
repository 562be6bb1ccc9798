/*
 * Implements CoreComponent by wiring StorageModule factories into a chain of providers and
 * answering storage and network requests from them. The constructor stores the NetworkComponent
 * and runs initialize once. initialize builds the account DAO into the local account source, the
 * secondary DAO into the secondary-token source, and both sources into the repository, plus an
 * isOpen provider. inject fills a StorageProvider's members from those same providers, and
 * getRetrofit forwards to the NetworkComponent. Instances come only from Builder.build().
 */
package com.platform.usercenter.ac.storage.di;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.rm0;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.ac.di.NetworkComponent;
import com.platform.usercenter.ac.storage.dao.AccountDao;
import com.platform.usercenter.ac.storage.dao.SecondaryTokenDao;
import com.platform.usercenter.ac.storage.datasource.LocalAccountDataSource;
import com.platform.usercenter.ac.storage.datasource.LocalSecondaryTokenDataSource;
import com.platform.usercenter.ac.storage.provider.StorageProvider;
import com.platform.usercenter.ac.storage.provider.StorageProvider_MembersInjector;
import com.platform.usercenter.ac.storage.repository.IStorageRepository;

import retrofit2.r_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCoreComponent implements CoreComponent {
  // Read only by getRetrofit. initialize receives the network component but builds the storage
  // providers without it.
  private final NetworkComponent networkComponent;

  private ws2<AccountDao> provideAccountDaoProvider;

  private ws2<LocalAccountDataSource> provideLocalAccountDataSourceProvider;

  private ws2<SecondaryTokenDao> provideSecondaryDaoProvider;

  private ws2<LocalSecondaryTokenDataSource> provideLocalSecondaryDataSourceProvider;

  private ws2<IStorageRepository> provideStorageProvider;

  private ws2<Boolean> provideIsOpenProvider;

  private DaggerCoreComponent(StorageModule storageModuleParam,
      NetworkComponent networkComponentParam) {
    this.networkComponent = networkComponentParam;
    initialize(storageModuleParam, networkComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final StorageModule storageModuleParam,
      final NetworkComponent networkComponentParam) {
    // Assignment order follows dependencies: each provider is assigned before any provider that
    // takes it as an argument. Swapping two lines would pass a null field into the later factory.
    this.provideAccountDaoProvider = rm0.a(StorageModule_ProvideAccountDaoFactory.create(storageModuleParam));
    this.provideLocalAccountDataSourceProvider = rm0.a(StorageModule_ProvideLocalAccountDataSourceFactory.create(storageModuleParam, provideAccountDaoProvider));
    this.provideSecondaryDaoProvider = rm0.a(StorageModule_ProvideSecondaryDaoFactory.create(storageModuleParam));
    this.provideLocalSecondaryDataSourceProvider = rm0.a(StorageModule_ProvideLocalSecondaryDataSourceFactory.create(storageModuleParam, provideSecondaryDaoProvider));
    // The repository provider depends on both data-source providers, so it must come after lines
    // that set them.
    this.provideStorageProvider = rm0.a(StorageModule_ProvideStorageFactory.create(storageModuleParam, provideLocalAccountDataSourceProvider, provideLocalSecondaryDataSourceProvider));
    this.provideIsOpenProvider = rm0.a(StorageModule_ProvideIsOpenFactory.create(storageModuleParam));
  }

  // Writes the repository and isOpen value into the given StorageProvider and returns the same
  // object. Both values come from the providers set in initialize.
  private StorageProvider injectStorageProvider(StorageProvider instance) {
    StorageProvider_MembersInjector.injectMStorage(instance, provideStorageProvider.get());
    StorageProvider_MembersInjector.injectMIsOpen(instance, provideIsOpenProvider.get());
    return instance;
  }

  @Override
  public r_2 getRetrofit() {
    return bp2.e(networkComponent.getRetrofit());
  }

  @Override
  public void inject(StorageProvider provider) {
    injectStorageProvider(provider);
  }

  @Override
  public boolean isOpen() {
    // Unboxes the provider's Boolean into the primitive that CoreComponent returns.
    return provideIsOpenProvider.get();
  }

  @Override
  public IStorageRepository storageRepository() {
    return provideStorageProvider.get();
  }

  // Collects the module and network component before construction. Each setter passes its argument
  // through bp2.b, stores the result and returns the builder for chaining.
  public static final class Builder {
    private StorageModule storageModule;

    private NetworkComponent networkComponent;

    private Builder() {
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = bp2.b(storageModule);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = bp2.b(networkComponent);
      return this;
    }

    /**
     * StorageModule is optional and defaults to a new instance. NetworkComponent has no default
     * and is passed to bp2.a with its class before the component is constructed.
     */
    public CoreComponent build() {
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      bp2.a(networkComponent, NetworkComponent.class);
      return new DaggerCoreComponent(storageModule, networkComponent);
    }
  }
}
