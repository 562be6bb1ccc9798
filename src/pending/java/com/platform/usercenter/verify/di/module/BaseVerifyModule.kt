/*
 * dagger.android module that generates an AndroidInjector subcomponent for each listed activity,
 * fragment and provider type. Dagger reads only the method signatures, so the abstract methods
 * have no body and are never called directly.
 */
package com.platform.usercenter.verify.di.module

import com.platform.usercenter.verify.provider.VerifyProvider
import com.platform.usercenter.verify.ui.VerifyFragment
import com.platform.usercenter.verify.ui.VerifyMainActivity
import com.platform.usercenter.verify.ui.VerifyMainFragment
import com.platform.usercenter.verify.ui.VerifySuccessFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class BaseVerifyModule private constructor() {
    @ContributesAndroidInjector
    abstract fun verifyFragmentInject(): VerifyFragment?


    @ContributesAndroidInjector
    abstract fun verifyMainFragmentInject(): VerifyMainFragment?

    @ContributesAndroidInjector
    abstract fun verifyActivityInject(): VerifyMainActivity?

    @ContributesAndroidInjector
    abstract fun verifySuccessFragmentInject(): VerifySuccessFragment

    /**
     * The return type names the injection target, so the generated injector serves VerifyProvider.
     */
    @ContributesAndroidInjector
    abstract fun verifyProvider(): VerifyProvider?
}
