/* Stand-in for the wear-engine SDK's log helper (missing from the tree): called members only, to android.util.Log. */
package com.oplus.ocs.wearengine.core

import android.util.Log

object Logger2 {
    private const val TAG = "WearEngine"

    @JvmStatic fun d(tag: String, msg: String) { Log.d(TAG, "$tag: $msg") }
    @JvmStatic fun debug(tag: String, msg: String) = d(tag, msg)
    @JvmStatic fun i(tag: String, msg: String) { Log.i(TAG, "$tag: $msg") }
    @JvmStatic fun info(tag: String, msg: String) = i(tag, msg)
    @JvmStatic fun log(tag: String, msg: String) = i(tag, msg)
    @JvmStatic fun w(tag: String, msg: String) { Log.w(TAG, "$tag: $msg") }
    @JvmStatic fun e(tag: String, msg: String) { Log.e(TAG, "$tag: $msg") }
    @JvmStatic fun error(tag: String, msg: String) = e(tag, msg)
}
