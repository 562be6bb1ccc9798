/*
 * Provides the repository layer at activity scope. A bind declaration maps
 * VerifySysBasicRepository to IVerifySysBasicRepository, and provideVerifySysDataSource turns the
 * graph's Retrofit into a VerifySysBasicApi wrapped in a RemoteVerifySysBasicDataSource.
 */
package com.platform.usercenter.sdk.verifysystembasic.di.module

import com.platform.usercenter.sdk.verifysystembasic.api.VerifySysBasicApi
import com.platform.usercenter.sdk.verifysystembasic.di.scope.ActivityScope
import com.platform.usercenter.sdk.verifysystembasic.repository.IVerifySysBasicRepository
import com.platform.usercenter.sdk.verifysystembasic.repository.VerifySysBasicRepository
import com.platform.usercenter.sdk.verifysystembasic.repository.remote.RemoteVerifySysBasicDataSource

import retrofit2.Retrofit

/**
 * 同时依赖 DataSource + Retrofit.
 */
class VerifySysRepositoryModule {

    abstract class BaseRepositoryModuleBinds {
        @ActivityScope
        abstract fun bindVerifySysRepository(repository: VerifySysBasicRepository?): IVerifySysBasicRepository?
    }

    /**
     * 依赖 [Retrofit], 创建 [VerifySysBasicApi] 并提供 [RemoteVerifySysBasicDataSource].
     */
    @ActivityScope
    fun provideVerifySysDataSource(retrofit: Retrofit): RemoteVerifySysBasicDataSource {
        // The API proxy takes its base URL and interceptors from the Retrofit passed in.
        val verifySysBasicApi = retrofit.create(
            VerifySysBasicApi::class.java
        )
        return RemoteVerifySysBasicDataSource(verifySysBasicApi)
    }
}
