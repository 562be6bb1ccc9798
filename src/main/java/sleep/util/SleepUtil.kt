/*
 * Helpers for the sleep feature: arithmetic on clock times packed into one Int (hour in bits 8–15,
 * minute in bits 0–7), text formatting and spans for display, a usage-access permission check with
 * a shortcut to its settings screen, and navigation to sleep screens. calculateSleepLength unpacks
 * both times with extractHour and extractMinute and repacks its result with packHourMinute, so
 * callers must use that same packing. Each navigation helper returns without starting anything
 * when given a null activity. The web helpers that take a URL open it only if it starts with the
 * study host prefix; otherwise they just log.
 */
package sleep.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.sleep.route.navigateSleepEstimateWeb
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.UriRouteUtils
import com.heytap.research.sleep.R
import com.heytap.research.sleep.activity.SleepCeremonyWebViewActivity
import com.heytap.research.sleep.activity.SleepConventionActivity
import com.heytap.research.sleep.activity.SleepConventionInstructionsActivity
import com.heytap.research.sleep.activity.SleepCourseWebViewActivity
import com.heytap.research.sleep.activity.SleepEmotionalHealingWebViewActivity
import com.heytap.research.sleep.activity.SleepImproveReportActivity
import com.heytap.research.sleep.activity.SleepPlanIntroductionActivity
import pathcode.PathCodeUtil
import storage.SpHelper

/**
 * Starts the system alarm list. NEW_TASK is needed because the context may not be an activity.
 * Nothing catches the ActivityNotFoundException that startActivity throws if no app handles the
 * action.
 */
