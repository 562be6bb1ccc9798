/*
 * Writes recurring reminder events into the device calendar through the CalendarContract content
 * provider, deletes them by title, and opens the calendar app at a given time. Before adding, the
 * code looks up the first calendar row and creates a local calendar only when there is none. Each
 * event it writes then gets a five-minute alert reminder. Every add and delete first checks that
 * both calendar permissions are granted.
 */
package com.heytap.research.common.utils

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.CalendarBean
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * 日历事件
 */
object CalendarUtils {

    private val calendarsUri = CalendarContract.Calendars.CONTENT_URI
    private val eventsUri = CalendarContract.Events.CONTENT_URI
    private val remindersUri = CalendarContract.Reminders.CONTENT_URI

    /**
     * The new calendar is inserted as a local-account calendar owned by this app. It returns the
     * new row id, or -1 when the provider returns no uri.
     */
    private fun createLocalCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, "detonation_product")
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "calendar@localhost.com")
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "日程")
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "calendar@localhost.com")
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        // The insert uri carries CALLER_IS_SYNCADAPTER with the account name and type, because the
        // calendar provider accepts new calendar rows only from a sync adapter for that account.
        var calendarUri = calendarsUri
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "calendar@localhost.com")
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CalendarContract.ACCOUNT_TYPE_LOCAL
            ).build()
        val result = context.contentResolver.insert(calendarUri, value)
        return if (result == null) -1 else ContentUris.parseId(result)
    }

    /**
     * Returns an existing calendar id if one exists. Otherwise it creates a local calendar and
     * queries again, so the id returned is whatever row the query finds first, and -1 if creation
     * failed.
     */
    private fun getOrCreateCalendarId(context: Context): Int {
        var calendarId = queryCalendarId(context)
        if (calendarId < 0) {
            val newCalendarId = createLocalCalendar(context)
            if (newCalendarId >= 0) {
                calendarId = queryCalendarId(context)
            } else {
                calendarId = -1
            }
        }
        return calendarId
    }

    /**
     * The query has no selection, so this returns the _ID of the first calendar the provider
     * lists, or -1 when the cursor is null or empty. The cursor is closed in finally even if
     * reading the column throws.
     */
    private fun queryCalendarId(context: Context): Int {
        val cursor = context.contentResolver.query(calendarsUri, null, null, null, null)
            ?: return -1
        var userCalendarId = -1
        try {
            val nums = cursor.count
            if (nums > 0) {
                cursor.moveToFirst()
                userCalendarId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
            }
        } finally {
            cursor.close()
        }
        return userCalendarId
    }

    /**
     * 添加日程事件
     */
    fun addCalendarEvents(
        context: Context, title: String?, description: String?, timeList: List<String>,
        calendarBean: CalendarBean, repeatingRules: String
    ) {
        // Without both calendar permissions the method does nothing and gives the caller no
        // signal.
        if (!hasCalendarPermissions(context)) {
            return
        }
        val calendarId = getOrCreateCalendarId(context)
        if (calendarId < 0) {
            return
        }
        try {
            // Each entry of timeList must be "HH:mm", for example "08:30". It becomes one event on
            // calendarBean.startDate at that hour and minute, repeated by repeatingRules. An entry
            // with no ":" throws IndexOutOfBounds, which the catch below logs, and the remaining
            // entries are then skipped.
            timeList.forEach { time ->
                val value = ContentValues()
                value.put(CalendarContract.Events.TITLE, title)
                value.put(CalendarContract.Events.DESCRIPTION, description)
                value.put(CalendarContract.Events.CALENDAR_ID, calendarId)
                val split = time.split(":")
                val calendar = Calendar.getInstance()
                calendar.timeInMillis =
                    DateUtil.parseTimeMillis(calendarBean.startDate, "yyyy-MM-dd")
                calendar[Calendar.HOUR] = split[0].toInt()
                calendar[Calendar.MINUTE] = split[1].toInt()
                val startDate: Date = calendar.time
                value.put(CalendarContract.Events.DTSTART, startDate.time)
                // The event has zero length ("P0S"). A repeating event is given a DURATION instead
                // of an end time.
                value.put(CalendarContract.Events.DURATION, "P0S")
                value.put(CalendarContract.Events.RRULE, repeatingRules)
                value.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                val newEvent = context.contentResolver.insert(eventsUri, value)
                if (newEvent == null) {
                    // This return leaves addCalendarEvents itself, because forEach is inline. So a
                    // failed insert also skips every later time in the list.
                    return
                }
                val remindersValues = ContentValues()
                val eventId = ContentUris.parseId(newEvent)
                remindersValues.put(CalendarContract.Reminders.EVENT_ID, eventId)
                // The reminder fires 5 minutes before each occurrence, as an on-screen alert.
                remindersValues.put(CalendarContract.Reminders.MINUTES, 5)
                remindersValues.put(
                    CalendarContract.Reminders.METHOD,
                    CalendarContract.Reminders.METHOD_ALERT
                )
                val uri = context.contentResolver.insert(remindersUri, remindersValues)
                if (uri == null) {
                    return
                }
            }
        } catch (e: java.lang.Exception) {
            LogUtils.logInfoWithTag("CalendarUtil", "addCalendarEvent Exception:" + e.message)
        }
    }

    /**
     * 删除日程事件
     */
    fun deleteCalendarEvents(context: Context, title: String) {
        if (!hasCalendarPermissions(context)) {
            return
        }
        // All events visible to the app are scanned, not only the ones in this app's calendar.
        // Every event whose title exactly matches is deleted.
        val cursor =
            context.contentResolver.query(eventsUri, null, null, null, null) ?: return
        // use closes the cursor even when the early returns inside it leave the method.
        cursor.use { cursor ->
            try {
                val nums = cursor.count
                if (nums <= 0) {
                    return
                }
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val eventTitle: String? =
                        cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE))
                    // An empty title never matches, so it cannot delete untitled events.
                    if (!TextUtils.isEmpty(title) && title == eventTitle) {
                        val id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID))
                        val deleteUri = ContentUris.withAppendedId(eventsUri, id.toLong())
                        val rows = context.contentResolver.delete(deleteUri, null, null)
                        if (rows == -1) {
                            LogUtils.logErrorWithTag("deleteCalendarEvent ", "Delete failed")
                            return
                        }
                    }
                    cursor.moveToNext()
                }
            } catch (e: Exception) {
                LogUtils.logInfoWithTag("deleteCalendarEvent", "Exception ：$e")
            }
        }
    }

    /**
     * Returns false as soon as any permission in the list is denied. The default list requires
     * both write and read calendar access.
     */
    fun hasCalendarPermissions(
        mContexts: Context, mPermissions: Array<String> =
            arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
    ): Boolean {
        for (item in mPermissions) {
            val checkSelfPermission = ContextCompat.checkSelfPermission(mContexts, item)
            if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    fun openCalendarEvent(
        context: Context,
        selectTime: String = System.currentTimeMillis().toString()
    ) {
        val action = Intent()
        action.action = Intent.ACTION_VIEW
        action.data = Uri.parse("content://com.android.calendar/time/$selectTime")
        // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a non-activity context such as
        // the application.
        action.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(action)
    }
}
