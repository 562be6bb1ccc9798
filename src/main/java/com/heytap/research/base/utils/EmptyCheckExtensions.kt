@file:JvmName("EmptyCheckExtensions")

package com.heytap.research.base.utils

/** Kotlin forms of EmptyCheckUtils: null for an empty string or list. */
fun String.nullIfEmptyString(): String? = ifEmpty { null }

fun <T> List<T>.nullIfEmptyList(): List<T>? = ifEmpty { null }
