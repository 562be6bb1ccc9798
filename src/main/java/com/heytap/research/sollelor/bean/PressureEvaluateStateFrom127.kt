package com.heytap.research.sollelor.bean

/**
 * 血压评估状态
 */
data class PressureEvaluateStateFrom127(

    var curve: MutableList<Float>? = null,

    var curveEndDate: String? = null,

    var curveFocusHourEnds: MutableList<Int>? = null,

    var curveFocusHourStarts: MutableList<Int>? = null,

    var curveStartDate: String? = null,

    var curveState: MutableList<Int>? = null,

    var dataEndTime: Long? = 0,

    var dataStartTime: Long? = 0,

    var deviceId: String? = null,

    var deviceModel: String? = null,

    var effectiveDates: MutableList<String>? = null,

    var effectiveNums: MutableList<Int>? = null,

    var state: Int = -1,

    var time: Long = 0,

    var timezone: Float? = null,

    var version: Int,

    var id: String,

    var focusEvents: MutableList<Int>? = null,

    var focusEventHourPairs: MutableList<Int>? = null,

    var effectiveSampleNum: Int = 0
)
