/*
 * Exposes StorageModule.provideIsOpen as a ws2<Boolean>. get() calls the static provideIsOpen, and
 * its boolean result is boxed on return.
 */
package com.platform.usercenter.ac.storage.di;

import com.oplus.ocs.talvetor.core.ws2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageModule_ProvideIsOpenFactory implements ws2<Boolean> {
  private final StorageModule module;

  public StorageModule_ProvideIsOpenFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideIsOpen(module);
  }

  public static StorageModule_ProvideIsOpenFactory create(StorageModule module) {
    return new StorageModule_ProvideIsOpenFactory(module);
  }

  // Returns the module's primitive boolean directly, with no bp2 call, unlike the factories that
  // return objects.
  public static boolean provideIsOpen(StorageModule instance) {
    return instance.provideIsOpen();
  }
}
