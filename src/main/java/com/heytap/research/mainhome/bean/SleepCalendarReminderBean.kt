/*
 * Three optional mutable settings; as a non-data class, instances compare by identity.
 */
package com.heytap.research.mainhome.bean

class SleepCalendarReminderBean(
    var enableReminder: Boolean? = false,
    var reminderTime: String? = null,
    var scheduleTitle: String? = null,
)