fun openAlarmClock(context: Context) {
    val intent = Intent("android.intent.action.SHOW_ALARMS")
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/**
 * Returns the time from bedTime to wakeUpTime, treating an earlier or equal wake time as the next
 * day. Both inputs and the result are packed hour/minute values. Example: bed 23:30 and wake 07:15
 * take the last branch, giving 23-23+7 = 7 hours and 60-30+15 = 45 minutes. Equal times give 24
 * hours and 0 minutes.
 */
@IntRange(from = 0)
@SuppressLint("NewApi")
fun calculateSleepLength(@IntRange(from = 0) bedTime: Int, @IntRange(from = 0) wakeUpTime: Int): Int {
    val wakeUpHour = extractHour(wakeUpTime)
    val wakeUpMinute = extractMinute(wakeUpTime)
    val bedTimeHour = extractHour(bedTime)
    val bedTimeMinute = extractMinute(bedTime)
    // Raw differences; the branches below borrow an hour whenever the minute difference is
    // negative.
    var sleepMinuteLength = wakeUpMinute - bedTimeMinute
    var calculationSleepLength = wakeUpHour - bedTimeHour
    when {
        calculationSleepLength > 0 ->
        when {
            // Borrow an hour. Example: bed 01:50 and wake 07:20 give 6 hours and -30 minutes,
            // which becomes 5 hours and 30 minutes.
            sleepMinuteLength < 0 -> {
            --calculationSleepLength
            sleepMinuteLength = 60 + wakeUpMinute - bedTimeMinute
            }
        }
        calculationSleepLength == 0 ->
            when {
         // Same hour with a later minute means under an hour of sleep, so only the minute
         // difference remains.
         sleepMinuteLength > 0 -> calculationSleepLength = 0
                else -> {
              // Same hour but wake minute not later: the span wraps past midnight. It counts the
              // hours to 23:xx and then the minutes to the next hour.
              calculationSleepLength = 23 - bedTimeHour + wakeUpHour
                    sleepMinuteLength = 60 - bedTimeMinute + wakeUpMinute
                     when {
                  // Exactly 60 minutes carries into a whole hour.
                  sleepMinuteLength == 60 -> {
                ++calculationSleepLength
                sleepMinuteLength = 0
                     }
                        sleepMinuteLength > 60 -> {
                ++calculationSleepLength
                sleepMinuteLength -= 60
                        }
                        else -> LogUtils.logInfoWithTag("SleepUtil", "sleepMinuteLength：$sleepMinuteLength")
                     }
                }
            }
        else -> {
            // Wake hour is before bed hour, so the sleep crosses midnight. Example: bed 22:10 and
            // wake 06:40 give 23-22+6 = 7 hours and 60-10+40 = 90 minutes. The carry below turns
            // that into 8 hours and 30 minutes.
            calculationSleepLength = 23 - bedTimeHour + wakeUpHour
            sleepMinuteLength = 60 - bedTimeMinute + wakeUpMinute
                when {
            sleepMinuteLength == 60 -> {
            ++calculationSleepLength
            sleepMinuteLength = 0
            }
            sleepMinuteLength > 60 -> {
            ++calculationSleepLength
            sleepMinuteLength -= 60
            }
                else -> LogUtils.logInfoWithTag("SleepUtil", "sleepMinuteLength：$sleepMinuteLength")
                }
        }
    }
    LogUtils.logInfoWithTag(
        "SleepUtil",
        "calculationSleepLength calculationSleepLength= $calculationSleepLength,sleepMinuteLength=$sleepMinuteLength"
    )
    // Minutes are 0..59 on every path here, so they fit in the low byte without spilling into the
    // hour bits.
    return packHourMinute(calculationSleepLength, sleepMinuteLength)
}

/**
 * Whole hours pass only the hour; a remainder also passes zero-padded minutes, e.g. 95 gives 1 and
 * "35". Under 60 minutes, the whole-hour resource gets the fixed argument 1.
 */
fun formatSleepCourseLength(minute: Int): String {
    val hour = minute / 60
    val min = minute % 60
    return if (hour != 0) {
        if (min == 0) BaseApplication.getContext().getString(R.string.sleep_course_length_min, hour)
        else BaseApplication.getContext().getString(R.string.sleep_course_length_desc, hour, String.format("%02d", min))
    } else {
        BaseApplication.getContext().getString(R.string.sleep_course_length_min, 1)
    }
}

/**
 * Example: 450 gives 7 and 30 with the hour-and-minute resource; 480 gives just 8 with the
 * hour-only resource.
 */
fun formatSleepLengthDesc(minute: Int): String {
    val hour = minute / 60
    val min = minute % 60
    return if (min != 0) BaseApplication.getContext().getString(R.string.sleep_user_habit_sleep_length_desc, hour, min)
    else BaseApplication.getContext().getString(R.string.sleep_user_habit_sleep_length_hour, hour)

}

/**
 * Hours do not wrap at 24: 510 gives "08:30" and 1500 gives "25:00".
 */
fun formatMinutesAsClock(minutes: Int): String {
    val hours = minutes / 60
    val mins = minutes % 60
    return String.format("%02d:%02d", hours, mins)
}

/**
 * Parses "HH:mm" into minutes since midnight, e.g. "08:30" gives 510. Input without exactly one
 * colon yields 0. A non-numeric part makes toInt throw NumberFormatException.
 */
@IntRange(from = 0)
fun parseTimeToMinutes(res: String): Int {
    val parts = res.split(":")
    if (parts.size == 2) {
        return parts[0].toInt() * 60 + parts[1].toInt()
    }
    return 0
}

/**
 * 获取小时数(高八位)
 */
@SuppressLint("NewApi")
fun extractHour(@IntRange(from = 0) time: Int): Int {
    // Shift before masking so that only bits 8–15 remain.
    return time ushr 8 and 0xFF
}

/**
 * 获取分钟(低八位)
 */
fun extractMinute(@IntRange(from = 0) time: Int): Int {
    return time and 0xFF
}

/**
 * 将数值限制在 [1, max] 范围内
 */
fun clampFromOne(value: Int, max: Int): Int {
    // The lower bound is checked first. Examples: (0, 5) gives 1 and (9, 5) gives 5.
    if (value < 1) {
        return 1
    }
    if (value > max) {
        return max
    }
    return value
}

/**
 * 将计算后的睡眠时长的小时和分钟放在一起(高八位为小时，低八位为分钟)（[0-255]）
 */
fun packHourMinute(@IntRange(from = 0) hour: Int, @IntRange(from = 0) minute: Int): Int {
    // Inverse of extractHour and extractMinute. Example: 7 hours and 30 minutes pack to 7*256+30 =
    // 1822. Values above 255 would overlap the other field.
    return hour shl 8 or minute
}

/**
 * 拼接带颜色的文字
 */
fun appendColoredText(prefix: String, value: String, @ColorInt colorInt: Int): SpannableStringBuilder {
    return SpannableStringBuilder(prefix).apply {
        append(value)
        // Only the appended value is coloured, because the span starts at the end of prefix.
        setSpan(ForegroundColorSpan(colorInt), prefix.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * 设置特定的颜色和大小
 */
fun styleSegments(
    text: String, @Dimension unit: Int, @ColorInt defaultColor: Int?, vararg separator: String
): SpannableStringBuilder {
    // Styles each segment that ends at a separator: bold, sized in dp because the dip flag is
    // true, and optionally coloured. Example: "7h30m" with "h" and "m" styles "7", then "30". Text
    // after the last found separator stays plain.
    return SpannableStringBuilder(text).apply {
        var start = 0
        separator.forEach {
            // indexOf searches from the start of the whole text, not from start, so a separator
            // that repeats an earlier one finds the earlier match.
            val index = indexOf(it)
            if (index != -1) {
                setSpan(
                    AbsoluteSizeSpan(unit, true), start, index, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(StyleSpan(Typeface.BOLD), start, index, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                defaultColor?.let {
                    setSpan(ForegroundColorSpan(it), start, index, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // A separator that is not found is skipped and leaves start unchanged, so the next
                // segment begins after the last separator that was found.
                start = index + it.length
            }
        }
    }
}

/**
 * 设置特定的文字
 */
fun createSpannableText(
    data: String, span: Any, isBold: Boolean, @ColorInt defaultColor: Int?
): SpannableString {
    // The caller's span covers the whole text; bold and colour are added over the same full range
    // only when requested.
    return SpannableString(data).apply {
        setSpan(span, 0, length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isBold) {
            setSpan(
                StyleSpan(Typeface.BOLD), 0, toString().length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        defaultColor?.let {
            setSpan(
                ForegroundColorSpan(it), 0, toString().length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/**
 * Reads the app-op mode for usage stats for this app's own uid and package. The mode starts as
 * MODE_ERRORED.
 */
private fun getUsageStatsMode(): Int {
    var mode: Int = AppOpsManager.MODE_ERRORED
    try {
        val appOps = BaseApplication.getContext().applicationContext.getSystemService(Context.APP_OPS_SERVICE)
        mode = (appOps as AppOpsManager).checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(),
            BaseApplication.getContext().applicationContext.packageName
        )
    } catch (e: Exception) {
        // Any failure yields the fixed code 3, which differs from MODE_ALLOWED, so
        // hasUsageStatsPermission reads false.
        mode = 3
    }
    return mode
}

/**
 * Only an explicit MODE_ALLOWED counts; default or errored modes return false.
 */
fun hasUsageStatsPermission(): Boolean {
    return getUsageStatsMode() == AppOpsManager.MODE_ALLOWED
}

/**
 * First tries the usage-access screen scoped to this package through a package: data URI; if
 * starting it throws, it retries without the URI.
 */
fun openUsageAccessSettings(context: Context) {
    try {
        val usageStatsIntent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
        usageStatsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        usageStatsIntent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(usageStatsIntent)
    } catch (e: Exception) {
        openUsageAccessSettingsFallback(context)
    }
}

/**
 * Exceptions are swallowed, so if neither intent can be started nothing opens and the caller is
 * not told.
 */
private fun openUsageAccessSettingsFallback(context: Context) {
    try {
        val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    } catch (e: Exception) {
    }
}

/**
 * Matches against localized strings, so feelingName must be the text in the current locale; null
 * or unmatched names return null.
 */
fun getSleepFeelingIcon(context: Context, feelingName: String?): Int? {
    return when (feelingName) {
        context.getString(R.string.sleep_diary_edit_sleep_feeling_very_bad) -> R.drawable.sleep_ic_feeling_very_bad
        context.getString(R.string.sleep_diary_edit_sleep_feeling_poor) -> R.drawable.sleep_ic_feeling_poor
        context.getString(R.string.sleep_diary_edit_sleep_feeling_general) -> R.drawable.sleep_ic_feeling_general
        context.getString(R.string.sleep_diary_edit_sleep_feeling_very_good) -> R.drawable.sleep_ic_feeling_very_good
        context.getString(R.string.sleep_diary_edit_sleep_feeling_excellent) -> R.drawable.sleep_ic_feeling_excellent
        else -> null
    }
}

/**
 * The first call ever shows the instructions screen; every later call opens the convention screen.
 * The flag is saved before the launch, so a failed launch still counts as shown.
 */
fun openSleepConventionPage(activity: Activity?, fragment: Fragment, requestCode: Int) {
    if (activity == null) {
        LogUtils.logError("openSleepConventionActivity error: no activity")
        return
    }
    val intent: Intent
    val isShowConventionInstruction =
        SpHelper.getInstance().getBoolean("sleep_is_bean_show_convention_instructions", false)
    intent = if (!isShowConventionInstruction) {
        SpHelper.getInstance().putBoolean("sleep_is_bean_show_convention_instructions", true)
        Intent(activity, SleepConventionInstructionsActivity::class.java)
    } else {
        Intent(activity, SleepConventionActivity::class.java)
    }
    // The request code goes only into an extra; the activity is started without asking for a
    // result.
    intent.putExtra("sleep_convention_request", requestCode)
    fragment.startActivity(intent)
}

/**
 * The activity is only the intent's context; the fragment starts the screen.
 */
fun openPlanIntroductionPage(activity: Activity?, fragment: Fragment, sleepStage: Int, timeOutPrompt: Int) {
    if (activity == null) {
        LogUtils.logError("gotoPlanIntroductionActivity error: no activity")
        return
    }
    val intent = Intent(activity, SleepPlanIntroductionActivity::class.java)
    intent.putExtra("sleep_stage", sleepStage)
    intent.putExtra("scheme_time_out_prompt", timeOutPrompt)
    fragment.startActivity(intent)
}

fun openSleepCeremonyPage(activity: Activity?, fragment: Fragment, url: String?, projectBean: ProjectBean?) {
    if (activity == null) {
        LogUtils.logError("goToSleepCourseDetailH5Page error: no activity")
        return
    }
    // Only URLs with the study host prefix are opened; null or other URLs are logged and dropped.
    if (url != null && url.startsWith("https://sleep-study.example")) {
        val intent = Intent(activity, SleepCeremonyWebViewActivity::class.java)
        intent.putExtra("web_url", url)
        intent.putExtra("web_full_screen", true)
        intent.putExtra("web_title", activity.getString(R.string.sleep_ceremony))
        if (null != projectBean) {
            // The project id is added only when a project is given, so the page must cope with it
            // being absent.
            intent.putExtra("web_project_id", projectBean.projectId)
        }
        fragment.startActivity(intent)
    } else {
        LogUtils.logError("goToSleepCourseDetailH5Page error url: $url")
    }
}


/**
 * 去睡眠课程页面
 */
fun openSleepCourseForResult(
    activity: Activity?,
    fragment: Fragment,
    url: String?,
    projectBean: ProjectBean?,
    requestCode: Int
) {
    if (activity == null) {
        LogUtils.logError("goToSleepCourseH5Page error: no activity")
        return
    }
    if (url != null && url.startsWith("https://sleep-study.example")) {
        val intent = Intent(activity, SleepCourseWebViewActivity::class.java)
        intent.putExtra("web_url", url)
        intent.putExtra("web_full_screen", true)
        intent.putExtra("web_title", activity.getString(R.string.sleep_course))
        if (null != projectBean) {
            intent.putExtra("web_project_id", projectBean.projectId)
        }
        // The result comes back to the fragment's onActivityResult under requestCode.
        fragment.startActivityForResult(intent, requestCode)
    } else {
        LogUtils.logError("goToSleepCoursePage error url: $url")
    }
}

/**
 * Unlike the fragment variants, this adds no title extra, always adds the project id, and starts
 * from the activity.
 */
fun openSleepCoursePage(
    activity: Activity?,
    url: String?,
    projectId: Int
) {
    if (activity == null) {
        LogUtils.logError("goToSleepCourseH5Page error: no activity")
        return
    }
    if (url != null && url.startsWith("https://sleep-study.example")) {
        val intent = Intent(activity, SleepCourseWebViewActivity::class.java)
        intent.putExtra("web_url", url)
        intent.putExtra("web_full_screen", true)
        intent.putExtra("web_project_id", projectId)
        activity.startActivity(intent)
    } else {
        LogUtils.logError("goToSleepCourseDetailH5Page error url: $url")
    }
}

fun openSleepEmotionalHealingPage(
    activity: Activity?,
    projectBean: ProjectBean?,
    type: String
) {
    if (activity == null) {
        return
    }
    val intent = Intent(activity, SleepEmotionalHealingWebViewActivity::class.java)
    // type is inserted into the query string without encoding.
    val gotoCourseUrl =
        "https://sleep-study.example/CBTICourse/list?type=$type"
    intent.putExtra("web_url", gotoCourseUrl)
    intent.putExtra("web_full_screen", true)
    intent.putExtra("web_title", activity.getString(R.string.sleep_tips))
    if (null != projectBean) {
        intent.putExtra("web_project_id", projectBean.projectId)
    }
    intent.putExtra("web_full_screen", true)
    activity.startActivity(intent)
}


/**
 * The report type string is handed on unchanged as an extra.
 */
fun openSleepImproveReportPage(activity: FragmentActivity?, report: String) {
    if (activity == null) {
        return
    }
    val intent = Intent(activity, SleepImproveReportActivity::class.java)
    intent.putExtra("sleep_improve_report_type", report)
    activity.startActivity(intent)
}

/**
 * Returns null for null input, otherwise whether the target's calendar date is today or later.
 * Both sides are cut to midnight by formatting to a date and parsing back, so the time of day is
 * ignored: a target later today gives true, yesterday gives false.
 */
fun isTodayNotAfter(datetimeString: String?): Boolean? {
    if (datetimeString == null) {
        return null
    }
    val todayString = DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
    val targetTime = DateUtil.parseTimeMillis(datetimeString, "yyyy-MM-dd HH:mm:ss")
    val targetString = DateUtil.formatTime(targetTime, "yyyy-MM-dd")
    val todayTime = DateUtil.parseTimeMillis(todayString, "yyyy-MM-dd")
    val targetTimeOnly = DateUtil.parseTimeMillis(targetString, "yyyy-MM-dd")
    return todayTime <= targetTimeOnly
}

/**
 * A missing key defaults to now, so before any time is stored this returns false. The function
 * only reads the stored time and never writes it.
 */
fun needsTodoListRefresh(): Boolean {
    val currentTime = System.currentTimeMillis()
    val lastRefreshTime = SpHelper.getInstance()
        .getLong("sleep_todo_list_refresh_time", currentTime)
    return !DateUtil.isSameDay(currentTime, lastRefreshTime)
}


/**
 * A null uri does nothing. The decoded path picks the target: "101" opens the questionnaire with
 * fixed arguments, "100" is ignored, and any other path goes to the generic router with the
 * original uri.
 */
fun routeProjectPage(uri: Uri?) {
    if (uri != null) {
        LogUtils.logInfoWithTag("SleepUtil", "routeProjectPageByUri: $uri")
        val path = PathCodeUtil.decode(uri.path)

        when (path) {
            "101" -> {
                val url = "https://sleep-study.example/sleepQuestionnaire"
                navigateSleepEstimateWeb(url, 237)
            }

            "100" -> {
            }
            else -> {
                UriRouteUtils.routeToPage(uri)
            }
        }
    }
}
