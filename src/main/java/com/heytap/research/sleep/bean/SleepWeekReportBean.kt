/*
 * Groups weekly sleep averages and rate extremes with nullable per-date lists of time and rate
 * entries, whose types are nested below.
 */
package com.heytap.research.sleep.bean

data class SleepWeekReportBean(
    var avgBedTime: Int = 0,
    var avgSleepRate: Int = 0,
    var avgSleepTime: Int = 0,
    var maxSleepRate: Int = 0,
    var minSleepRate: Int = 0,
    var sleepRateList: List<SleepWeekReportRate>? = null,
    var sleepTimeList: List<SleepWeekReportTime>? = null
) {
    /**
     * Element type of sleepTimeList, keyed by a nullable date string.
     */
    data class SleepWeekReportTime(
        var bedTime: Int = 0,
        var date: String? = null,
        var sleepTime: Int = 0,
        var beforeSleepTime: Int = 0
    )

    /**
     * Element type of sleepRateList; validStatus is a nullable string.
     */
    data class SleepWeekReportRate(
        var date: String? = null,
        var sleepRate: Int = 0,
        var validStatus: String? = null
    )
}
