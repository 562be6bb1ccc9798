/*
 * Holds sleep overview counts and lists; every field has a default, so an instance can be built
 * without arguments.
 */
package com.heytap.research.lifestyle.bean

data class SleepOverviewBean(
        var classRoomCount: Int = 0,
        var correctRate: Int = 0,
        var lastDay: Int = 0,
        var lastClassRoomCount: Int = 0,
        var recordCount: Int = 0,
        var weekList: List<Int>? = null,
        var rateDatas: List<SleepData>? = null
) {
    /**
     * Element type of rateDatas, pairing an optional date with its sleepRate.
     */
    data class SleepData(
            var date: String? = null,
            var sleepRate: Int = 0
    )
}
