package com.heytap.research.common.utils

import android.annotation.SuppressLint
import android.content.Context
import com.heytap.research.base.BaseApplication

/**
 * Screen sizes (written for the missing common ScreenUtil, members as its callers use them).
 */
object ScreenUtil {

    /** Width of the display in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()

    /** Height of the system status bar in pixels, 0 where the system gives none. */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = BaseApplication.getInstance().resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
