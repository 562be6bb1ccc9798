/*
 * Dagger subcomponent in ProviderScope that injects VerifyProvider; each create() on its factory
 * starts a new scope instance.
 */
package com.platform.usercenter.verify.di.component

import com.platform.usercenter.verify.di.scope.ProviderScope
import com.platform.usercenter.verify.provider.VerifyProvider
import dagger.Subcomponent

@ProviderScope
@Subcomponent
interface VerifyBasicOpenComponent {
    fun inject(target: VerifyProvider?)

    @Subcomponent.Factory
    interface Factory {
        fun create(): VerifyBasicOpenComponent
    }
}
