package com.heytap.research.sleep.bean

/**
 * All fields default to null, so unset counts and durations stay distinct from zero.
 */
data class SleepStartEndTimeBean(
    var fallAsleep: Long? = null,//入睡
    var sleepOut: Long? = null,//睡醒
    var goBed: Long? = null,//上床
    var getUp: Long? = null,//起床
    var nightWakeCount: Int? = null,//夜醒统计
    var nightWakeTime: Int? = null,//夜醒时长
    var napCount: Int? = null,//小睡统计
    var napTime: Int? = null,//小睡时长
    var allOtherRecords: MutableList<String>? = null, // 全部多片段睡眠记录

)
