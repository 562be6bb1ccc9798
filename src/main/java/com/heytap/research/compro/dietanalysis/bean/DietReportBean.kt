/*
 * Wraps an optional DietReportOverviewBean with start, end and data date strings; each field
 * defaults to null.
 */
package com.heytap.research.compro.dietanalysis.bean

data class DietReportBean(
    var dietReport: DietReportOverviewBean? = null,
    var endDate: String? = null,
    var startDate: String? = null,
    var dataDate: String? = null,
)
