/*
 * Converts between epoch-millisecond timestamps, Date objects and date strings, and works out day,
 * week, month and year boundaries in the device's default time zone and locale. Each arithmetic
 * helper builds a fresh Calendar, and most of them truncate the time to midnight before shifting.
 * String helpers build a new SimpleDateFormat on each call, either from a raw pattern or from the
 * Format enum through getFormatter. The month-end helpers chain together: getMonthStartMillis
 * rebuilds a yyyyMMdd string and parses it, getDaysInMonth supplies the month length from the two
 * tables, and the end is the start plus whole days in milliseconds minus one. Parse failures are
 * caught and turned into null, an empty string or 0.
 */
package com.heytap.research.common.utils

import android.text.TextUtils
import com.heytap.research.base.utils.LogUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    /**
     * Month lengths for a common year, indexed by 1-based month minus one; only getDaysInMonth
     * reads this table.
     */
    private val DAYS_IN_MONTH = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    /**
     * Same table with February set to 29, chosen when getDaysInMonth detects a leap year.
     */
    private val DAYS_IN_MONTH_LEAP_YEAR = intArrayOf(31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

    /**
     * Named patterns that getFormatter resolves to a SimpleDateFormat; the trailing comment on
     * each constant gives its pattern.
     */
    enum class Format {
        YYYY,  // yyyy
        YYYYMM,  // yyyy-MM
        YYYYMMDD,  // yyyy-MM-dd
        YYYYMMDDHHMM,  // yyyy-MM-dd HH:mm
        YYYYMMDDHHMMSS,  // yyyy-MM-dd HH:mm:ss
        MMDD,  // MM-dd
        HHMM,  // HH:mm
        MM,  // MM (月份数字)
        DD,  // dd (日期数字)
        MD,  // M-d (月-日，无前导0)
        MMDDHHMM,  // MM-dd HH:mm (月-日 时:分)
        YYYYMMDD_SHORT,  // yyyyMMdd (年月日连写)
        YYYYMD_CN,  // yyyy年M月d日 (中文年月日，无前导0)
        MD_CN      // M月d日 (中文月日，无前导0)
    }

    /**
     * Create the formatter for the given format, yyyy-MM-dd if none matches.
     */
    private fun getFormatter(format: Format?): SimpleDateFormat {
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between callers or threads. Every constant has its own branch, so the else branch is
        // reached only by a null format, which falls back to yyyy-MM-dd.
        return when (format) {
            Format.YYYY -> SimpleDateFormat("yyyy")
            Format.YYYYMM -> SimpleDateFormat("yyyy-MM")
            Format.YYYYMMDD -> SimpleDateFormat("yyyy-MM-dd")
            Format.YYYYMMDDHHMM -> SimpleDateFormat("yyyy-MM-dd HH:mm")
            Format.YYYYMMDDHHMMSS -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            Format.MMDD -> SimpleDateFormat("MM-dd")
            Format.HHMM -> SimpleDateFormat("HH:mm")
            Format.MM -> SimpleDateFormat("MM")
            Format.DD -> SimpleDateFormat("dd")
            Format.MD -> SimpleDateFormat("M-d")
            Format.MMDDHHMM -> SimpleDateFormat("MM-dd HH:mm")  // 月-日 时:分
            Format.YYYYMMDD_SHORT -> SimpleDateFormat("yyyyMMdd")  // 年月日连写
            Format.YYYYMD_CN -> SimpleDateFormat("yyyy年M月d日")  // 中文年月日
            Format.MD_CN -> SimpleDateFormat("M月d日")  // 中文月日
            else -> SimpleDateFormat("yyyy-MM-dd")
        }
    }

    @JvmStatic
    fun getChineseWeekday(timeMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timeMillis)
        // Saturday is the only DAY_OF_WEEK value left after these branches, so the else branch
        // yields the Saturday label.
        return when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> {
                "周日"
            }
            Calendar.MONDAY -> {
                "周一"
            }
            Calendar.TUESDAY -> {
                "周二"
            }
            Calendar.WEDNESDAY -> {
                "周三"
            }
            Calendar.THURSDAY -> {
                "周四"
            }
            Calendar.FRIDAY -> {
                "周五"
            }
            else -> {
                "周六"
            }
        }
    }

    @JvmStatic
    fun getMondayBasedWeekdayIndex(timeMillis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the result maps Monday to 0 through
        // Sunday to 6. For example, Sunday gives index 0 and returns 6, and Wednesday (4) gives 3
        // and returns 2.
        val index = calendar[Calendar.DAY_OF_WEEK] - 1
        return if (index == 0) 7 - 1 else index - 1
    }

    @JvmStatic
    fun getSundayBasedWeekdayIndex(timeMillis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timeMillis)
        // Returns Sunday=0 through Saturday=6, which is DAY_OF_WEEK minus one; Saturday comes from
        // the else branch.
        return when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> {
                0
            }
            Calendar.MONDAY -> {
                1
            }
            Calendar.TUESDAY -> {
                2
            }
            Calendar.WEDNESDAY -> {
                3
            }
            Calendar.THURSDAY -> {
                4
            }
            Calendar.FRIDAY -> {
                5
            }
            else -> {
                6
            }
        }
    }

    /**
     * 返回当前系统时区当天 YYYYMMDD 的时间戳
     *
     * @param timestamp
     * @return
     */
    @JvmStatic
    fun getStartOfDay(timestamp: Long): Long {
        // Clearing the four time fields in the default time zone gives local midnight of the same
        // calendar day.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * 返回当前系统时区指定年份的时间
     *
     * @param timestamp
     * @return
     */
    @JvmStatic
    fun getYear(timestamp: Long): Int {
        val simpleDateFormat = SimpleDateFormat("yyyy")
        return simpleDateFormat.format(Date(timestamp)).toInt()
    }

    /**
     * 返回当前系统时区指定时间的月份
     *
     * @param timestamp
     * @return
     */
    @JvmStatic
    fun getMonth(timestamp: Long): Int {
        val simpleDateFormat = SimpleDateFormat("MM")
        return simpleDateFormat.format(Date(timestamp)).toInt()
    }

    /**
     * 加i天后的日期
     *
     * @param timestamp
     * @return
     */
    @JvmStatic
    fun plusDays(timestamp: Long, days: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // The time is truncated to midnight first, and then DAY_OF_YEAR is shifted. The lenient
        // Calendar rolls over year ends, so day 365 of 2023 plus 1 normalizes to 1 January 2024.
        // Negative days move backwards.
        calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] + days
        return calendar.timeInMillis
    }

    /**
     * 当天小时时间戳
     *
     * @param timestamp
     * @param hour
     * @return
     */
    @JvmStatic
    fun plusHours(timestamp: Long, hour: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // Unlike plusDays, minutes, seconds and milliseconds are kept. An hour total past 23 rolls
        // into the next day.
        calendar[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY] + hour
        return calendar.timeInMillis
    }

    /**
     * 当天分钟时间戳
     *
     * @param timestamp
     * @param minute
     * @return
     */
    @JvmStatic
    fun plusMinutes(timestamp: Long, minute: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // Seconds and milliseconds are zeroed, so the result lands on a whole minute; for example,
        // 10:15:42 plus 5 gives 10:20:00.
        calendar[Calendar.MINUTE] = calendar[Calendar.MINUTE] + minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * 比较两个时间戳是否为同一天
     *
     * @param timestamp
     * @param timestamp2
     * @return
     */
    @JvmStatic
    fun isSameDay(timestamp: Long, timestamp2: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // One Calendar is reused for both timestamps. Both the day of year and the year must
        // match, so 1 March 2023 and 1 March 2024 count as different days.
        val day = calendar[Calendar.DAY_OF_YEAR]
        val year = calendar[Calendar.YEAR]
        calendar.timeInMillis = timestamp2
        val day2 = calendar[Calendar.DAY_OF_YEAR]
        return day == day2 && year == calendar[Calendar.YEAR]
    }

    /**
     * 判断两个时间是否在同一年
     *
     * @param time1 第一个时间的时间戳
     * @param time2 第二个时间的时间戳
     * @return 如果两个时间在同一年，则返回true；否则返回false
     */
    @JvmStatic
    fun isSameYear(time1: Long, time2: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time1
        val year1 = calendar[Calendar.YEAR]
        calendar.timeInMillis = time2
        val year2 = calendar[Calendar.YEAR]
        return year1 == year2
    }

    /**
     * 判断两个时间是否在同一小时
     *
     * @param timestamp
     * @param timestamp2
     * @return
     */
    @JvmStatic
    fun isSameHour(timestamp: Long, timestamp2: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // Only the hour of day is compared, with no date check, so 09:10 on one day and 09:50 on
        // any other day return true.
        val day = calendar[Calendar.HOUR_OF_DAY]
        calendar.timeInMillis = timestamp2
        val day2 = calendar[Calendar.HOUR_OF_DAY]
        return day == day2
    }

    /**
     * 确认同年份同月份
     *
     * @param timeMillis
     * @param timeMillis2
     * @return
     */
    @JvmStatic
    fun isSameMonth(timeMillis: Long, timeMillis2: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        // MONTH is 0-based here, but only equality is tested, so the base makes no difference.
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]
        calendar.timeInMillis = timeMillis2
        val month2 = calendar[Calendar.MONTH]
        val year2 = calendar[Calendar.YEAR]
        return month == month2 && year == year2
    }

    /**
     * 当月时间戳
     *
     * @param timestamp
     * @return
     */
    @JvmStatic
    fun getMonthStart(timestamp: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // Setting day 1 and clearing the time gives local midnight on the first of the timestamp's
        // month.
        calendar[Calendar.DATE] = 1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * 下个月时间戳
     */
    @JvmStatic
    fun getNextMonthStart(timestamp: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // 将日期设置为当月的第一天
        calendar.add(Calendar.MONTH, 1)
        // add() has already moved into the next month, rolling December into January of the next
        // year. Setting DATE to 1 afterwards undoes any day clamp, so 31 January 2024 becomes 29
        // February and then 1 February.
        calendar[Calendar.DATE] = 1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }


    /**
     * 当月月底时间戳
     *
     * @param timestamp
     * @return
     */
    @JvmStatic
    fun getMonthEnd(timestamp: Long): Long {
        // Year and month are read from the month start, and the end is start + days × 86,400,000 −
        // 1. For March 2024, 31 days adds 2,678,400,000 − 1, which lands on the last millisecond
        // of 31 March.
        val year = getYear(getMonthStartMillis(timestamp))
        val month = getMonth(getMonthStartMillis(timestamp))
        val daysInMonth = getDaysInMonth(year, month) // 获取当前月份的天数
        val startOfMonth = getMonthStartMillis(timestamp)
        return startOfMonth + daysInMonth.toLong() * 24 * 60 * 60 * 1000 - 1 // 将天数转换为毫秒数
    }

    /**
     * 下个月月底时间戳
     *
     * @param timestamp
     * @return
     */
    @JvmStatic
    fun getNextMonthEnd(timestamp: Long): Long {
        // Same calculation, based on getNextMonthStartMillis. For a December timestamp it returns
        // the last millisecond of 31 January of the next year.
        val year = getYear(getNextMonthStartMillis(timestamp))
        val month = getMonth(getNextMonthStartMillis(timestamp))
        val daysInMonth = getDaysInMonth(year, month) // 获取当前月份的天数
        val startOfMonth = getNextMonthStartMillis(timestamp)
        return startOfMonth + daysInMonth.toLong() * 24 * 60 * 60 * 1000 - 1 // 将天数转换为毫秒数
    }



    /**
     * 当月月底最后一毫秒的时间戳
     *
     * @param timestamp
     * @return
     */
    @JvmStatic
    fun getDayEnd(timestamp: Long): Long {
        // getActualMaximum gives the real length of the timestamp's own month, such as 29 for
        // February 2024, so no table lookup is needed here.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp

        // 设置日期为当前月的最后一天
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // 设置时分秒毫秒
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999

        return calendar.timeInMillis
    }

    /**
     * 获得指定时间的当月月底最后一秒
     *
     * @param dateString
     * @param pattern
     * @return
     */
    @JvmStatic
    fun parseMonthEnd(dateString: String, pattern: String): Long {
        // The pattern must match dateString. On success, the parsed date is moved to its month's
        // last day at 23:59:59.999. On a ParseException, the stack trace is printed and 0 is
        // returned.
        val sdf = SimpleDateFormat(pattern)
        try {
            val date = sdf.parse(dateString)
            val calendar = Calendar.getInstance()
            calendar.time = date

            // 设置日期为当前月的最后一天
            calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

            // 设置时分秒毫秒
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 999
            return calendar.timeInMillis
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 加 years 年后当天零点的时间戳
     *
     * @param timestamp
     * @return
     */
    @JvmStatic
    fun plusYears(timestamp: Long, years: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // add() clamps the day of month, so 29 February 2024 plus 1 year becomes 28 February 2025;
        // the time is then truncated to midnight.
        calendar.add(Calendar.YEAR, years) // 将年增加或减少 years
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * 当前系统日期时间，格式：2015-05-22 16:58:40
     *
     * @return
     */
    @JvmStatic
    fun getCurrentDateTime(): String {
        return formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Parse date time from String format yyyy-MM-dd HH:mm:ss.
     *
     * @param time
     * @return Date or null if exception occurs.
     */
    @JvmStatic
    fun parseDateTime(time: String): Date? {
        // Accepts only yyyy-MM-dd HH:mm:ss in the default locale. Any exception is printed and
        // null is returned, which formatDateString and reformatDateString turn into an empty
        // string.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date: Date? = null
        try {
            date = formatter.parse(time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Parse date time from String in the given format.
     *
     * @param time
     * @param type
     * @return Date or null if exception occurs.
     */
    @JvmStatic
    fun parseDate(time: String, type: Format): Date? {
        // The pattern comes from getFormatter. A failed parse yields null, which convertFormat
        // passes to formatDate to get an empty string.
        val formatter = getFormatter(type)
        var d: Date? = null
        try {
            d = formatter.parse(time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return d
    }

    /**
     * Get time difference in String format.
     *
     * @param duration
     * @return time String in format 00:00:00.
     */
    @JvmStatic
    fun formatDuration(duration: Int): String {
        // The duration is in seconds, and hours are not wrapped at 24. For example, 3725 splits
        // into 1, 2 and 5, giving "01:02:05", and 90000 gives "25:00:00".
        val second = duration % 60
        val minute = duration / 60 % 60
        val hour = duration / 60 / 60
        return padNumber(hour, 2) + ":" + padNumber(minute, 2) + ":" + padNumber(
            second,
            2
        )
    }

    /**
     * 时间格式化 time 1-format 2-format2
     *
     * @param time
     * @param timeFormat1
     * @param timeFormat2
     * @return
     */
    @JvmStatic
    fun convertDateFormat(
        time: String?, timeFormat1: String,
        timeFormat2: String
    ): String {
        // 定义时间字符串的格式
        if (TextUtils.isEmpty(time)) return ""
        // A null or empty time, or an empty pattern, returns "" before any formatter is built.
        if (TextUtils.isEmpty(timeFormat1) || TextUtils.isEmpty(timeFormat2)) return ""

        // Both sides use Locale.US, so month and weekday names parse and print in English whatever
        // the device locale is.
        val inputFormat = SimpleDateFormat(timeFormat1, Locale.US)

        // 定义输出时间字符串的格式
        val outputFormat = SimpleDateFormat(timeFormat2, Locale.US)

        // A ParseException is printed, and the method falls through to return "".
        try {
            // 将输入时间字符串转换为 Date 对象
            val date = inputFormat.parse(time)
            // 将 Date 对象格式化为目标格式的时间字符串
            return outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    @JvmStatic
    fun formatTime(timeMillis: Long, pattern: String): String {
        // An invalid pattern makes SimpleDateFormat throw. The error is logged and the raw
        // millisecond value is returned as text instead.
        return try {
            val date = Date(timeMillis)
            val format = SimpleDateFormat(pattern)
            format.format(date)
        } catch (e: Exception) {
            LogUtils.logErrorWithTag("dateFormat", e.message)
            timeMillis.toString()
        }
    }

    /**
     * 格式化日期字符串
     * @param dateStr 日期字符串（格式：yyyy-MM-dd HH:mm:ss）
     * @param format 输出格式
     * @return 格式化后的日期字符串
     */
    @JvmStatic
    fun formatDateString(dateStr: String, format: Format): String {
        // A string that is not yyyy-MM-dd HH:mm:ss makes parseDateTime return null, which
        // formatDate turns into "".
        if (TextUtils.isEmpty(dateStr)) {
            return ""
        }
        val date = parseDateTime(dateStr)
        return formatDate(date, format)
    }

    /**
     * 转换日期字符串格式
     * @param dateStr 日期字符串
     * @param format 输入格式
     * @param format1 输出格式
     * @return 转换后的日期字符串
     */
    @JvmStatic
    fun convertFormat(dateStr: String?, format: Format, format1: Format): String {
        // Parses with the first Format and prints with the second; for example, YYYYMMDD_SHORT to
        // YYYYMMDD turns "20240305" into "2024-03-05".
        if (dateStr.isNullOrEmpty()) {
            return ""
        }
        val date = parseDate(dateStr, format)
        return formatDate(date, format1)
    }

    @JvmStatic
    fun reformatDateString(dateStr: String, s: String): String {
        // Returns "" when the input is not yyyy-MM-dd HH:mm:ss; s is a raw SimpleDateFormat
        // pattern.
        val date = parseDateTime(dateStr) ?: return ""
        val outputFormat: DateFormat = SimpleDateFormat(s)
        return outputFormat.format(date)
    }

    /**
     * Format date to String by format.
     *
     * @param date
     * @param format
     * @return time String according format.
     */
    @JvmStatic
    fun formatDate(date: Date?, format: Format): String {
        // A null date returns "", so failed parses from the parse helpers pass through here
        // without throwing.
        if (date == null) {
            return ""
        }
        val formatter = getFormatter(format)
        return formatter.format(date)
    }

    /**
     * Format date to String by pattern.
     *
     * @param date
     * @param pattern
     * @return time String according.
     */
    @JvmStatic
    fun formatDateByPattern(date: Date?, pattern: String): String {
        if (date == null) {
            return ""
        }
        val formatter = SimpleDateFormat(pattern)
        return formatter.format(date)
    }

    /**
     * Add prefix 0 to values to meet length.
     *
     * @param value
     * @param length
     * @return new value with perfix 0.
     */
    @JvmStatic
    fun padNumber(value: Int, length: Int): String {
        // Builds a format string such as "%02d". For example, padNumber(7, 2) gives "07", while
        // values already longer than length are printed in full.
        return String.format("%0" + length + "d", value)
    }

    /**
     * Timestamp 对应年龄
     *
     * @param timestamp
     * @return
     */
    @JvmStatic
    fun getAgeYears(timestamp: Long): Int {
        // Counts full years up to now. The year difference drops by one while the current month
        // and day are still before those of timestamp; for example, 15 August 2000 checked on 1
        // March 2024 gives 24 − 1 = 23.
        val currentTimestamp = System.currentTimeMillis()
        val yearDiff = getYear(currentTimestamp) - getYear(timestamp)
        val monthDiff = getMonth(currentTimestamp) - getMonth(timestamp)
        val dayDiff = getDayOfMonth(currentTimestamp) - getDayOfMonth(timestamp)
        return if (monthDiff < 0 || monthDiff == 0 && dayDiff < 0) {
            yearDiff - 1
        } else {
            yearDiff
        }
    }

    @JvmStatic
    fun parseTimeMillis(date: String?, format: String?): Long {
        // On a ParseException the stack trace is printed and 0 is returned. getMonthStartMillis
        // and getNextMonthStartMillis build their input to fit yyyyMMdd.
        val dateFormat = SimpleDateFormat(format)
        try {
            return dateFormat.parse(date).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 返回当前系统时区当前日期
     *
     * @param timestamp
     * @return
     */
    @JvmStatic
    fun getDayOfMonth(timestamp: Long): Int {
        // The "dd" text converts to a value from 1 to 31; getDayOfMonthShort, which uses "d",
        // returns the same number.
        val simpleDateFormat = SimpleDateFormat("dd")
        return simpleDateFormat.format(Date(timestamp)).toInt()
    }

    /**
     * 返回当前系统时区当前日期
     *
     * @param timestamp
     * @return
     */
    @JvmStatic
    fun getDayOfMonthShort(timestamp: Long): Int {
        val simpleDateFormat = SimpleDateFormat("d")
        return simpleDateFormat.format(Date(timestamp)).toInt()
    }

    /**
     * 获取指定年份的月份有多少天
     */
    @JvmStatic
    fun getDaysInMonth(year: Int, month: Int): Int {
        var daysInMonth = 0
        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400, so 2024 and
        // 2000 use the leap table and 1900 does not. month is 1-based, matching getMonth, and any
        // value outside 1..12 gives 0.
        daysInMonth = if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            // 闰年的2月份有29天
            if (month in 1..12) {
                DAYS_IN_MONTH_LEAP_YEAR[month - 1]
            } else {
                0
            }
        } else {
            // 非闰年的2月份有28天
            if (month in 1..12) {
                DAYS_IN_MONTH[month - 1]
            } else {
                0
            }
        }
        return daysInMonth
    }

    /**
     * 返回当前系统时区 days 天之前当天零点的时间戳
     *
     * @param timestamp
     * @param days
     * @return
     */
    @JvmStatic
    fun minusDays(timestamp: Long, days: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Mirror of plusDays. The time is truncated to midnight, and the lenient Calendar rolls
        // back across year starts, so day 1 minus 1 becomes 31 December of the previous year.
        calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] - days
        return calendar.timeInMillis
    }

    @JvmStatic
    fun minusMinutes(timestamp: Long, minute: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // Same as plusMinutes with the sign flipped; seconds and milliseconds are zeroed.
        calendar[Calendar.MINUTE] = calendar[Calendar.MINUTE] - minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    @JvmStatic
    fun minusMonths(timestamp: Long, month: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // The time is truncated before add(), which clamps the day; for example, 31 March 2024
        // minus 1 month gives 29 February 2024 at midnight.
        calendar.add(Calendar.MONTH, -month)
        return calendar.timeInMillis
    }

    @JvmStatic
    fun minusYears(timestamp: Long, years: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // As in plusYears, add() clamps 29 February to 28 February in a common year before the
        // time is truncated.
        calendar.add(Calendar.YEAR, -years) // 将年减少 years
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    @JvmStatic
    fun getCurrentWeekStart(): Long {
        return getWeekStart(System.currentTimeMillis())
    }

    @JvmStatic
    fun getCurrentWeekEnd(): Long {
        return getWeekEnd(System.currentTimeMillis())
    }

    @JvmStatic
    fun getWeekStart(timestamp: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // Sunday is DAY_OF_WEEK 1, which comes before MONDAY (2), so it needs its own 6-day step
        // back. Other days shift by MONDAY − dayOfWeek; for example, Wednesday (4) moves back 2
        // days. getStartOfDay then truncates to midnight.
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]

        // 如果不是周一，则向前调整到最近的周一
        if (dayOfWeek == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_WEEK, -6)
        } else {
            calendar.add(
                Calendar.DAY_OF_WEEK,
                -dayOfWeek + Calendar.MONDAY
            )
        }

        // 获取周一的时间戳
        return getStartOfDay(calendar.timeInMillis)
    }

    @JvmStatic
    fun getWeekStartSunday(timestamp: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // The days back to Sunday equal DAY_OF_WEEK − 1, so Thursday (5) goes back 4 days and
        // Sunday stays put.
        val daysToSubtract = calendar[Calendar.DAY_OF_WEEK] - Calendar.SUNDAY
        calendar.add(Calendar.DAY_OF_WEEK, -daysToSubtract)
        return getStartOfDay(calendar.timeInMillis)
    }

    @JvmStatic
    fun getWeekEnd(timestamp: Long): Long {
        val startOfWeek = getWeekStart(timestamp)
        // 24*60*60*1000*7 is 604,800,000, which fits in an Int. Subtracting 1 gives the last
        // millisecond before the following Monday's start.
        return startOfWeek + 24 * 60 * 60 * 1000 * 7 - 1
    }

    @JvmStatic
    fun getMonthStartMillis(timestamp : Long):Long{
        val year = getYear(timestamp)
        val month = getMonth(timestamp)
        // Months below 10 are zero-padded, so March 2024 becomes "20240301", which parseTimeMillis
        // reads as local midnight on the 1st. The result is 0 if that parse fails.
        val paddedMonth = if(month < 10) "0$month" else "$month"
        return parseTimeMillis("$year"+paddedMonth+"01","yyyyMMdd")
    }

    @JvmStatic
    fun getNextMonthStartMillis(timestamp : Long):Long{
        val year = getYear(timestamp)
        val month = getMonth(timestamp)
        val paddedMonth = if(month < 10) "0$month" else "$month"
        val startTimeInMillis = parseTimeMillis("$year"+paddedMonth+"01","yyyyMMdd")
        // Adds the month's length in whole days to its start; for example, the December 2024 start
        // plus 31 days reaches 1 January 2025.
        val daysInMonth = getDaysInMonth(year,month).toLong()
        return startTimeInMillis + daysInMonth * 24 * 60 * 60 * 1000
    }
}
