/*
 * Provides ProtocolHelper without a scope, so each injection point gets a new instance.
 */
package com.platform.usercenter.verify.di.module

import com.platform.usercenter.basic.core.mvvm.ProtocolHelper
import dagger.Module
import dagger.Provides

@Module
class HelperModule {
    @Provides
    fun provideProtocolHelper(): ProtocolHelper {
        return ProtocolHelper()
    }
}
