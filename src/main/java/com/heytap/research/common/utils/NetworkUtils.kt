/*
 * Checks connectivity and whether the activity behind a context is still usable.
 * isNetworkConnected returns false for a null context or when there is no active network.
 * isActivityAlive resolves the context through findActivity and requires that activity to be
 * neither finishing nor destroyed.
 */
package com.heytap.research.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.heytap.research.base.utils.findActivity

object NetworkUtils {
    private fun getActiveNetworkInfo2(context: Context): NetworkInfo? {
        val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        val cm = systemService as ConnectivityManager
        return cm.activeNetworkInfo
    }

    @JvmStatic
    fun isActivityAlive(base: Context?): Boolean {
        val activity = findActivity(base)
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        return if (context == null) {
            false
        } else {
            val info = getActiveNetworkInfo2(context)
            info != null && info.isConnected
        }
    }
}
