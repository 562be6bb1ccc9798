/**
 * 用来操作Lifecycle的方法
 */
@file:JvmName("LifecycleUtils")

package com.heytap.research.base.utils

import app.activity.ThreadManager
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.heytap.research.base.utils.AppUtils.isDebugBuild
import com.heytap.research.base.utils.LogUtils.logError
import com.heytap.research.base.utils.LogUtils.logInfoWithTag

/**
 * 添加一个Lifecycle的监听，不在主线程时切到主线程添加，调试包会输出错误日志
 */
fun addObserver(lifecycle: Lifecycle, lifecycleObserver: LifecycleObserver) {
    // Off the main thread, the add is posted through ThreadManager.mainExecute, so the observer is
    // not yet attached when this function returns.
    if (isMainThread) {
        lifecycle.addObserver(lifecycleObserver)
    } else {
        if (isDebugBuild()) {
            logError("addObserver must in main thread")
        }
        ThreadManager.getInstance().mainExecute(Runnable { addObserverOnMain(lifecycle, lifecycleObserver) })
        logInfoWithTag("LifecycleUtils", "addLifecycleObserver: lifecycle: $lifecycle , lifecycleObserver: $lifecycleObserver")
    }
}

private fun addObserverOnMain(lifecycle: Lifecycle, lifecycleObserver: LifecycleObserver) {
    lifecycle.addObserver(lifecycleObserver)
}

/**
 * This compares the main looper with the calling thread's looper, and a thread without a looper
 * gets null, which gives false.
 */
private val isMainThread: Boolean
    get() = Looper.getMainLooper() == Looper.myLooper()

/**
 * 删除一个已经注册的监听，不在主线程时切到主线程删除，调试包会输出错误日志
 */
fun removeObserver(lifecycle: Lifecycle, lifecycleObserver: LifecycleObserver) {
    // Off the main thread, the removal is also posted, so the observer can still receive events
    // until the posted removal runs.
    if (isMainThread) {
        lifecycle.removeObserver(lifecycleObserver)
    } else {
        if (isDebugBuild()) {
            logError("removeObserver must in main thread")
        }
        ThreadManager.getInstance().mainExecute(Runnable { removeObserverOnMain(lifecycle, lifecycleObserver) })
        logInfoWithTag("LifecycleUtils", "removeLifecycleObserver: lifecycle: $lifecycle , lifecycleObserver: $lifecycleObserver")
    }
}

private fun removeObserverOnMain(lifecycle: Lifecycle, lifecycleObserver: LifecycleObserver) {
    lifecycle.removeObserver(lifecycleObserver)
}
