/*
 * Root singleton Dagger component built from the network and app modules. It exposes the screen
 * size, the shared r_2 instance and factories for the two verify subcomponents. Callers build it
 * once through Factory and must pass both module instances, because both modules take constructor
 * arguments.
 */
package com.platform.usercenter.verify.di.component

import android.content.Context
import com.platform.usercenter.verify.di.module.AppModule
import com.platform.usercenter.verify.di.module.VerifyNetworkModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.r_2

@Singleton
@Component(
    modules = [VerifyNetworkModule::class, AppModule::class]
)
interface VerifyComponent {
    @Named("width")
    fun width(): Int

    @Named("height")
    fun height(): Int

    val retrofit: r_2

    fun provideVerifyBasicComponentFactory(): VerifyBasicComponent.Factory

    fun provideVerifyBasicOpenComponentFactory(): VerifyBasicOpenComponent.Factory

    @Component.Factory
    interface Factory {
        fun create(
                @BindsInstance applicationContext: Context,
                appModule: AppModule,
                verifySysNetworkModule: VerifyNetworkModule
        ): VerifyComponent
    }
}
