/*
 * Dagger subcomponent in ActivityScope that injects the verify activity and its fragments. A
 * parent component hands out its factory, and each create() call starts a fresh scope, so
 * ActivityScope bindings are shared only among targets injected through the same instance.
 */
package com.platform.usercenter.verify.di.component

import com.platform.usercenter.verify.di.scope.ActivityScope
import com.platform.usercenter.verify.ui.VerifyFragment
import com.platform.usercenter.verify.ui.VerifyMainActivity
import com.platform.usercenter.verify.ui.VerifyMainFragment
import com.platform.usercenter.verify.ui.VerifySuccessFragment
import dagger.Subcomponent

@ActivityScope
@Subcomponent
interface VerifyBasicComponent {
    fun inject(target: VerifyFragment?)

    fun inject(target: VerifyMainFragment?)

    fun inject(target: VerifyMainActivity?)

    fun inject(target: VerifySuccessFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): VerifyBasicComponent
    }
}
