/*
 * Mutable holder of two nullable averages and an optional list of per-day records, all defaulting
 * to null.
 */
package com.heytap.research.compro.bean

data class SportsRecordBean(
    var averageValue: Int? = null,
    var averageHeartRateDuration: Int? = null,
    var dayRecordDTOList: List<DayRecord>? = null
) {
    /**
     * Nested per-day entry whose value and heart-rate duration default to zero when omitted.
     */
    data class DayRecord(
        var staticDate: String? = null,
        var value: Int = 0,
        var heartRateDuration: Int = 0
    )
}
