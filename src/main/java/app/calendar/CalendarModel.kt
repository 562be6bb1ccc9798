/*
 * Builds the day grid that a month calendar shows, and answers questions about today, the selected
 * day and the visible date range. initToday fills the today fields. buildMonthDays fills the
 * shared days list with three parts: leading filler from the previous month, one cell per day of
 * the month, and trailing filler that completes the last week. getDisplayDays chooses which month
 * to build, flags the selected cell and, in selectionMode 0, returns only today's week. Every
 * build rewrites the index fields, so getTodayPosition, getSelectedPosition and the first/last
 * timestamp methods describe whichever build ran last.
 */
package app.calendar

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.common.bean.DateCalendarBean
import com.heytap.research.common.utils.DateUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil

class CalendarModel(context: Context) {
    private val daysInMonth =
        intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    private val leapDaysInMonth =
        intArrayOf(31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    /**
     * Every build reuses this single list: it is cleared, not replaced, so a caller holding the
     * returned list sees each later rebuild.
     */
    private val days = ObservableArrayList<DateCalendarBean>()

    private var displayYear = 0

    private var displayMonth = 0

    /**
     * In mode 0, getDisplayDays and the range methods cover only today's week; in mode 1 they
     * cover the whole month.
     */
    private var selectionMode = 0

    private var todayYear = 0

    private var todayMonth = 0

    private var todayDay = 0

    /**
     * One-based grid position of today, equal to the leading filler count plus the day, or -1 when
     * the last build did not contain today.
     */
    private var todayIndex = -1

    /**
     * Zero-based grid position of the selected day in the last build, or -1 when it was not in
     * that build.
     */
    private var selectedIndex = -1

    private var todayStamp: Long = 0

    /**
     * This is compared for exact equality with cell timestamps, so it must be a day start computed
     * the same way.
     */
    private var selectedStamp = DateUtil.getStartOfDay(System.currentTimeMillis())

    /** 选中今天 */
    fun selectToday():ObservableArrayList<DateCalendarBean> {
        selectedStamp = todayStamp
        return getDisplayDays(selectedStamp)
    }

    /** 获取今天索引 */
    fun getTodayPosition():Int{
        // Converts the one-based todayIndex to a list position; it gives -2 when today was not in
        // the last build.
        return todayIndex - 1
    }

    /** 获取今天星期几 */
    fun getTodayWeekday():Int{
        return DateUtil.getSundayBasedWeekdayIndex(todayStamp)
    }

    /** 获取今天几月 */
    fun getTodayMonth():Int{
        return todayMonth
    }

    /** 获取今天几年 */
    fun getTodayYear():Int{
        return todayYear
    }

    /** 构建日期日历列表*/
    fun buildMonthDays(
        year: Int,
        month: Int
    ): ObservableArrayList<DateCalendarBean> {
        // Both indexes are reset first, so a month without today or without the selected day
        // leaves them at -1.
        todayIndex = -1

        selectedIndex = -1

        days.clear()

        val previousDaysInMonth: Int
        val previousYear = year - 1
        // January takes its leading filler from December of the previous year.
        previousDaysInMonth = if (month != 1) {
            getDaysInMonth(year, month - 1)
        } else {
            getDaysInMonth(previousYear, 12)
        }

        displayYear = year

        displayMonth = month

        val daysInsSelectedMonth = getDaysInMonth(year, month)

        val weekday = getWeekdayOfFirstDay(year, month)

        // With weekday w (0..6) the grid starts with w filler cells, the last w days of the
        // previous month. For w = 0 the start lies past the end, so the loop below adds none.
        // Example: w = 3 after a 31-day month gives 29, 30, 31.
        var previousDay = if (weekday == 0) {
            previousDaysInMonth + 1
        } else {
            previousDaysInMonth - weekday + 1
        }

        // Trailing filler rounds the grid up to whole weeks. A 29-day month starting at weekday 4
        // fills 33 cells, rounded up to 35, so it gets 2 trailing days; a month that already ends
        // a row gets 0.
        val nextDay = (ceil((daysInsSelectedMonth + weekday)/7f).toInt()) * 7 - daysInsSelectedMonth - weekday

        val monthStartTimestamp = getMonthStartTimestamp(year, month)

        // Filler cells get type 0 and no timestamp here; the range methods skip cells whose
        // timeStamp is not positive, and only current-month cells get one assigned.
        while (previousDay <= previousDaysInMonth) {
            val calendarBean = DateCalendarBean().apply {
                type = 0
                text = "$previousDay"
            }
            days.add(calendarBean)
            if (previousDay == previousDaysInMonth) {
                break
            }
           previousDay ++
        }

        for (day in 1..daysInsSelectedMonth) {
            val calendarBeanSelectedDay = DateCalendarBean()
            var text = ""
            // Days below 10 get a leading zero, such as "05"; the leading filler is not padded.
            if (day < 10) {
                text = "0$day"
            }
            if (text.isEmpty()) {
                calendarBeanSelectedDay.text = "$day"
            } else {
                calendarBeanSelectedDay.text = text
            }

            // 类型：1 今天之前，2 今天，3 今天之后
            if (year == todayYear && month == todayMonth) {
                if (day == todayDay) {
                    // This index is one-based, so today on the 1st with weekday 3 gives 4, while
                    // its list position is 3.
                    todayIndex = weekday + day

                    calendarBeanSelectedDay.type = 2
                } else if (day < todayDay) {
                    calendarBeanSelectedDay.type = 1
                } else {
                    calendarBeanSelectedDay.type = 3
                }
            } else if (year < todayYear || (year == todayYear && month < todayMonth)) {
                calendarBeanSelectedDay.type = 1
            } else {
                calendarBeanSelectedDay.type = 3
            }
            // Day starts are the month start plus whole calendar days.
            calendarBeanSelectedDay.timeStamp = Calendar.getInstance().apply {
                timeInMillis = monthStartTimestamp
                add(Calendar.DAY_OF_MONTH, day - 1)
            }.timeInMillis

            if (selectedStamp == calendarBeanSelectedDay.timeStamp) {
                // This index is zero-based, unlike todayIndex.
                selectedIndex = weekday + day - 1
            }

            days.add(calendarBeanSelectedDay)
        }

        if (1 <= nextDay) {
            for (day in 1..nextDay) {
                val groundDescriptionBean = DateCalendarBean().apply {
                    type = 0
                    // There are at most six trailing days, so each one is padded, from "01" to
                    // "06".
                    text = "0$day"
                }
                days.add(groundDescriptionBean)
                if (day == nextDay) {
                    break
                }
            }
        }
        return days
    }

    /** 获取指定年月份的天数 */
    fun getDaysInMonth(year: Int, month: Int): Int {
        // Gregorian rule: a year divisible by 4 but not by 100, or divisible by 400. Because &&
        // binds tighter than ||, 1900 is a common year and 2000 a leap year. A month outside 1..12
        // falls through to 0.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            if (1 <= month && month < 13) {
                return leapDaysInMonth[month - 1]
            }
        } else if (1 <= month && month < 13) {
            return daysInMonth[month - 1]
        }
        return 0
    }

    /**
     * Parses the 1st of the month from text such as "20240301" for March 2024; the month is
     * zero-padded so the text fits the fixed yyyyMMdd pattern.
     */
    fun getMonthStartTimestamp(year: Int, month: Int): Long {
        var monthText = ""
        monthText += if (month < 10) {
            "0$month"
        } else {
            "" + month
        }

        val dateText = "$year${monthText}01"
        return DateUtil.parseTimeMillis(
            dateText,
            "yyyyMMdd"
        )
    }

    /**
     * Accepts any timestamp inside a month: it first rebuilds that month's 1st from the year and
     * month that DateUtil extracts, then moves forward.
     */
    fun getMonthEndTimestamp(startTimestamp: Long): Long {
        var endTimestamp: Long = 0

        val year = DateUtil.getYear(startTimestamp)
        val month = DateUtil.getMonth(startTimestamp)

        var monthText = ""
        monthText += if (month < 10) {
            "0$month"
        } else {
            "" + month
        }

        val dateText = "$year${monthText}01"

        val monthStartTimestamp = DateUtil.parseTimeMillis(
            dateText,
            "yyyyMMdd"
        )

        // This is the start of the following month, an exclusive bound. For February 2024 it is 29
        // calendar days after the 1st.
        endTimestamp = Calendar.getInstance().apply {
            timeInMillis = monthStartTimestamp
            add(Calendar.DAY_OF_MONTH, getDaysInMonth(year, month))
        }.timeInMillis

        return endTimestamp
    }

    /**
     * Returns the 1st of the month before the timestamp's month. For January 2024 it steps back 31
     * days, from January 1 to December 1, 2023.
     */
    fun getPreviousMonthStart(startTimestamp: Long):Long{
        val year = DateUtil.getYear(startTimestamp)
        val month = DateUtil.getMonth(startTimestamp)

        val previousDaysInMonth = if (month == 1) {
            getDaysInMonth(year - 1, 12)
        } else {
            getDaysInMonth(year, month - 1)
        }

        var monthText = ""
        monthText += if (month < 10) {
            "0$month"
        } else {
            "" + month
        }

        val dateText = "$year${monthText}01"

        // This is the first of the timestamp's month minus the previous month's length in days.
        val previousMonthStart = Calendar.getInstance().apply {
            timeInMillis = DateUtil.parseTimeMillis(dateText, "yyyyMMdd")
            add(Calendar.DAY_OF_MONTH, -previousDaysInMonth)
        }.timeInMillis
        return previousMonthStart
    }

    /** 初始化日历控件*/
    fun initToday() {
        val today = Date()
        // Today's date is read through a default-locale formatter and split into year, month and
        // day. This must run before buildMonthDays; otherwise todayYear stays 0 and every cell
        // counts as after today.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val todayStr = simpleDateFormat.format(today)

        todayYear = todayStr.split("-")[0].toInt()
        todayMonth = todayStr.split("-")[1].toInt()
        todayDay = todayStr.split("-")[2].toInt()

        displayYear = todayYear
        displayMonth = todayMonth

        // Once todayStamp is above 0, getDisplayDays in mode 0 builds today's month whatever
        // timestamp is passed in.
        todayStamp = DateUtil.getStartOfDay(System.currentTimeMillis())
    }

    /** 检测当前选中日期是否是今天*/
    fun isTodaySelected(): Boolean {
        return (todayStamp == selectedStamp)
    }

    /** 获取展示的日期列表*/
    fun getDisplayDays(timestamp: Long): ObservableArrayList<DateCalendarBean> {
        val todayStamp = todayStamp

        // A mode other than 0 builds the month of timestamp. Mode 0 builds today's month once
        // initToday has set todayStamp, and otherwise falls back to timestamp.
        when {
            selectionMode != 0 -> {
                buildMonthDays(DateUtil.getYear(timestamp), DateUtil.getMonth(timestamp))
            }
            todayStamp > 0 -> {
                buildMonthDays(DateUtil.getYear(todayStamp), DateUtil.getMonth(todayStamp))
            }
            else -> {
                buildMonthDays(DateUtil.getYear(timestamp), DateUtil.getMonth(timestamp))
            }
        }

        // Cells are new objects in each build, so only the current selection carries the flag.
        if (selectedStamp > 0 && selectedIndex != -1) {
            days[selectedIndex].selected = true
        }

       // Mode 1 always gets the full month: the first branch covers todayIndex -1 and the last
       // branch covers the rest. Any mode other than 0 or 1 also gets the full month.
       return if (todayIndex == -1 && selectionMode == 1){
            days
        } else if (todayIndex >= 0 && selectionMode == 0) {
            // 按周展示时只返回今天所在的那一周
            val weekDays = ObservableArrayList<DateCalendarBean>()
            if (todayIndex < days.size) {
                // This gives the row of the one-based todayIndex, the same as (todayIndex - 1) /
                // 7: index 7 is row 0 and index 8 is row 1.
                val fromIndex = if (todayIndex % 7 == 0) todayIndex / 7 - 1 else todayIndex / 7

                val toIndex = fromIndex + 1

                // The week list is new, but it holds the same cell objects as days.
                weekDays.addAll(days.subList(fromIndex * 7, toIndex * 7))
            } else {
                // todayIndex equals days.size only when today is the last cell, and the last seven
                // cells are then that same row.
                weekDays.addAll(days.subList(days.size - 7, days.size))
            }
            weekDays
        } else {
            days
        }
    }

    fun getSelectedPosition():Int{
        return selectedIndex
    }

    /** 设置选择类型*/
    fun setSelectionMode(selectionMode: Int) {
        this.selectionMode = selectionMode
    }

    /** 设置当前日历控件选中时间*/
    fun setSelectedDate(selectedDate: Long) {
        selectedStamp = selectedDate
        // The rebuild's result is dropped; the call runs only to refresh days, selectedIndex and
        // todayIndex for the new selected date.
        getDisplayDays(selectedDate)
    }

    fun getFirstDayTimestamp(): Long {
        var firstDayTimestamp: Long = 0

        // In mode 1 this gives the first dated cell, which is the 1st of the month.
        if (selectionMode == 1) {
            for (calendarBean in days) {
                if (calendarBean.timeStamp > 0) {
                    firstDayTimestamp = calendarBean.timeStamp
                    break
                }
            }

        } else {
            val weekDays = ObservableArrayList<DateCalendarBean>()
            // Mode 0 scans today's row, the same slice getDisplayDays returns. With todayIndex -1,
            // Kotlin gives -1 % 7 = -1 and -1 / 7 = 0, so row 0 is used.
            if (todayIndex < days.size) {
                val fromIndex = if (todayIndex % 7 == 0) todayIndex / 7 - 1 else todayIndex / 7

                val toIndex = fromIndex + 1

                weekDays.addAll(days.subList(fromIndex * 7, toIndex * 7))
            } else {
                weekDays.addAll(days.subList(days.size - 7, days.size))
            }
            for (calendarBean in weekDays) {
                if (calendarBean.timeStamp > 0) {
                    firstDayTimestamp = calendarBean.timeStamp
                    break
                }
            }
        }
        return firstDayTimestamp
    }

    fun getLastDayEndTimestamp(): Long {
        // An empty list, as before any build, gives 0.
        if (days.size == 0) {
            return 0
        }
        var lastDayStartTimestamp: Long = 0

        if (selectionMode == 1) {
            for (i in (days.size - 1) downTo 0) {
                if (days[i].timeStamp > 0) {
                    lastDayStartTimestamp = days[i].timeStamp
                    break
                }
            }

        } else {
            val weekDays = ObservableArrayList<DateCalendarBean>()
            if (todayIndex < days.size) {
                val fromIndex = if (todayIndex % 7 == 0) todayIndex / 7 - 1 else todayIndex / 7

                val toIndex = fromIndex + 1

                weekDays.addAll(days.subList(fromIndex * 7, toIndex * 7))
            } else {
                weekDays.addAll(days.subList(days.size - 7, days.size))
            }
            for (i in (weekDays.size - 1) downTo 0) {
                if (weekDays[i].timeStamp > 0) {
                    lastDayStartTimestamp = weekDays[i].timeStamp
                    break
                }
            }
        }
        // Adds one day minus one millisecond (86,399,999 ms) to reach the last millisecond of a
        // 24-hour day.
        return lastDayStartTimestamp + 24 * 60 * 60 * 1000 - 1
    }

    /**
     * 计算某个月的第一天，处于这周的第几天，公式：(计算从1900年到当前年份的总天数+计算从1月到当前月份的天数+1)%7
     * [year]年
     * [month]月
     * return 一周中的第几天
     */
    fun getWeekdayOfFirstDay(year: Int, month: Int): Int {
        // Counts days from January 1, 1900, which fell on a Monday and yields 1. Results therefore
        // run from 0 for Sunday to 6 for Saturday, which is the count of leading cells in a
        // Sunday-first row.
        var totalDays = 0
        var monthSumDays = 0
        for (i in 1900 until year) {
            //判断是否为闰年 是 366 否 365
            totalDays += if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) 366 else 365
        }
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            for (i in 0 until month - 1) {
                monthSumDays += leapDaysInMonth[i]
            }
        } else {
            for (i in 0 until month - 1) {
                monthSumDays += daysInMonth[i]
            }
        }
        return (totalDays + monthSumDays + 1) % 7
    }

    companion object {
        private val weekNames = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
    }
}
