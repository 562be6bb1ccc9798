package com.heytap.research.sleep.bean

import android.graphics.Bitmap
import android.graphics.PointF

/**
 * 曲线图数据对象
 */
data class LineChartBean(
    var value: Float = 0f,
    var label: String = "",
    var time: Long = 0,
    var dataPoint: PointF? = null,
    var bubbleText: String? = null,
    var iconBitmap: Bitmap? = null
)
