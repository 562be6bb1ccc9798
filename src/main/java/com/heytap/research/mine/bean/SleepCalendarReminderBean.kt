/*
 * Holds a sleep reminder's switch, time and schedule title; the reminder starts disabled.
 */
package com.heytap.research.mine.bean

class SleepCalendarReminderBean(
    var enableReminder: Boolean? = false,
    var reminderTime: String? = null,
    var scheduleTitle: String? = null
)
