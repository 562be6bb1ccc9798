/* Stand-in for the phone maker's closed networking SDK's memory cache: lists by key, read through a loader on a miss. */
package com.heytap.common

import java.util.concurrent.ConcurrentHashMap

class HeyUnionCache private constructor() {
    private val entries = ConcurrentHashMap<String, List<Any?>>()

    /** Reads go through loader when the key has no entry; what it loads is kept. */
    fun <T> withLoader(loader: () -> List<T>): Reader<T> = Reader(loader)

    fun writer(): Writer = Writer()

    inner class Reader<T>(private val loader: () -> List<T>) {
        fun read(key: String): Value<T> = Value(key, loader)
    }

    inner class Value<T>(private val key: String, private val loader: () -> List<T>) {
        @Suppress("UNCHECKED_CAST")
        fun get(): List<T> = entries[key] as List<T>? ?: loader().also { if (it.isNotEmpty()) entries[key] = it }
    }

    inner class Writer {
        fun put(key: String, values: List<Any?>) {
            entries[key] = values.toList()
        }
    }

    companion object {
        fun create(): HeyUnionCache = HeyUnionCache()
    }
}
