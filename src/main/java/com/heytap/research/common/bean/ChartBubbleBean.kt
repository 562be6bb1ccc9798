/*
 * Holds a chart bubble's title, text lines and icon colors, all nullable.
 */
package com.heytap.research.common.bean

data class ChartBubbleBean(
    var title: String? = null,
    var contents: List<String>? = null,
    var iconColors: List<Int>? = null,
)
