package com.heytap.research.sleep.bean

import android.graphics.Color

/**
 *柱状图数据对象
 */
data class BarChartBean(
    var xLabel: String = "",
    var yValue: Float = 0f,
    var barStartColor: Int = Color.WHITE,
    var barEndColor: Int = Color.WHITE,
    var barInvalidColor: Int = Color.WHITE,
    var isInvalidData: Boolean = false,
    var description: String? = null,
    var bubbleLabel: String? = null,
    var yValues: List<Float?>? = null,
    var barColors: List<Int>? = null
)
