/*
 * Provides one shared executor for SDK background work, created when the object is first used.
 * Both execute overloads simply forward their task to it.
 */
package com.oplus.ocs.wearengine.common.utils

import androidx.annotation.Keep
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min

@Keep
object WESDKThreadPool {

    //获取cpu核心数
    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    // 核心线程数量
    private val CORE_POOL_SIZE = max(2, min(CPU_COUNT - 1, 4))
    // 最大线程数量
    private val MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1
    // 非核心线程闲置时超时时长
    private const val KEEP_ALIVE_SECONDS = 30L
    private val idGenerator = AtomicInteger(0)
    /**
     * This deque has no capacity bound, so tasks wait here instead of causing threads beyond the
     * core count.
     */
    private val sPoolWorkQueue: LinkedBlockingDeque<Runnable> = LinkedBlockingDeque()
    private val sThreadFactory = ThreadFactory { r ->
        Thread(r, "WES-Thread#" + idGenerator.incrementAndGet())
    }

    /**
     * With 8 CPUs the pool gets 4 core threads and a maximum of 17. allowCoreThreadTimeOut lets
     * even core threads exit after 30 idle seconds.
     */
    @JvmStatic
    val executor: Executor =
        ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE,
            KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS,
            sPoolWorkQueue,
            sThreadFactory, ThreadPoolExecutor.CallerRunsPolicy()
        ).apply { allowCoreThreadTimeOut(true) }

    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    /**
     * Java code can't use this hyphenated JVM name, so Java callers use the Runnable overload.
     */
    @JvmStatic
    @JvmName("-execute")
    fun execute(block: () -> Unit) {
        executor.execute { block() }
    }
}
