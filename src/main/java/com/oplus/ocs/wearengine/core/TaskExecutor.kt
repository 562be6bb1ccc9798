/*
 * Runs blocks on one shared background thread pool and names each new thread from an increasing
 * counter. The core size is the CPU count minus one, clamped to 2..4. The maximum is twice the CPU
 * count plus one. Idle threads, core ones included, exit after 30 seconds.
 */
package com.oplus.ocs.wearengine.core

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor.CallerRunsPolicy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min

object TaskExecutor {
    private val threadCounter = AtomicInteger(0)
    private val executor: ThreadPoolExecutor

    init {
        val cpuCoreNum = Runtime.getRuntime().availableProcessors()
        // With 8 cores, min(7, 4) gives 4. With 2 cores, min(1, 4) gives 1, which max raises to 2.
        val corePoolSize = max(2, min(cpuCoreNum - 1, 4))

        val threadFactory = ThreadFactory { runnable ->
            newThread(runnable)
        }

        val workQueue: LinkedBlockingDeque<Runnable> = LinkedBlockingDeque()

        executor = ThreadPoolExecutor(
            /* corePoolSize = */
            corePoolSize,  // 线程池核心线程数
            /* maximumPoolSize = */
            2 * cpuCoreNum + 1, // 线程池最大线程数
            /* keepAliveTime = */
            30L,  // 保持存活时间
            /* unit = */
            TimeUnit.SECONDS,  // 时间单位
            /* workQueue = */
            workQueue,  // 等待队列
            /* threadFactory = */
            threadFactory,  // 创建线程的工厂类匿名实现
            /* handler = */
            CallerRunsPolicy() // 直接运行策略
        )

        executor.allowCoreThreadTimeOut(true)

    }

    private fun newThread(runnable: Runnable): Thread {
        // Threads are named WES-B #1, #2 and so on, because the counter is shared by every thread
        // the pool creates.
        return Thread(runnable, "WES-B #${threadCounter.incrementAndGet()}")
    }

    fun execute(block: () -> Unit) {
        executor.execute {
            runBlock(block)
        }
    }

    private fun runBlock(block: () -> Unit) {
        block()
    }
}
