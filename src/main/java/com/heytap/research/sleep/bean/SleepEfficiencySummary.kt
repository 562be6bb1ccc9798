/*
 * Compares sleep rates per date for this week and last week, with a maximum, a difference and a
 * tip.
 */
package com.heytap.research.sleep.bean

data class SleepEfficiencySummary(
    var maxSleepRate: Int = 0,
    var rateDifference: Int = 0,
    var date: String? = null,
    var sleepRateTip: String? = null,
    var thisWeekSleepRateList: List<Efficiency>? = null,
    var lastWeekSleepRateList: List<Efficiency>? = null
) {
    /**
     * sleepRate has no default, so every entry must pass it, even as null.
     */
    data class Efficiency(
        var date: String? = null,
        var sleepRate: Int?
    )
}
