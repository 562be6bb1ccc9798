/*
 * Mutable record pairing a float value and long time with an optional label, PointF, bubble
 * strings and Bitmap; every field defaults to zero or null.
 */
package com.heytap.research.common.bean

import android.graphics.Bitmap
import android.graphics.PointF

data class CurveLineChartBean(
        var value: Float = 0f,
        var label: String? = null,
        var time: Long = 0,
        var dataPoint: PointF? = null,
        var bubbleText: String? = null,
        var bubbleContents: List<String>? = null,
        var iconBitmap: Bitmap? = null
)
