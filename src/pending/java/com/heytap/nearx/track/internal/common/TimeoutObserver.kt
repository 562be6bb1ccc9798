/*
 * Delivers a value to onDataReady exactly once. Delivery happens either when sendData is called,
 * or after the delay, when the work handler runs this object with the constructor's data.
 */
package com.heytap.nearx.track.internal.common

import com.oplus.ocs.talvetor.core.getWorkHandler
import com.oplus.ocs.talvetor.core.runOnThread
import java.util.concurrent.atomic.AtomicBoolean

abstract class TimeoutObserver<T>(val data: T? = null, delay: Long = 3 * 1000L, private val callbackOnMainThread: Boolean = false) : Runnable {
    private val sent = AtomicBoolean(false)

    init {
        getWorkHandler().postDelayed(this, delay)
    }

    fun sendData(data: T?) {
        // Only the first of sendData and the timeout wins; later calls do nothing.
        if (sent.compareAndSet(false, true)) {
            getWorkHandler().removeCallbacks(this)
            runOnThread(callbackOnMainThread) {
                onDataReady(data)
            }
        }
    }

    override fun run() {
        sendData(data)
    }

    abstract fun onDataReady(data: T?)
}
