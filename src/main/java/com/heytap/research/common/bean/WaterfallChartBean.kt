package com.heytap.research.common.bean

/**
 * 瀑布图数据结构bean
 * @property lowValue [Int] 最低值
 * @property highValue [Int] 最高值
 * @property label [String] label文字
 * @property title [String] 标题
 * @property contents [List]<String> 内容列表
 * @property startTimestamp [Long] 开始时间戳
 * @property endTimestamp [Long] 结束时间戳
 */
data class WaterfallChartBean (
    var lowValue: Int = 0,
    var highValue: Int = 0,
    var label: String? = null,
    var title: String? = null,
    var contents: MutableList<String>? = null,
    var startTimestamp: Long = 0L,
    var endTimestamp: Long = 0L,
)
