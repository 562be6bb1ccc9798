/*
 * Builds the storage object graph. Both DAOs come from UserCenterDataBase for BaseApp.mContext.
 * Each DAO is wrapped in its local data source on AppExecutors.getInstance(), and the two sources
 * are combined into a StorageRepository bound under @Local. The open flag is read from the diff
 * provider's isOpenSdk.
 */
package com.platform.usercenter.ac.storage.di

import com.platform.usercenter.BaseApp
import com.platform.usercenter.ac.components.HtClient
import com.platform.usercenter.ac.di.Local
import com.platform.usercenter.ac.diff.api.IDiffProvider
import com.platform.usercenter.ac.storage.dao.AccountDao
import com.platform.usercenter.ac.storage.dao.SecondaryTokenDao
import com.platform.usercenter.ac.storage.datasource.LocalAccountDataSource
import com.platform.usercenter.ac.storage.datasource.LocalSecondaryTokenDataSource
import com.platform.usercenter.ac.storage.db.UserCenterDataBase
import com.platform.usercenter.ac.storage.repository.IStorageRepository
import com.platform.usercenter.ac.storage.repository.StorageRepository
import com.platform.usercenter.basic.core.mvvm.AppExecutors

class StorageModule {

    @StorageScope
    fun provideIsOpen(): Boolean {
        // Any exception while fetching the provider or reading the flag yields false, so storage
        // reports itself closed and the failure does not escape.
        return try {
            HtClient.get().componentService.getProvider(IDiffProvider::class.java).isOpenSdk
        } catch (e: Exception) {
            false
        }
    }

    @Local
    @StorageScope
    fun provideStorage(account: LocalAccountDataSource, secondary: LocalSecondaryTokenDataSource): IStorageRepository {
        return StorageRepository(account, secondary)
    }

    @StorageScope
    fun provideAccountDao(): AccountDao {
        // BaseApp.mContext must already be set when either DAO provider runs, since both pass it
        // to getDataBase.
        return UserCenterDataBase.getDataBase(BaseApp.mContext).accountDao()
    }


    @StorageScope
    fun provideSecondaryDao(): SecondaryTokenDao {
        return UserCenterDataBase.getDataBase(BaseApp.mContext).secondaryTokenDao()
    }

    @StorageScope
    fun provideLocalAccountDataSource(dao: AccountDao): LocalAccountDataSource {
        return LocalAccountDataSource(BaseApp.mContext, AppExecutors.getInstance(), dao)
    }

    @StorageScope
    fun provideLocalSecondaryDataSource(dao: SecondaryTokenDao): LocalSecondaryTokenDataSource {
        return LocalSecondaryTokenDataSource(AppExecutors.getInstance(), dao)
    }


    @StorageScope
    fun provideAppExecutors(): AppExecutors {
        return AppExecutors.getInstance()
    }
}
