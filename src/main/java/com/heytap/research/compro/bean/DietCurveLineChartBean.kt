/*
 * Holds one line-chart point: a float value, label, timestamp and PointF position, plus bubble
 * text, contents and icon, and optional nullable heat and oil minimum and maximum bounds.
 */
package com.heytap.research.compro.bean

import android.graphics.Bitmap
import android.graphics.PointF

data class DietCurveLineChartBean(
    var value: Float = 0f,
    var label: String? = null,
    var time: Long = 0L,
    var dataPoint: PointF? = null,
    /**
     * 标签气泡相关
     */
    var bubbleText: String? = null,//item标签
    var bubbleContents: MutableList<String>? = null,
    var iconBitmap: Bitmap? = null,

    var heatMin: Float? = null,
    var heatMax: Float? = null,
    var oilMin: Float? = null,
    var oilMax: Float? = null,
)
