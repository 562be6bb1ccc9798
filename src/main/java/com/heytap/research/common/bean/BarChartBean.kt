/*
 * Describes one x-axis slot of a bar chart with optional child bars.
 */
package com.heytap.research.common.bean

import android.graphics.Color

data class BarChartBean(var xLabel: String = "", var bubbleLabel: String? = null, var childBars: List<ChildBar>? = null) {

    /**
     * Start and end colors both default to Color.WHITE.
     */
    data class ChildBar(
            var yValue: Float = 0f,
            var barStartColor: Int = Color.WHITE,
            var barEndColor: Int = Color.WHITE,
            var description: String? = null
    )
}
