/*
 * Holds the library-wide dependency graph. init builds an ApplicationComponent from the server and
 * static URLs, wires VerifySysHeader into the network builder and a debug-aware client config, and
 * then runs the generated register. The component lives in a companion lateinit field that every
 * instance shares, so init must run before applicationComponent or
 * provideVerifySystemBasicComponentFactory is used; otherwise Kotlin throws for the uninitialized
 * property. The instance getter creates one object lazily with double-checked locking, and it
 * uploads a trace with the caller's stack when init has not yet run.
 */
package com.platform.usercenter.sdk.verifysystembasic.di

import android.content.Context
import android.util.Log

import com.platform.usercenter.network.NetworkModule
import com.platform.usercenter.sdk.verifysystembasic.TechnologyTrace
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyClientConfig
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifySysHeader
import com.platform.usercenter.sdk.verifysystembasic.di.component.ApplicationComponent
import com.platform.usercenter.sdk.verifysystembasic.di.component.DaggerApplicationComponent
import com.platform.usercenter.sdk.verifysystembasic.di.component.VerifySystemBasicComponent
import com.platform.usercenter.sdk.verifysystembasic.di.module.VerifySysNetworkModule
import com.platform.usercenter.sdk.verifysystembasic.trace.rumtime.VerifySysAutoTrace
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.verifysystembasic.verifybasic.GeneratedRegister

class VerifySystemAppInject : VerifySystemAppComponentFactory {

    /**
     * 获取 [ApplicationComponent] 实例.
     *
     * @return not null
     */
    val applicationComponent: ApplicationComponent
        get() = mApplicationComponent

    /**
     * Delegates to the shared component, so it throws if init has not been called.
     */
    override fun provideVerifySystemBasicComponentFactory(): VerifySystemBasicComponent.Factory {
        return mApplicationComponent.provideVerifySystemBasicComponentFactory()
    }

    companion object {

        const val TAG = "VerifySystemAppInject"

        /**
         * Set only by init; the instance getter reads it to detect use before initialization.
         */
        var mHasInit = false

        var INSTANCE: VerifySystemAppInject? = null

        /**
         * 单例的 [VerifySystemAppInject] 实例.
         *
         * @return VerifySystemBasic lib 级别单例的 [VerifySystemAppInject] 实例
         */
        val instance: VerifySystemAppInject
            get() {
                if (!mHasInit) {
                    // The stack of a fresh RuntimeException records who asked early, along with
                    // the thread name and tag; the instance is still created and returned
                    // afterwards.
                    VerifySysAutoTrace.get().upload(
                        TechnologyTrace.checkHasInit(
                            Log.getStackTraceString(RuntimeException()),
                            Thread.currentThread().name, TAG
                        )
                    )
                    UCLogUtil.i("VerifySystemAppInject", "mHasInit = false")
                }
                // The outer check skips locking once the instance exists, and the inner check
                // stops two racing threads from each creating one.
                if (INSTANCE == null) {
                    synchronized(VerifySystemAppInject::class.java) {
                        if (INSTANCE == null) {
                            INSTANCE =
                                VerifySystemAppInject()
                        }
                    }
                }
                return INSTANCE!!
            }

        /**
         * Shared by all instances and reassigned on each init call, so a repeated init replaces
         * the graph.
         */
        private lateinit var mApplicationComponent: ApplicationComponent

        /**
         * 初始化.
         * 网络请求参数初始化.
         * 注入依赖初始化.
         *
         * @param context   context
         * @param serverUrl 服务器地址
         * @param staticUrl 静态资源地址
         * @param isDebug   是否打开 debug
         * @return VerifySystemBasic lib 级别单例的 ApplicationComponent 注册表实例
         */
        @JvmStatic
        fun init(context: Context, serverUrl: String, staticUrl: String, isDebug: Boolean): ApplicationComponent {
            mHasInit = true
            // The same serverUrl feeds both the network builder and the client config, and the
            // component receives only the application context.
            mApplicationComponent = DaggerApplicationComponent
                .factory()
                .create(
                    context.applicationContext,
                    VerifySysNetworkModule(
                        NetworkModule.Builder(serverUrl).setBizHeaderManager(VerifySysHeader()),
                        VerifyClientConfig.Builder(context)
                            .isDebug(isDebug)
                            .serverUrl(serverUrl)
                            .staticUrl(staticUrl)
                            .create()
                    )
                )

            GeneratedRegister.init()

            return mApplicationComponent
        }
    }
}
