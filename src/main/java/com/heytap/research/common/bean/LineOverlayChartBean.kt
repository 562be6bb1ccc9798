/*
 * Holds one x-axis label of an overlaid bar chart, with its bubble title and child bars.
 */
package com.heytap.research.common.bean

/**
 * Des: 叠加柱子 折线图
 */
data class LineOverlayChartBean(
    var xLabel: String? = null,
    var bubbleTitle: String? = null,
    var childBars: List<ChildBar>? = null
){
   /**
    * Start and end values, start and end colors and bubble texts are nullable lists, null by
    * default.
    */
   data class ChildBar(
       var yStartValue: List<Float>? = null,
       var yEndValue: List<Float>? = null,
       var barStartColor: List<Int>? = null,
       var barEndColor: List<Int>? = null,
       var bubbleContents: List<String>? = null,
       var bubbleColors: List<Int>? =null,
       var barInvalidColor: Int = -1,
       var isInvalidData: Boolean = false
   )
}
