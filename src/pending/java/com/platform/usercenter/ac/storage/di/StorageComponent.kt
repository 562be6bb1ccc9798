/*
 * Same contract as CoreComponent without the Retrofit getter, covering provider injection, the
 * open flag and the @Local repository.
 */
package com.platform.usercenter.ac.storage.di

import com.platform.usercenter.ac.di.Local
import com.platform.usercenter.ac.storage.provider.StorageProvider
import com.platform.usercenter.ac.storage.repository.IStorageRepository

@StorageScope
interface StorageComponent {

    fun inject(provider: StorageProvider)

    fun isOpen(): Boolean

    @Local
    fun storageRepository(): IStorageRepository
}
