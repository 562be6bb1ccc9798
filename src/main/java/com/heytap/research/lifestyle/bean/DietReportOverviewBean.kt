/*
 * Summary figures for a diet report; every property has a default, so any may be omitted.
 */
package com.heytap.research.lifestyle.bean

data class DietReportOverviewBean(
        var analyseCount: Int = 0,
        var classRoomCount: Int = 0,
        var correctRate: Int = 0,
        var dietDataList: List<DietData>? = null,
        var lastClassRoomCount: Int = 0,
        var recordCount: Int = 0,
        var targetType: List<String>? = null,
        var weekList: List<Int>? = null
){
    /**
     * One entry per date string, with heat, na and oil as floats that default to zero.
     */
    data class DietData(
            var date: String? = null,
            var heat: Float = 0f,
            var na: Float = 0f,
            var oil: Float = 0f,
    )
}
