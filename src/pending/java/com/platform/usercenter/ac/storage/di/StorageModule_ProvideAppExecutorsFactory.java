/*
 * Adapts StorageModule.provideAppExecutors to the ws2 interface. get() forwards to the static
 * provideAppExecutors, which calls the module method and passes its result through bp2.f. create
 * only stores the module.
 */
package com.platform.usercenter.ac.storage.di;

import com.oplus.ocs.talvetor.core.bp2;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.basic.core.mvvm.AppExecutors;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageModule_ProvideAppExecutorsFactory implements ws2<AppExecutors> {
  private final StorageModule module;

  public StorageModule_ProvideAppExecutorsFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    return provideAppExecutors(module);
  }

  public static StorageModule_ProvideAppExecutorsFactory create(StorageModule module) {
    return new StorageModule_ProvideAppExecutorsFactory(module);
  }

  public static AppExecutors provideAppExecutors(StorageModule instance) {
    return bp2.f(instance.provideAppExecutors());
  }
}
