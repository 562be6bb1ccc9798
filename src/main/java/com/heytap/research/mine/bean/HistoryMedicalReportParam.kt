/*
 * Pairs the page number and size with an optional report template condition.
 */
package com.heytap.research.mine.bean

data class HistoryMedicalReportParam(
    var pageNumber: Int = 0,
    var pageSize: Int = 0,
    var queryCondition: HistoryMedicalConditionParam? = null
)
