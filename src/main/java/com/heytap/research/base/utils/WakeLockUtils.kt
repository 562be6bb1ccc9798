/*
 * Keeps one shared partial wake lock, creating it lazily and acquiring it only when it is not
 * held, so repeated acquire calls do not stack. Both methods are synchronized on the object.
 * Release drops the instance, so the next acquire builds a fresh lock.
 */
package com.heytap.research.base.utils

import android.content.Context
import android.os.PowerManager
import java.util.Calendar

/**
 * wakeLock包装类
 */
object WakeLockUtils {

    private var wakeLock: PowerManager.WakeLock? = null

    @JvmStatic
    @Synchronized
    fun acquireWakeLock(context: Context): PowerManager.WakeLock? {
        if (null == wakeLock) {
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WakeLockUtils::class.java.name)
        }
        if (wakeLock?.isHeld != true) {
            wakeLock?.setReferenceCounted(true)
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(System.currentTimeMillis())
            wakeLock?.acquire()
        }

        return wakeLock
    }

    @JvmStatic
    @Synchronized
    fun releaseWakeLock() {
        if (null != wakeLock) {
            if (wakeLock?.isHeld == true) {
                wakeLock?.release()
            }
            wakeLock = null
        }
    }
}
