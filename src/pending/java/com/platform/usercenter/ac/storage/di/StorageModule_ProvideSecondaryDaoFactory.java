/*
 * Adapts StorageModule.provideSecondaryDao to the ws2 interface. get() calls the static
 * provideSecondaryDao with the stored module, which passes the module's result through bp2.f.
 * create only stores the module, so no DAO is requested until get().
 */
package com.platform.usercenter.ac.storage.di;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.ac.storage.dao.SecondaryTokenDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageModule_ProvideSecondaryDaoFactory implements ws2<SecondaryTokenDao> {
  private final StorageModule module;

  public StorageModule_ProvideSecondaryDaoFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public SecondaryTokenDao get() {
    return provideSecondaryDao(module);
  }

  public static StorageModule_ProvideSecondaryDaoFactory create(StorageModule module) {
    return new StorageModule_ProvideSecondaryDaoFactory(module);
  }

  public static SecondaryTokenDao provideSecondaryDao(StorageModule instance) {
    return bp2.f(instance.provideSecondaryDao());
  }
}
