/*
 * Keeps a set of listener proxies and posts each value to all of them, remembering the last sticky
 * value so that a newly registered listener gets it at once. Subclasses can override valuesEqual
 * and merge to change how a sticky value is compared with, and combined into, the stored one.
 */
package com.oplus.ocs.wearengine.core

import java.util.concurrent.CopyOnWriteArrayList

abstract class AnyListenerManager {

    private val mListeners = CopyOnWriteArrayList<AnyListenerProxy>()

    private var mCurrentValue: Any? = null

    private val lock = Any()

    fun register(listener: AnyListenerProxy) {
        // 防止重复添加
        if (!mListeners.contains(listener)) {
            mListeners.add(listener)
            // 新注册的监听者，发送上一次值
            mCurrentValue?.let { listener.post(it) }
        }
        Logger2.debug(TAG, "register size = ${mListeners.size}")
    }

    fun unregister(listener: AnyListenerProxy) {
        mListeners.remove(listener)
        Logger2.debug(TAG, "unregister size = ${mListeners.size}")
    }

    fun isEmpty(): Boolean {
        return mListeners.size == 0
    }

    protected open fun valuesEqual(currentValue: Any?, newValue: Any?): Boolean {
        return if (currentValue != null) {
            currentValue == newValue
        } else newValue == null
    }

    /**
     * Only sticky updates are compared, merged and stored under the lock, and an equal sticky
     * value returns early without posting. Non-sticky values go to every listener unmerged and
     * leave the stored value as it is. The result tells whether any listener is registered.
     */
    fun update(newValue: Any?, isSticky: Boolean): Boolean {
        var realNewValue = newValue
        if (isSticky) {
            synchronized(lock) {
                if (valuesEqual(mCurrentValue, newValue)) {
                    return mListeners.isNotEmpty()
                }
                realNewValue = merge(mCurrentValue, realNewValue)
                if (isSticky) {
                    mCurrentValue = realNewValue
                }
            }
        }
        for (listenerProxy in mListeners) {
            listenerProxy.post(realNewValue)
        }
        return mListeners.isNotEmpty()
    }

    protected open fun merge(current: Any?, new: Any?): Any? = new

    companion object {
        private const val TAG = "AnyListenerManager"
    }
}
