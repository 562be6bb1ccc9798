package com.heytap.research.common.bean

/**
 * Each bar holds a high and a low for systolic and diastolic. Unset values default to zero, while
 * time stays null.
 */
data class BpBarChartBean(
    var label: String? = null,
    //柱状图时间
    var bubbleTitle: String? = null, //气泡标题
    var systolicHighValue: Int = 0, //收缩压 高值
    var systolicLowValue: Int = 0,//收缩压 低值
    var diastolicHighValue: Int = 0, //舒张压 高值
    var diastolicLowValue: Int = 0, //舒张压 低值
    var systolicDescription: String? = null,
    var diastolicDescription: String? = null,
    var startTimestamp: Long = 0, //选中时间戳
    var endTimestamp: Long = 0,//日视图选中时间戳
    var time: Long? = null //实际时间戳
)
