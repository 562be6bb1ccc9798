package com.heytap.research.common.bean

/**
 * Des: 统计折线图数据模型
 */
data class LineChartBean(
    //时间戳
    var timestamp: Long = 0,
    //取值
    var value: Int = 0
)
