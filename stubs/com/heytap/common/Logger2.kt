/* Stand-in for the phone maker's closed networking SDK's logger (also imported as log.Logger2 and logging.Logger2):
 * lines go to android.util.Log. */
package com.heytap.common

import android.util.Log

class Logger2 {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun error(tag: String, msg: String, tr: Throwable? = null) {
        Log.e(tag, msg, tr)
    }
}
