/*
 * Configures the NetworkModule.Builder passed at construction and turns it into the r_2 instance
 * for the base URL given there. The builder first gets a first-interceptor list that holds the
 * logging interceptor only in debug, and then it is built. provideNormalRetrofit takes
 * provideNetworkModule's result as its argument, so Dagger always runs the configuration before
 * the build.
 */
package com.platform.usercenter.verify.di.module

import com.platform.usercenter.network.NetworkModule
import dagger.Module
import dagger.Provides
import okhttp3.h
import retrofit2.r_2

@Module(includes = [VerifyNetworkConfigModule::class])
class VerifyNetworkModule {
    private val mBaseUrl: String
    private val mBuilder: NetworkModule.Builder
    private val mIsDebug: Boolean

    constructor(builder: NetworkModule.Builder,
                url: String, isDebug: Boolean) {
        mBuilder = builder
        mBaseUrl = url
        mIsDebug = isDebug
    }


    @Provides
    fun provideNetworkModule(loggingInterceptor: h): NetworkModule.Builder {
        // A new list on every call; in release it stays empty, so no logging interceptor is added.
        val list: MutableList<h> = ArrayList<h>()
        if (mIsDebug) {
            list.add(loggingInterceptor)
        }
        // Changes and returns the builder this module holds, so each provisioning reconfigures
        // that one shared object.
        mBuilder.setFirstInterceptorList(list).setIsDebug(mIsDebug)
        return mBuilder
    }

    @Provides
    fun provideNormalRetrofit(builder: NetworkModule.Builder): r_2 {
        // mBaseUrl is applied here, so every r_2 this module builds shares the base address given
        // to the constructor.
        return builder.build().provideNormalRetrofit().g()
                .d(mBaseUrl)
                .e()
    }

    companion object {
        private val TAG = VerifyNetworkModule::class.java.simpleName
        private const val WEB_LOG = "web_log"
        private const val WEB_LOOK = "web_look"
    }
}
