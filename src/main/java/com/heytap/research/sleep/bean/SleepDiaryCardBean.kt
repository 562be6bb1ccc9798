/*
 * Carries the values for a sleep diary card; every field is mutable and starts null, except the
 * two diary status flags, which start false.
 */
package com.heytap.research.sleep.bean

data class SleepDiaryCardBean (
    var sleepStatus: Int? = null,
    var sleepRate: Int? = null,
    var rateDifference: Int? = null,
    var mood: Int? = null,
    var moodName: String? = null,
    var goBed: Long? = null,
    var yesterdayDiaryStatus: Boolean = false,
    var todayDiaryStatus: Boolean = false,
    var frequency: String? = null,
    var sleepFeel: String? = null
)
