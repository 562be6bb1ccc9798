/*
 * Fills a StorageProvider's two injected fields from the providers this injector was built with.
 * The constructor, or create, keeps one provider for the storage repository and one for the open
 * flag. injectMembers then takes one value from each, repository first, and writes them through
 * the two static setters. Callers can also use those setters alone to set a single field.
 */
package com.platform.usercenter.ac.storage.provider;

import com.oplus.ocs.talvetor.core.MembersInjector;
import com.oplus.ocs.talvetor.core.Provider;
import com.platform.usercenter.ac.di.Local;
import com.platform.usercenter.ac.storage.repository.IStorageRepository;

public final class StorageProvider_MembersInjector implements MembersInjector<StorageProvider> {
  private final Provider<IStorageRepository> mStorageProvider;

  private final Provider<Boolean> mIsOpenProvider;

  public StorageProvider_MembersInjector(Provider<IStorageRepository> mStorageProvider,
      Provider<Boolean> mIsOpenProvider) {
    this.mStorageProvider = mStorageProvider;
    this.mIsOpenProvider = mIsOpenProvider;
  }

  public static MembersInjector<StorageProvider> create(
      Provider<IStorageRepository> mStorageProvider, Provider<Boolean> mIsOpenProvider) {
    return new StorageProvider_MembersInjector(mStorageProvider, mIsOpenProvider);
  }

  @Override
  public void injectMembers(StorageProvider instance) {
    // A fresh get() is made on each injection, so each call to injectMembers asks both providers
    // again.
    injectMStorage(instance, mStorageProvider.get());
    injectMIsOpen(instance, mIsOpenProvider.get());
  }

  @Local
  public static void injectMStorage(StorageProvider instance, IStorageRepository mStorage) {
    instance.mStorage = mStorage;
  }

  public static void injectMIsOpen(StorageProvider instance, boolean mIsOpen) {
    instance.mIsOpen = mIsOpen;
  }
}
