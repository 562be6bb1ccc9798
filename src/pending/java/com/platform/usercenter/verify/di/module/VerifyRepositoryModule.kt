/*
 * Supplies a remote verify data source built from the graph's r_2 instance, and a nested module
 * that binds VerifyRepository to IVerifyRepository.
 */
package com.platform.usercenter.verify.di.module

import com.platform.usercenter.verify.api.VerifyApi
import com.platform.usercenter.verify.repository.IVerifyRepository
import com.platform.usercenter.verify.repository.VerifyRepository
import com.platform.usercenter.verify.repository.remote.RemoteVerifyDataSource
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.r_2

@Module
class VerifyRepositoryModule {
    /**
     * A nested module is not included automatically; its binding takes effect only where a
     * component or module lists it.
     */
    @Module
    abstract class BaseRepositoryModuleBinds {
        /**
         * VerifyRepository 对象的创建方式的注入
         */
        @Binds
        abstract fun bindVerifyRepository(
                repository: VerifyRepository?): IVerifyRepository?
    }


    @Provides
    fun provideVerifyDataSource(retrofit: r_2): RemoteVerifyDataSource {
        // Unscoped, so every injection builds a new data source around the VerifyApi object that
        // retrofit.e returns.
        return RemoteVerifyDataSource(retrofit.e(VerifyApi::class.java))
    }
}
