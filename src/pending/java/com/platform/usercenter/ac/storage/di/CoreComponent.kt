/*
 * Declares what the storage scope hands out: injection into a StorageProvider, the open flag, the
 * @Local storage repository and a Retrofit instance.
 */
package com.platform.usercenter.ac.storage.di

import com.platform.usercenter.ac.di.Local
import com.platform.usercenter.ac.storage.provider.StorageProvider
import com.platform.usercenter.ac.storage.repository.IStorageRepository

import retrofit2.Retrofit

@StorageScope
interface CoreComponent {

    fun inject(provider: StorageProvider)

    fun isOpen(): Boolean

    @Local
    fun storageRepository(): IStorageRepository

    fun getRetrofit(): Retrofit
}
