/*
 * Models a report list entry: either a dated report with read state, or a month header.
 */
package com.heytap.research.sollelor.bean

data class ReportItem(
    var createTime: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var readStatus: Boolean = false,
    var isHeader: Boolean = false,
    var monthYear: String? = null
) {
    companion object {
        /**
         * Header rows keep null dates and readStatus false.
         */
        fun createMonthHeader(monthYear: String): ReportItem {
            return ReportItem(isHeader = true, monthYear = monthYear)
        }
    }
}
