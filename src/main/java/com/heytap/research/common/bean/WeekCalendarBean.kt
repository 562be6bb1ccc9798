/*
 * Holds one day's date in milliseconds, display flags and an optional PlanTaskScheduleBean; Gson
 * maps the JSON key hasEvent onto isHasEvent.
 */
package com.heytap.research.common.bean

import com.google.gson.annotations.SerializedName

data class WeekCalendarBean (
    var weekDay: String? = null,
    var dateMills: Long = 0,
    @SerializedName("hasEvent")
    var isHasEvent: Boolean = false,
    var isSelected: Boolean = false,
    var isCompleted: Boolean = false,
    var isOutOfMonth: Boolean = false,
    var hideWeekTitle: Boolean = false,
    var event: PlanTaskScheduleBean? = null
)
