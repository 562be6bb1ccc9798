package com.platform.usercenter.verify.di.scope

/**
 * @ClassName ActivityScope
 */
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
