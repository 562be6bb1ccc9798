/*
 * Exposes ProxyModule.provideAccountStorage as a Factory<AccountStorage>. Each get() calls the
 * module through the static helper, and a null storage is rejected.
 */
package com.platform.usercenter.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.platform.usercenter.ac.storage.AccountStorage;

public final class ProxyModule_ProvideAccountStorageFactory implements Factory<AccountStorage> {
  private final ProxyModule module;

  public ProxyModule_ProvideAccountStorageFactory(ProxyModule module) {
    this.module = module;
  }

  @Override
  public AccountStorage get() {
    return provideAccountStorage(module);
  }

  public static ProxyModule_ProvideAccountStorageFactory create(ProxyModule module) {
    return new ProxyModule_ProvideAccountStorageFactory(module);
  }

  public static AccountStorage provideAccountStorage(ProxyModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException if AccountStorage.getStorage yields
    // null for the current BaseApp context.
    return Preconditions.checkNotNull(instance.provideAccountStorage());
  }
}
