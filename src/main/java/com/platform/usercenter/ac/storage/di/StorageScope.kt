/*
 * Runtime-retained scope annotation, placed on the storage component interfaces and on the
 * StorageModule provider methods.
 */
package com.platform.usercenter.ac.storage.di

import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class StorageScope
