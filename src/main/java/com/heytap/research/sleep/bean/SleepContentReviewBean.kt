/*
 * Holds a sleep review summary with an optional list of chart records. Every property has a
 * default, so an instance can be built with no arguments.
 */
package com.heytap.research.sleep.bean

data class SleepContentReviewBean(
    var avgSleepEfficiency: Int = 0,
    var chart: List<Chart>? = null,
    var courseCount: Int = 0,
    var content: List<String>? = null,
    var maxSleepEfficiency: Int = 0,
    var projectId: Int = 0,
    var sleepEfficiencyMsg: String? = null,
    var stageName: String? = null,
    var userStageDays: Int = 0,
    var moodText: String? = null,
    var stageDay: Int = 0
) {

    /**
     * Chart values are nullable and default to null, so an absent value stays distinct from zero,
     * unlike the outer Int fields, which default to 0.
     */
    data class Chart(
        var dateIndex: String? = null,
        var mood: Int? = null,
        var sleepEfficiency: Int? = null,
        var moodScore: Int? = null,
        var sleepEfficiencyStatus: Int? = null,
        var nightWakeTime: Int? = null,
        var sleepLatency: Int? = null,
        var totalBedTime: Int? = null,
        var totalSleepTime: Int? = null

    )
}
