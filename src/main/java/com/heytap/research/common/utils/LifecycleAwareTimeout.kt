/*
 * Runs onTimeout once on the main thread through ThreadManager after timeoutMillis of time spent
 * between pauses. The constructor registers the instance as a lifecycle observer. start()
 * schedules the task, onPause removes it and stores the time left, and onResume schedules that
 * remainder again. cancel(), which onDestroy also calls, removes both the pending task and the
 * observer. A non-null timeoutTask marks a pending run.
 */
package com.heytap.research.common.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.activity.ThreadManager
import com.heytap.research.base.utils.LogUtils

/**
 * 延时定时器工具类
 * 特性：
 * 1. 自动绑定 LifecycleOwner，避免内存泄漏
 * 2. 支持暂停/恢复，可控制定时器何时开始倒计
 * 3. 支持生命周期，生命周期 <= ON_PAUSE 时暂停定时器
 */
class LifecycleAwareTimeout(
    private val lifecycleOwner: LifecycleOwner,
    private val timeoutMillis: Long,
    private val onTimeout: () -> Unit
) : DefaultLifecycleObserver {

    private var timeoutTask: Runnable? = null

    private var startTimeMillis: Long = 0
    private var remainingMillis: Long = timeoutMillis
    // 是否因生命周期 ON_PAUSE 而暂停
    private var paused = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * 启动定时器
     * 注意：必须显式调用此方法，在生命周期 <= ON_PAUSE 时暂停
     */
    fun start() {
        // A second start() while a run is pending is ignored. During a pause timeoutTask is null,
        // so start() restarts from the full timeout.
        if (timeoutTask != null) return
        startTimeMillis = System.currentTimeMillis()
        remainingMillis = timeoutMillis
        paused = false
        schedule(remainingMillis)
    }

    /**
     * 取消定时器
     */
    fun cancel() {
        timeoutTask?.let {
            ThreadManager.getInstance().removeMainCallbacks(it)
            timeoutTask = null
        }

        lifecycleOwner.lifecycle.removeObserver(this)
        LogUtils.logInfoWithTag("LifecycleAwareTimeout", "Timeout cancel")
    }

    private fun schedule(delay: Long) {
        val task = Runnable {
            if (!paused) {
                onTimeout()
                timeoutTask = null
            }
        }
        timeoutTask = task
        delay.let{ ThreadManager.getInstance().mainExecuteDelayed(timeoutTask, it) }
    }

    /**
     * 生命周期回调，实现 <= ON_PAUSE 自动暂停
     */

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // 只有在运行中且尚未暂停时才暂停
        if (timeoutTask != null && !paused) {
            paused = true
            val elapsed = System.currentTimeMillis() - startTimeMillis
            // Time elapsed since the last start or resume is subtracted. For example, a 10,000 ms
            // timeout paused after 4,000 ms keeps 6,000 ms for onResume to schedule.
            remainingMillis = (remainingMillis - elapsed).coerceAtLeast(0)

            // 移除当前任务
            timeoutTask?.let {
                ThreadManager.getInstance().removeMainCallbacks(it)
                timeoutTask = null
            }

            LogUtils.logInfoWithTag("LifecycleAwareTimeout", "Timeout paused, remaining: $remainingMillis ms")
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // 只有在暂停状态且仍有剩余时间时才恢复
        if (paused && remainingMillis > 0) {
            paused = false
            startTimeMillis = System.currentTimeMillis()
            schedule(remainingMillis)
            LogUtils.logInfoWithTag("LifecycleAwareTimeout", "Timeout resumed, remaining: $remainingMillis ms")
        }
    }

    companion object
}
