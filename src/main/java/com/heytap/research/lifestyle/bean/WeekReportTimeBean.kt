/*
 * Describes one weekly report entry by date range, read flag, creation time and id, which defaults
 * to -1.
 */
package com.heytap.research.lifestyle.bean

data class WeekReportTimeBean(
        var startDate: String? = null,
        var endDate: String? = null,
        var readStatus: Boolean = false,
        var createTime: Long = 0L,
        var reportId: Int = -1
)
