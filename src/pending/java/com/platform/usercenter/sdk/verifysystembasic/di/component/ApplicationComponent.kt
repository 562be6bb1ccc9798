/*
 * Declares the app-wide dependency graph, which exposes Retrofit and the
 * VerifySystemBasicComponent factory. Its Factory builds the graph from the application context
 * and a VerifySysNetworkModule, as VerifySystemAppInject.init does.
 */
package com.platform.usercenter.sdk.verifysystembasic.di.component

import android.content.Context

import com.platform.usercenter.sdk.verifysystembasic.di.module.VerifySysNetworkModule

import retrofit2.Retrofit

/**
 * Application 级别依赖注入（全局依赖）.
 *
 *
 * 全局依赖有：network (retrofit)
 */
interface ApplicationComponent {

    /**
     * 获取 Retrofit 实例.
     *
     * @return not null
     */
    val retrofit: Retrofit

    fun provideVerifySystemBasicComponentFactory(): VerifySystemBasicComponent.Factory

    interface Factory {
        fun create(
            applicationContext: Context,
            verifySysNetworkModule: VerifySysNetworkModule
        ): ApplicationComponent
    }
}
