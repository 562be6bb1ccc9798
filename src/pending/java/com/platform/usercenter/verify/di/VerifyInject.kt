/*
 * Builds one process-wide Dagger VerifyComponent on first use and hands out it and its
 * sub-component factories. get() creates the single VerifyInject with double-checked locking. The
 * init block derives the server URL from the environment and takes a NetworkModule.Builder from
 * the public service provider when one is registered, otherwise creating its own. It then passes
 * that builder with BaseApp.mContext into DaggerVerifyComponent, and the remaining methods return
 * or delegate to the stored component.
 */
package com.platform.usercenter.verify.di

import com.oplus.ocs.talvetor.core.e_2
import com.torlevex.usercenter.api.provider.IPublicServiceProvider
import com.platform.usercenter.BaseApp
import com.platform.usercenter.ac.env.AccountUrlProvider
import com.platform.usercenter.network.NetworkModule
import com.platform.usercenter.tools.env.EnvConstantManager
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.tools.os.UCRuntimeEnvironment
import com.platform.usercenter.verify.di.component.DaggerVerifyComponent
import com.platform.usercenter.verify.di.component.VerifyBasicComponent
import com.platform.usercenter.verify.di.component.VerifyBasicOpenComponent
import com.platform.usercenter.verify.di.component.VerifyComponent
import com.platform.usercenter.verify.di.factory.VerifyComponentFactory
import com.platform.usercenter.verify.di.module.AppModule
import com.platform.usercenter.verify.di.module.VerifyNetworkModule

class VerifyInject private constructor() : VerifyComponentFactory {

    init {
        // The same environment value serves as both server and web URL; only the provider's
        // serverUrl is used afterwards, as the base URL.
        val urlString = EnvConstantManager.getInstance().ENV()
        // 创建AccountUrlProvider
        val accountUrlProvider = AccountUrlProvider.Builder()
            .serverUrl(urlString)
            .webUrl(urlString)
            .exp(UCRuntimeEnvironment.sIsExp)
            .create()
        val baseUrl = accountUrlProvider.serverUrl
        val mDebug = EnvConstantManager.getInstance().DEBUG()
        // 公共服务提供者
        var networkModuleBuilder: NetworkModule.Builder? = null
        // Kept as Any? and type-checked, so a missing or different service leaves the builder null
        // and triggers the fallback below instead of throwing.
        val service: Any? = e_2.c().a("/PublicService/provider").navigation()
        if (service is IPublicServiceProvider) {
            UCLogUtil.i("publicServiceProvider networkModuleBuilder")
            networkModuleBuilder = (service as IPublicServiceProvider).getNetworkBuilder(baseUrl, mDebug)
        }
        // 当依赖的项目未启动公共服务提供者，那么直接新创建一个
        if (networkModuleBuilder == null) {
            UCLogUtil.i("NetworkModule.Builder")
            networkModuleBuilder = NetworkModule.Builder(baseUrl)
        }
        // 创建 VerifyComponent
        mVerifyComponent = DaggerVerifyComponent.factory().create(
            BaseApp.mContext,
            AppModule(
                BaseApp.mContext, mDebug
            ),
            VerifyNetworkModule(networkModuleBuilder, baseUrl, mDebug)
        )
    }

    companion object {
        /**
         * Volatile so a thread reading INSTANCE outside the lock sees the fully constructed
         * object.
         */
        @Volatile
        private var INSTANCE: VerifyInject? = null
        /**
         * Lives in the companion but is set only in init; because instances come only from get(),
         * instance methods always read it after assignment.
         */
        private lateinit var mVerifyComponent: VerifyComponent

        fun get(): VerifyInject {
            if (INSTANCE == null) {
                synchronized(VerifyInject::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = VerifyInject()
                    }
                }
            }
            return INSTANCE!!
        }
    }

    fun getApplicationComponent(): VerifyComponent {
        return mVerifyComponent
    }

    override fun provideVerifyBasicComponentFactory(): VerifyBasicComponent.Factory {
        return mVerifyComponent.provideVerifyBasicComponentFactory()
    }

    override fun provideVerifyBasicOpenComponentFactory(): VerifyBasicOpenComponent.Factory {
        return mVerifyComponent.provideVerifyBasicOpenComponentFactory()
    }
}
