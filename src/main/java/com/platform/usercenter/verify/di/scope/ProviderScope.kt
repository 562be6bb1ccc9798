package com.platform.usercenter.verify.di.scope

/**
 * @ClassName ProviderScope
 */
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class ProviderScope
