/*
 * Converts between dp, sp and pixels using the display metrics of the application context or of a
 * given context. It also classifies the screen as a tablet by its width.
 */
package com.heytap.research.common.utils

import android.content.Context
import com.heytap.research.base.BaseApplication

object DisplayUtils {

    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val scale = BaseApplication.getInstance().applicationContext.resources
            .displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest integer. At density
        // 2.75, 10dp gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun dp2pxWithContext(
        context: Context,
        dpValue: Float
    ): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun isTablet(): Boolean {
        // Uses the current width in pixels, so the result can change with orientation.
        return BaseApplication.getInstance().applicationContext.resources.displayMetrics.widthPixels > dp2px(600f)
    }

    @JvmStatic
    fun px2dp(pxValue: Float): Int {
        val scale = BaseApplication.getInstance().applicationContext.resources
            .displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    @JvmStatic
    fun sp2px(spValue: Float): Int {
        val fontScale = BaseApplication.getInstance().applicationContext.resources
            .displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
