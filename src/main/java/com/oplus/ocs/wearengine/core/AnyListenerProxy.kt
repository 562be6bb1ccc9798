package com.oplus.ocs.wearengine.core

import android.os.Handler
import android.os.Looper

/**
 * 使用 AnyListenerProxy 包装 listener 使得回调在调用的线程执行
 *
 * @param looper 调用 [AnyListenerProxy] 的 Looper。发布一个回到这个 Looper 线程的任务来代理 listener 的调用。
 * 如果 provider 在一条后台线程注册回调，或者仅从 provider 线程 单独获取数据，可以通过它的 [Looper] 作用于这个参数，例如： Looper.getMainLooper()
 */
class AnyListenerProxy(
    private val looper: Looper,
    private val anyListener: AnyListener
) {
    /**
     * Calls go to the listener on this looper's thread, not the caller's thread.
     */
    private val handler = Handler(looper)

    private fun deliver(proxy: AnyListenerProxy, result: Any?) {
        proxy.anyListener.onChanged(result)
    }

    /**
     * 在 Looper 中添加一个 result。
     */
    fun post(result: Any?) {
        // Delivery is asynchronous; result is captured now and handed over when the looper runs
        // the task.
        handler.post {
            deliver(this, result)
        }
    }

    /**
     * Equality uses both looper and listener, so registering the same listener on the same looper
     * again is ignored by the manager.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnyListenerProxy) return false

        if (this.looper != other.looper) return false
        if (this.anyListener != other.anyListener) return false
        return true
    }

    override fun hashCode(): Int {
        var result = looper.hashCode()
        result = 31 * result + anyListener.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnyListenerProxy(looper=$looper, anyListener=$anyListener)"
    }

}
