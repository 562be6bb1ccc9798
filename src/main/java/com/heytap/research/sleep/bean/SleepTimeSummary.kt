/*
 * Holds summary sleep figures, averages and spreads, plus per-day entries nested as TimeBean
 * records; every field is mutable and starts at zero or null.
 */
package com.heytap.research.sleep.bean

/**
 * 睡眠时间汇总
 */
data class SleepTimeSummary(
    // 平均睡眠时间
    var avgSleepTime: Int = 0,
    // 平均就寝时间
    var avgBedTime: Int = 0,
    // 最长和最短的睡眠时间差距
    var sleepTimeDifference: Int? = 0,
    // 最早和最晚的入睡时间差距
    var bedTimeDifference: Int? = 0,
    // 已记录的睡眠时间段
    var sleepTimeList: MutableList<TimeBean>? = null,
) {
    /**
     * One recorded day: a date string with its sleep and bed times, each null by default.
     */
    data class TimeBean(
        var date: String? = null,
        var sleepTime: Int? = null,
        var bedTime: Int? = null
    )
}
