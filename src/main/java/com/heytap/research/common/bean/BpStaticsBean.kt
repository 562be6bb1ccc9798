package com.heytap.research.common.bean

/**
 * No defaults, so every field must be given. Averages are Float, extremes Int.
 */
data class BpStaticsBean(
    var maxDiastolic: Int,//舒张压最大值
    var maxSystolic: Int,//收缩压最大值
    var minDiastolic: Int,//舒张压最小值
    var minSystolic: Int,//收缩压最小值
    var avgDiastolic: Float,//舒张压平均值
    var avgSystolic: Float,//收缩压平均值
    var date: String
)
