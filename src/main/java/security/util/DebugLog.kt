package security.util

import android.util.Log

object DebugLog {
    private var enableDebugLog: Boolean = false

    /**
     * 容错出口
     * @param tag String
     * @param msg String
     * @param throwable Throwable
     */
    fun warn(tag: String = "TLog", msg: String = "", throwable: Throwable) {
        // Silent unless enableDebugLog is true; it starts false and nothing in this object sets
        // it.
        if (!enableDebugLog) return
        Log.w(tag, msg, throwable)
    }
}
