/*
 * Abstract module that can't be instantiated and only groups the repository, helper and network
 * config modules so one include brings in all three.
 */
package com.platform.usercenter.verify.di.module

import dagger.Module

@Module(
        includes = [VerifyRepositoryModule::class, HelperModule::class, VerifyNetworkConfigModule::class]
)
abstract class BaseUiModule private constructor()
