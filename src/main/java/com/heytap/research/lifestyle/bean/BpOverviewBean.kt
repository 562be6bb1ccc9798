/*
 * Holds a blood pressure summary: a total and an abnormal count, plus an optional list of per-date
 * systolic and diastolic highs and lows.
 */
package com.heytap.research.lifestyle.bean

data class BpOverviewBean(
    var count: Int = 0,
    var abnormalCount: Int = 0,
    var bpDataList: MutableList<BpData>? = null
) {
    /**
     * Date stays a nullable string, and every pressure bound defaults to zero when absent.
     */
    data class BpData(
        var date: String? = null,
        var maxSystolic: Int = 0,
        var minSystolic: Int = 0,
        var maxDiastolic: Int = 0,
        var minDiastolic: Int = 0,
    )
}
