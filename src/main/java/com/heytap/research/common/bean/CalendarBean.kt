/*
 * Holds calendar settings; both integer fields default to -1, the start date to null.
 */
package com.heytap.research.common.bean

data class CalendarBean(
    var dayInterval: Int? = -1,
    var dayRequire: Int? = -1,
    var startDate: String? = null
)
