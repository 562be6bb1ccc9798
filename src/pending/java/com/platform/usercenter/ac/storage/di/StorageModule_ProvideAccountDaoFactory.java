/*
 * Adapts StorageModule.provideAccountDao to the ws2 interface. get() calls the static
 * provideAccountDao with the stored module, which passes the module's result through bp2.f. No DAO
 * is requested until get() runs.
 */
package com.platform.usercenter.ac.storage.di;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.ac.storage.dao.AccountDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageModule_ProvideAccountDaoFactory implements ws2<AccountDao> {
  private final StorageModule module;

  public StorageModule_ProvideAccountDaoFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public AccountDao get() {
    return provideAccountDao(module);
  }

  public static StorageModule_ProvideAccountDaoFactory create(StorageModule module) {
    return new StorageModule_ProvideAccountDaoFactory(module);
  }

  public static AccountDao provideAccountDao(StorageModule instance) {
    return bp2.f(instance.provideAccountDao());
  }
}
