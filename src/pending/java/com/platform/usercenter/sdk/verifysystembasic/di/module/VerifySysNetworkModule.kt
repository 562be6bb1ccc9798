/*
 * Supplies the graph's network pieces from a prebuilt NetworkModule.Builder and a
 * VerifyClientConfig. provideNetworkModule adds interceptors to the builder, and
 * provideNormalRetrofit builds it and rebases the resulting Retrofit on the config's server URL.
 * For the interceptors to apply, the first must run on the builder before the second.
 */
package com.platform.usercenter.sdk.verifysystembasic.di.module

import com.platform.usercenter.network.NetworkModule
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyClientConfig
import com.platform.usercenter.sdk.verifysystembasic.intercepter.SdkHeaderInterceptor

import okhttp3.Interceptor

import retrofit2.Retrofit

/**
 * 网络依赖模块.
 */
class VerifySysNetworkModule internal constructor(
    private val mBuilder: NetworkModule.Builder,
    private val verifyClientConfig: VerifyClientConfig
) {

    /**
     * Mutates and returns the same builder. The logging interceptor is put first only in debug
     * mode, and SdkHeaderInterceptor is always set last.
     */
    fun provideNetworkModule(loggingInterceptor: Interceptor): NetworkModule.Builder {
        val interceptor: MutableList<Interceptor> = ArrayList()
        // debug 模式下, 才打印网络日志.
        if (verifyClientConfig.isDebug) {
            interceptor.add(loggingInterceptor)   //输出接口日志
        }
        mBuilder.setFirstInterceptorList(interceptor).setIsDebug(verifyClientConfig.isDebug)
        mBuilder.setLastInterceptorList(listOf(SdkHeaderInterceptor()))
        return mBuilder
    }

    /**
     * 添加完网络依赖, 输出 Retrofit 实例.
     *
     */
    fun provideNormalRetrofit(builder: NetworkModule.Builder): Retrofit {
        // 还是用网络请求通用配置, add 网络日志输出打印
        return builder.build()
            .provideNormalRetrofit()
            .newBuilder()
            .baseUrl(verifyClientConfig.serverUrl)
            .build()
    }

    fun provideVerifyClientConfig(): VerifyClientConfig {
        return verifyClientConfig
    }

    companion object {
        /**
         * WEB_LOG:web日志.
         */
        private const val WEB_LOG = "web_log"
        private val TAG = VerifySysNetworkModule::class.java.simpleName
    }
}
