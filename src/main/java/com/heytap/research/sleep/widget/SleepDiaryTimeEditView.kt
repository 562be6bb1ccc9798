/*
 * Runs a four-step editor for the times of a sleep diary: going to bed, falling asleep, waking up
 * and getting up. The user picks each time with three number pickers (day, hour, minute) while a
 * progress bar shows the steps. The field step selects the time being edited. submitStep,
 * goBackStep and progress-bar clicks copy the picker selection into the matching millis field,
 * then call updateSelection to rebuild the pickers. Each rebuild is bounded below by the previous
 * time and above by now and the diary day. initDay must run first to set the day and its bounds;
 * setWatchData or setDiaryData may then prefill values, and the public getters and the listener
 * read the results as "yyyy-MM-dd HH:mm:ss" strings.
 */
package com.heytap.research.sleep.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.coui.appcompat.picker.COUINumberPicker
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.resource.R.color
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepDiaryBean
import com.heytap.research.sleep.bean.SleepStartEndTimeBean
import com.heytap.research.sleep.databinding.SleepLayoutDiaryTimeEditBinding

import sleep.util.appendColoredText

/**
 * 手动填写睡眠时间view
 *
 */
class SleepDiaryTimeEditView : ConstraintLayout {

    /**
     * Null until inflateBinding runs in the constructor; every access goes through ?., so picker
     * work before inflation does nothing.
     */
    private var binding: SleepLayoutDiaryTimeEditBinding? = null

    //编辑第几个选项：1 上床，2 入睡，3 醒来，4 起床
    private var step: Int = 1

    /**
     * Each of these four times is epoch millis, and 0 means the time has not been chosen yet;
     * updateSelection shows a null label for a zero value, and the public getters test for zero.
     */
    private var goBedMillis: Long = 0L

    private var fallAsleepMillis: Long = 0L

    private var sleepOutMillis: Long = 0L

    private var getUpMillis: Long = 0L

    /**
     * Set only by initDay: for a diary day D, minMillis is D−1 at 00:00 (the earliest selectable
     * bed time), defaultMillis is D−1 at 22:00 (the preselected bed time) and maxMillis is D at
     * 06:00 (the default upper wake time).
     */
    private var minMillis: Long = 0L
    private var defaultMillis: Long = 0L
    private var maxMillis: Long = 0L
    /**
     * The diary's date in millis; it is compared with isSameDay against the current time to choose
     * between the "today / yesterday", "yesterday / day before" and plain date label families.
     */
    private var day: Long = 0L
    /**
     * True when the diary is being filled in again; updateWatchTip hides the refill hint in that
     * case.
     */
    private var refill: Boolean = false
    /**
     * Device-measured times; updateTips shows the value for the current step, and updateWatchTip
     * uses its sleepOut to choose a hint.
     */
    private var watchData: SleepStartEndTimeBean? = null
    private var listener: SleepDiaryListener? = null

    /**
     * The shorter constructors chain to the four-argument one, so every construction path inflates
     * and wires the view.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Inflation must come before initListeners, because initListeners attaches listeners
        // through binding and would otherwise attach nothing.
        inflateBinding()
        initListeners()
    }

    //内部选中值相减的小时差
    private fun hourSpan(startTime: Long, startMinimum: Long): Int {
        // Gives the index of startTime in the hour list built by hourOptions, which begins at
        // startMinimum's hour and runs past 23 into the next day. Example: startMinimum at 22:00
        // on the previous day and startTime at 01:00 on day gives 1 + 24 − 22 = 3, which selects
        // the entries 22, 23, 00, 01.
        return (if (DateUtil.isSameDay(startTime, day)) {
            if (DateUtil.isSameDay(startMinimum, day)) {
                DateUtil.formatTime(startTime, "HH").toInt()
            } else {
                DateUtil.formatTime(startTime, "HH").toInt() + 24
            }
        } else {
            DateUtil.formatTime(startTime, "HH").toInt()
        }) - DateUtil.formatTime(startMinimum, "HH").toInt()
    }

    //内部选中值相减的分钟差
    private fun minuteDiff(startTime: Long, startMinimum: Long): Int {
        // Gives the index of startTime in the minute list. That list starts at startMinimum's
        // minute only when both times fall in the same hour, and at 0 otherwise. Example:
        // startMinimum 23:10 and startTime 23:25 give 15, while startTime 00:25 gives 25.
        val startMinuteDiff = DateUtil.formatTime(startMinimum, "mm").toInt()
        return if ((DateUtil.isSameDay(startTime, startMinimum) && DateUtil.isSameHour(
                startTime,
                startMinimum
            ))
        ) {
            DateUtil.formatTime(startTime, "mm").toInt() - startMinuteDiff
        } else {
            DateUtil.formatTime(startTime, "mm").toInt()
        }
    }

    //显示的日期列表
    private fun dateOptions(startMinimum: Long): Array<String> {
        // Returns one label when startMinimum falls on day, and two labels, earlier day first,
        // when it falls on the day before. adjustDayOnBoundary depends on index 0 being the
        // earlier day. The label family depends on whether day is today, yesterday or older.
        return if (DateUtil.isSameDay(day, System.currentTimeMillis())) {
            if (DateUtil.isSameDay(day, startMinimum)) {
                arrayOf(
                    context.getString(
                        R.string.sleep_diary_today_date,
                        DateUtil.formatTime(day, "dd")
                    )
                )
            } else {
                arrayOf(
                    context.getString(
                        R.string.sleep_diary_yesterday_date,
                        DateUtil.formatTime(day - 24 * 3600 * 1000, "dd")
                    ),
                    context.getString(
                        R.string.sleep_diary_today_date,
                        DateUtil.formatTime(day, "dd")
                    )
                )
            }
        } else {
            if (isYesterday()) {
                if (DateUtil.isSameDay(day, startMinimum)) {
                    arrayOf(
                        context.getString(
                            R.string.sleep_diary_yesterday_date,
                            DateUtil.formatTime(day, "dd")
                        )
                    )
                } else {
                    arrayOf(
                        context.getString(
                            R.string.sleep_diary_day_before_yesterday_date,
                            DateUtil.formatTime(day - 24 * 3600 * 1000, "dd")
                        ),
                        context.getString(
                            R.string.sleep_diary_yesterday_date,
                            DateUtil.formatTime(day, "dd")
                        )
                    )
                }
            } else {
                if (DateUtil.isSameDay(day, startMinimum)) {
                    arrayOf(DateUtil.formatTime(day, "MM月dd日"))
                } else {
                    arrayOf(
                        DateUtil.formatTime(
                            day - 24 * 3600 * 1000,
                            "MM月dd日"
                        ), DateUtil.formatTime(day, "MM月dd日")
                    )
                }
            }
        }
    }


    //显示的日期列表
    private fun dayOptions(startMinimum: Long): Array<String> {
        // For the bed and fall-asleep steps on today's diary, both times are capped at five
        // minutes before now. Between 00:00 and 00:04, five minutes ago is still the previous day,
        // so only the yesterday label is offered. Every other case falls through to dateOptions.
        if ((this.step == 1 || this.step == 2) && DateUtil.isSameDay(
                day,
                System.currentTimeMillis()
            )
        ) {
            if (!DateUtil.isSameDay(
                    DateUtil.minusMinutes(System.currentTimeMillis(), 5),
                    day
                )
            )
                return arrayOf(
                    context.getString(
                        R.string.sleep_diary_yesterday_date,
                        DateUtil.formatTime(day - 24 * 3600 * 1000, "dd")
                    )
                )
            else {
                return if (DateUtil.isSameDay(day, startMinimum)) {
                    arrayOf(
                        context.getString(
                            R.string.sleep_diary_today_date,
                            DateUtil.formatTime(day, "dd")
                        )
                    )
                } else {
                    arrayOf(
                        context.getString(
                            R.string.sleep_diary_yesterday_date,
                            DateUtil.formatTime(day - 24 * 3600 * 1000, "dd")
                        ),
                        context.getString(
                            R.string.sleep_diary_today_date,
                            DateUtil.formatTime(day, "dd")
                        )
                    )
                }
            }
        }
        return dateOptions(startMinimum)
    }

    //显示的小时列表
    private fun hourOptions(startMinimum: Long): Array<String> {
        // Reads the day picker's current entries, so the day picker must already be set before
        // this is called. With one day entry, the list runs from the start hour to that day's
        // maximum and is empty if the start is later. With two entries, it runs from the start
        // hour to 23 and then from 0 to the last day's maximum. Example: at 07:30, step 1, start
        // 00:00 of the previous day gives 24 + 8 = 32 entries.
        val setDayValue = binding?.numberPickerDay?.selectedData ?: "0"
        val maxHourValue = maxHourOfDay(setDayValue)
        val hourList = ArrayList<String>()
        val startHour = DateUtil.formatTime(startMinimum, "HH").toInt()
        if (binding?.numberPickerDay?.displayedValues?.size == 1) {
            hourList.clear()
            if (startHour <= maxHourValue) {
                for (hour in startHour..maxHourValue) {
                    hourList.add(context.getString(R.string.sleep_diary_hour_hh_str, hour))
                }
            }
            return hourList.toTypedArray()
        }
        val maxHourValueZero = binding?.numberPickerDay?.displayedValues?.run {
            maxHourOfDay(this[this.size - 1] ?: "0")
        } ?: maxHourValue
        hourList.clear()
        //第一天到23点
        for (hour in startHour..23) {
            hourList.add(context.getString(R.string.sleep_diary_hour_hh_str, hour))
        }
        if (maxHourValueZero >= 0)
        //第二天的最大值
            for (hour in 0..maxHourValueZero) {
                hourList.add(context.getString(R.string.sleep_diary_hour_hh_str, hour))
            }
        return hourList.toTypedArray()
    }

    //显示的分钟间隔
    private fun minuteOptions(startMinimum: Long): Array<String> {
        // Builds the hour's start time from the current day and hour pickers and delegates, so the
        // hour picker must be set before this is called.
        val setDayValue = binding?.numberPickerDay?.selectedData ?: "0"
        val setHourValue = getSetHourValue()

        LogUtils.logInfoWithTag("SleepDiaryTimeEditView","$setHourValue minuteBranch")
        return minuteOptions(
            parseSelectedTime(setDayValue, setHourValue),
            startMinimum
        )
    }

    /**
     * The upper minute comes from five minutes before now only when a single day entry is shown,
     * that day is not day, and the selected hour is that hour. This is the single yesterday-label
     * case from dayOptions just after midnight. Otherwise maxMinute decides it.
     */
    private fun minuteOptions(selectedTime: Long, startMinimum: Long): Array<String> {
        val selectedData = binding?.numberPickerDay?.selectedData
        val setDayValue = selectedData ?: "0"
        val lastTime = DateUtil.minusMinutes(System.currentTimeMillis(), 5)
        val minuteList = ArrayList<String>()
        val maxMinuteValue =
            if (binding?.numberPickerDay?.displayedValues?.size == 1
                && !DateUtil.isSameDay(
                    parseDayTime(setDayValue), day
                )
                && DateUtil.isSameHour(
                    selectedTime,
                    lastTime
                )
            )
                parseMinute(lastTime)
            else maxMinute(setDayValue, parseHour(selectedTime))
        // The list starts at startMinimum's minute only in startMinimum's own day and hour.
        // Example: startMinimum 23:10 gives 10..max for hour 23 but 0..max for hour 00. An empty
        // range yields an empty list.
        val startMinute =
            if (DateUtil.isSameDay(
                    parseDayTime(setDayValue),
                    startMinimum
                ) && DateUtil.isSameHour(selectedTime, startMinimum)
            )
                DateUtil.formatTime(
                    startMinimum, "mm"
                ).toInt()
            else 0
        LogUtils.logInfoWithTag("SleepDiaryTimeEditView",
            "$startMinimum $step $goBedMillis $fallAsleepMillis $sleepOutMillis $getUpMillis $selectedData minuteBranch $startMinute $maxMinuteValue")
        for (minute in startMinute..maxMinuteValue) {
            minuteList.add(context.getString(R.string.sleep_diary_minute_mm_str, minute))
        }
        return minuteList.toTypedArray()
    }

    //当前小时可选的最大分钟
    private fun maxMinute(setDayValue: String, hour: Int): Int {
        // Bed and fall-asleep limits come from maxMinuteForHour. Wake-up and get-up limits are
        // capped at the current minute only in the current hour under a today label; every other
        // hour allows up to 59.
        return if (this.step == 1 || this.step == 2) {
            maxMinuteForHour(setDayValue, hour)
        } else {
            if (setDayValue.contains(context.getString(R.string.sleep_diary_today))
                && hour == DateUtil.formatTime(System.currentTimeMillis(), "HH").toInt()
            ) {
                DateUtil.formatTime(System.currentTimeMillis(), "mm").toInt()
            } else {
                59
            }
        }
    }

    private fun maxMinuteForHour(setDayValue: String, hour: Int): Int {
        // On today's diary, the hour of five minutes ago under the today label stops at that
        // minute; at 07:02, hour 6 stops at 57. On any other diary day, hour 23 of day itself
        // stops at 54, and every other hour allows 59.
        return if (DateUtil.isSameDay(day, System.currentTimeMillis())) {
            val lastTime = DateUtil.minusMinutes(System.currentTimeMillis(), 5)
            if (setDayValue.contains(context.getString(R.string.sleep_diary_today)) &&
                hour == DateUtil.formatTime(lastTime, "HH").toInt()
            ) {
                DateUtil.formatTime(lastTime, "mm").toInt()
            } else {
                59
            }
        } else {
            if (DateUtil.isSameDay(
                    day,
                    parseDayTime(setDayValue)
                ) && hour == 23
            ) {
                54
            } else {
                59
            }
        }
    }

    //小时列表中的最大值
    private fun maxHourOfDay(setDayValue: String): Int {
        // Labels without the today text always allow up to hour 23. Under the today label, the bed
        // and fall-asleep steps on today's diary stop at the hour of five minutes ago, while other
        // cases stop at the current hour. Example: at 07:02, step 1 gives 6 and step 3 gives 7.
        return if (this.step == 1 || this.step == 2) {
            if (DateUtil.isSameDay(day, System.currentTimeMillis())) {
                if (setDayValue.contains(context.getString(R.string.sleep_diary_today)))
                    DateUtil.formatTime(
                        DateUtil.minusMinutes(System.currentTimeMillis(), 5),
                        "HH"
                    ).toInt()
                else 23
            } else {
                if (setDayValue.contains(context.getString(R.string.sleep_diary_today))) {
                    DateUtil.formatTime(System.currentTimeMillis(), "HH").toInt()
                } else 23
            }
        } else {
            if (setDayValue.contains(context.getString(R.string.sleep_diary_today))) {
                DateUtil.formatTime(System.currentTimeMillis(), "HH").toInt()
            } else 23
        }
    }

    /**
     * getGetUpTimeValue is evaluated here and, at step 4, also stores the picker selection into
     * getUpMillis before it is formatted.
     */
    private fun notifyListener() {
        listener?.onTimeChanged(
            DateUtil.formatTime(goBedMillis, "yyyy-MM-dd HH:mm:ss"),
            DateUtil.formatTime(fallAsleepMillis, "yyyy-MM-dd HH:mm:ss"),
            DateUtil.formatTime(sleepOutMillis, "yyyy-MM-dd HH:mm:ss"),
            getGetUpTimeValue()
        )
    }

    /**
     * step is advanced first because updateSelection and updateTips read it. Later times are
     * cleared when they no longer fit: fall-asleep if it is earlier than bed, and wake or get-up
     * if bed is later than five minutes before them. The next step starts at bed time and
     * preselects the kept fall-asleep time or bed plus 10 minutes.
     */
    private fun onGoBedStep() {
        this.step++
        val selectDateTime = DateUtil.parseTimeMillis(getSelectedTime(), "yyyy-MM-dd HH:mm")
        this.goBedMillis = selectDateTime
        if (fallAsleepMillis != 0L && goBedMillis > fallAsleepMillis) {
            fallAsleepMillis = 0L
        }
        if (sleepOutMillis != 0L && goBedMillis > DateUtil.minusMinutes(sleepOutMillis, 5)) {
            sleepOutMillis = 0L
        }
        if (getUpMillis != 0L && goBedMillis > DateUtil.minusMinutes(getUpMillis, 5)) {
            getUpMillis = 0L
        }
        updateSelection(goBedMillis, if (fallAsleepMillis == 0L) DateUtil.plusMinutes(goBedMillis, 10) else fallAsleepMillis)
    }

    /**
     * Wake and get-up times are cleared when fall-asleep is later than five minutes before them.
     * The wake list then starts at fall-asleep plus 300000 ms (five minutes) and preselects the
     * kept wake time or defaultSleepOut.
     */
    private fun onFallAsleepStep() {
        this.step++
        val selectDateTime = DateUtil.parseTimeMillis(getSelectedTime(), "yyyy-MM-dd HH:mm")
        this.fallAsleepMillis = selectDateTime
        if (sleepOutMillis != 0L && fallAsleepMillis > DateUtil.minusMinutes(sleepOutMillis, 5)) {
            sleepOutMillis = 0L
        }
        if (getUpMillis != 0L && fallAsleepMillis > DateUtil.minusMinutes(getUpMillis, 5)) {
            getUpMillis = 0L
        }
        updateSelection(fallAsleepMillis + 300000, if (sleepOutMillis == 0L) defaultSleepOut() else sleepOutMillis)
    }

    /**
     * Get-up is cleared only when it is strictly earlier than the new wake time. Its list starts
     * at the wake time and preselects the kept get-up time or wake plus 10 minutes.
     */
    private fun onWakeUpStep() {
        this.step++
        val selectDateTime = DateUtil.parseTimeMillis(getSelectedTime(), "yyyy-MM-dd HH:mm")
        this.sleepOutMillis = selectDateTime
        if (getUpMillis != 0L && sleepOutMillis > getUpMillis) {
            getUpMillis = 0L
        }
        updateSelection(sleepOutMillis, if (getUpMillis == 0L) DateUtil.plusMinutes(sleepOutMillis, 10) else getUpMillis)
    }

    /**
     * startMinimum is the first selectable time and startTime is the time to preselect. hourSpan
     * and minuteDiff give offsets from startMinimum, so the preselection matches only when
     * startTime is not earlier than it.
     */
    private fun updateSelection(startMinimum: Long, startTime: Long) {
        binding?.progress?.updateState(
            step,
            DateUtil.formatTime(goBedMillis, "HH:mm"),
            if (fallAsleepMillis == 0L) null else DateUtil.formatTime(fallAsleepMillis, "HH:mm"),
            if (sleepOutMillis == 0L) null else DateUtil.formatTime(sleepOutMillis, "HH:mm"),
            if (getUpMillis == 0L) null else DateUtil.formatTime(getUpMillis, "HH:mm")
        )

        updateTips(step)
        // The pickers must be set in the order day, hour, minute. hourOptions reads the day picker
        // and minuteOptions reads both the day and hour pickers, so any other order would build
        // lists from stale selections.
        setDayPicker(dayOptions(startMinimum), dayLabel(startTime))
        setHourPicker(hourOptions(startMinimum), hourSpan(startTime, startMinimum))
        setMinutePicker(
            minuteOptions(startMinimum),
            minuteDiff(startTime, startMinimum)
        )
    }

    /**
     * Produces the same text that dateOptions uses: the later label when startTime falls on day,
     * and the earlier label otherwise. Example: on today's diary, a start at 22:00 the day before
     * gets the yesterday label.
     */
    private fun dayLabel(startTime: Long): String {
        return when {
            DateUtil.isSameDay(day, System.currentTimeMillis()) -> {
                if (DateUtil.isSameDay(
                        startTime,
                        day
                    )
                ) {
                    context.getString(R.string.sleep_diary_today_date, DateUtil.formatTime(day, "dd"))
                } else {
                    context.getString(R.string.sleep_diary_yesterday_date, DateUtil.formatTime(day - 24 * 3600 * 1000, "dd"))
                }
            }
            else -> {
                if (isYesterday()) {
                    if (DateUtil.isSameDay(
                            startTime,
                            day
                        )
                    ) {
                        context.getString(R.string.sleep_diary_yesterday_date, DateUtil.formatTime(day, "dd"))
                    } else {
                        context.getString(R.string.sleep_diary_day_before_yesterday_date, DateUtil.formatTime(day - 24 * 3600 * 1000, "dd"))
                    }
                } else {
                    if (DateUtil.isSameDay(
                            startTime,
                            day
                        )
                    ) {
                        DateUtil.formatTime(day, "MM月dd日")
                    } else {
                        DateUtil.formatTime(day - 24 * 3600 * 1000, "MM月dd日")
                    }
                }
            }
        }

    }


    /**
     * Moving to a later day entry selects 00 of the second day, and moving to an earlier one
     * selects the first hour. 00 of the second day follows the first day's hours from the start
     * hour to 23. The minute list always resets to its first entry.
     */
    private fun onDayChanged(startTime: Long, oldVal: Int, newVal: Int) {
        // Example: with the start at 22:00 and the day moved forward, the index is 24 − 22 = 2,
        // which selects 00 after the entries 22 and 23.
        setHourPicker(
            hourOptions(startTime),
            if (oldVal < newVal) 24 - parseHour(startTime) else 0
        )
        setMinutePicker(minuteOptions(startTime), 0)
    }

    private fun initListeners() {
        // A click on the progress bar first stores the picker selection into the field of the step
        // being left (2, 3 or 4). It then rebuilds the pickers with the same lower bounds that the
        // forward path uses: minMillis, bed time, and fall-asleep plus five minutes.
        binding?.progress?.setOnClickSleepDiarySetStepListener(object :
            SleepDiarySetProgressView.OnStepClickListener {
            override fun onStepClick(nextStep: Int, oldStep: Int) {
                // A click on the step already being edited is ignored, so the stored values are
                // not overwritten.
                if(this@SleepDiaryTimeEditView.step == nextStep) {
                    return
                }
                when (oldStep) {
                    2 -> {
                        fallAsleepMillis =
                            DateUtil.parseTimeMillis(this@SleepDiaryTimeEditView.getSelectedTime(), "yyyy-MM-dd HH:mm")
                    }
                    3 -> {
                        sleepOutMillis =
                            DateUtil.parseTimeMillis(this@SleepDiaryTimeEditView.getSelectedTime(), "yyyy-MM-dd HH:mm")
                    }
                    4 -> {
                        getUpMillis =
                            DateUtil.parseTimeMillis(this@SleepDiaryTimeEditView.getSelectedTime(), "yyyy-MM-dd HH:mm")
                    }
                }
                this@SleepDiaryTimeEditView.step = nextStep
                when (this@SleepDiaryTimeEditView.step) {
                    1 -> {
                        updateSelection(this@SleepDiaryTimeEditView.minMillis, goBedMillis)
                    }
                    2 -> {
                        updateSelection(
                            this@SleepDiaryTimeEditView.goBedMillis,
                            this@SleepDiaryTimeEditView.fallAsleepMillis
                        )
                    }
                    3 -> {
                        updateSelection(
                            this@SleepDiaryTimeEditView.fallAsleepMillis + 300000,
                            this@SleepDiaryTimeEditView.sleepOutMillis
                        )
                    }
                }
            }
        })
        // The day picker resets the hour and minute lists from each step's lower bound: minMillis,
        // bed time, fall-asleep plus 300000 ms, or wake time. It then refreshes the current step's
        // time on the progress bar.
        binding?.numberPickerDay?.setOnValueChangedListener(object :
            COUINumberPicker.OnValueChangeListener {
            override fun onValueChange(picker: COUINumberPicker?, oldVal: Int, newVal: Int) {
                when (this@SleepDiaryTimeEditView.step) {
                    1 -> {
                        onDayChanged(this@SleepDiaryTimeEditView.minMillis, oldVal, newVal)
                    }
                    2 -> {
                        onDayChanged(this@SleepDiaryTimeEditView.goBedMillis, oldVal, newVal)
                    }
                    3 -> {
                        onDayChanged(this@SleepDiaryTimeEditView.fallAsleepMillis + 300000, oldVal, newVal)
                    }
                    4 -> {
                        onDayChanged(this@SleepDiaryTimeEditView.sleepOutMillis, oldVal, newVal)
                    }
                }
                binding?.progress?.setStepTime(this@SleepDiaryTimeEditView.step,
                    "${getHourValue}:${getMinuteValue}")
            }
        })
        // When the hour changes, the minute list is rebuilt for the selected day's midnight plus
        // the chosen hour × 3600000. The bound is the current step's lower bound, and the first
        // minute is selected.
        binding?.numberPickerHour?.setOnValueChangedListener(object :
            COUINumberPicker.OnValueChangeListener {
            override fun onValueChange(picker: COUINumberPicker?, oldVal: Int, newVal: Int) {
                LogUtils.logInfoWithTag("SleepDiaryTimeEditView","$oldVal $newVal hourChange")
                // This must run before the day picker is read below, so that crossing midnight on
                // the hour wheel is reflected in the day used for the minutes.
                adjustDayOnBoundary(oldVal, newVal)
                when (this@SleepDiaryTimeEditView.step) {
                    1 -> {
                        setMinutePicker(
                            minuteOptions(
                                parseDayTime(binding?.numberPickerDay?.selectedData ?: "0")
                                        + this@SleepDiaryTimeEditView.getHourValue.toInt() * 3600000,
                                this@SleepDiaryTimeEditView.minMillis
                            ), 0
                        )
                    }
                    2 -> {
                        setMinutePicker(
                            minuteOptions(
                                parseDayTime(binding?.numberPickerDay?.selectedData ?: "0")
                                        + this@SleepDiaryTimeEditView.getHourValue.toInt() * 3600000,
                                this@SleepDiaryTimeEditView.goBedMillis
                            ), 0
                        )
                    }
                    3 -> {
                        setMinutePicker(
                            minuteOptions(
                                parseDayTime(binding?.numberPickerDay?.selectedData ?: "0")
                                        + this@SleepDiaryTimeEditView.getHourValue.toInt() * 3600000,
                                this@SleepDiaryTimeEditView.fallAsleepMillis + 300000
                            ), 0
                        )
                    }
                    4 -> {
                        setMinutePicker(
                            minuteOptions(
                                parseDayTime(binding?.numberPickerDay?.selectedData ?: "0")
                                        + this@SleepDiaryTimeEditView.getHourValue.toInt() * 3600000,
                                this@SleepDiaryTimeEditView.sleepOutMillis
                            ), 0
                        )
                    }
                }
                binding?.progress?.setStepTime(this@SleepDiaryTimeEditView.step,
                    "${this@SleepDiaryTimeEditView.getHourValue}:${this@SleepDiaryTimeEditView.getMinuteValue}")
            }
        })
        // A minute change only updates the progress bar label; the other pickers do not depend on
        // the minute.
        binding?.numberPickerMinute?.setOnValueChangedListener(object :
            COUINumberPicker.OnValueChangeListener {
            override fun onValueChange(picker: COUINumberPicker?, oldVal: Int, newVal: Int) {
                LogUtils.logInfoWithTag("SleepDiaryTimeEditView","$oldVal $newVal minuteChange")
                binding?.progress?.setStepTime(this@SleepDiaryTimeEditView.step,
                    "${this@SleepDiaryTimeEditView.getHourValue}:${this@SleepDiaryTimeEditView.getMinuteValue}")
            }
        })
    }

    private fun inflateBinding() {
        // Attaches the inflated layout to this view as its child, with attachToRoot set to true.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sleep_layout_diary_time_edit,
            this,
            true
        )
    }

    private fun isYesterday(): Boolean {
        // True when day falls on the calendar day before now.
        return DateUtil.isSameDay(
            day,
            DateUtil.minusDays(System.currentTimeMillis(), 1)
        )
    }

    //数字循环的时候 天数变化
    private fun adjustDayOnBoundary(oldVal: Int, newVal: Int) {
        // The hour labels are read before and after the scroll. On the later day, moving from an
        // 00 label to a 23 label selects the first (earlier) day entry. On the earlier day, moving
        // from 23 to 00 selects the second entry. Any other move leaves the day picker as it is.
        val oldValueHourValue =
            binding?.numberPickerHour?.displayedValueAt(oldVal)
                ?: context.getString(R.string.sleep_diary_hour_hh_str, 0)
        val newValueHourValue =
            binding?.numberPickerHour?.displayedValueAt(newVal)
                ?: context.getString(R.string.sleep_diary_hour_hh_str, 0)
        if (DateUtil.isSameDay(
                parseDayTime(getSetDayValue()),
                day
            )
        ) {
            if (!oldValueHourValue.contains("00") || !newValueHourValue.contains("23")) return
            val dayPicker = binding?.numberPickerDay ?: return
            // Index 0 is always the earlier day, because dateOptions and dayOptions list the
            // earlier day first.
            dayPicker.setSelectedData(dayPicker.displayedValues[0])
        } else {
            if (!oldValueHourValue.contains("23") || !newValueHourValue.contains("00")) return
            val dayPicker = binding?.numberPickerDay ?: return
            dayPicker.setSelectedData(dayPicker.displayedValues[1])
        }
        binding?.progress?.setStepTime(this.step,"${this.getHourValue}:${this.getMinuteValue}")
    }

    private fun setDayPicker(dateOptions: Array<String>, selectData: String) {
        binding?.numberPickerDay?.setDisplayedData(dateOptions)
        binding?.numberPickerDay?.setSelectedData(selectData)
    }

    private fun setHourPicker(hourOptions: Array<String>, selectedIndex: Int) {
        binding?.numberPickerHour?.setDisplayedData(hourOptions)
        binding?.numberPickerHour?.setSelectedIndex(selectedIndex)
    }

    private fun setMinutePicker(minuteOptions: Array<String>, selectedIndex: Int) {
        // The second argument is false only when exactly one minute is offered.
        binding?.numberPickerMinute?.setDisplayedData(minuteOptions, minuteOptions.size != 1)
        binding?.numberPickerMinute?.setSelectedIndex(selectedIndex)
    }

    /**
     * Sets the action buttons through the listener: back is disabled only at step 1, and step 4's
     * forward button uses the next-question text. It also sets the tip texts. The device tip uses
     * night wording for the bed and fall-asleep steps and day wording for the wake and get-up
     * steps.
     */
    private fun updateTips(step: Int) {
        when (step) {
            1 -> {
                listener?.onStepChanged(false, true, context.getString(R.string.sleep_diary_next_step))
                binding?.tvTip?.text =
                    context.getString(R.string.sleep_diary_setting_time_tips, context.getString(R.string.sleep_diary_goto_bed))
                binding?.tvHintTip?.text = context.getString(R.string.sleep_diary_setting_goto_bed_tips)

                showWatchTip(
                    watchData?.goBed,
                    context.getString(R.string.sleep_diary_watch_tips_goto_bed, getShowNight)
                )
            }
            2 -> {
                listener?.onStepChanged(true, true, context.getString(R.string.sleep_diary_next_step))
                binding?.tvTip?.text =
                    context.getString(R.string.sleep_diary_setting_time_tips, context.getString(R.string.sleep_diary_fall_sleep))
                binding?.tvHintTip?.text = context.getString(R.string.sleep_diary_setting_goto_sleep_tips)

                showWatchTip(
                    watchData?.fallAsleep,
                    context.getString(R.string.sleep_diary_watch_tips_fall_sleep, getShowNight)
                )
            }
            3 -> {
                listener?.onStepChanged(true, true, context.getString(R.string.sleep_diary_next_step))
                binding?.tvTip?.text =
                    context.getString(R.string.sleep_diary_setting_time_tips, context.getString(R.string.sleep_diary_wake_up))
                binding?.tvHintTip?.text = context.getString(R.string.sleep_diary_setting_wake_up_tips)

                showWatchTip(
                    watchData?.sleepOut,
                    context.getString(R.string.sleep_diary_watch_tips_wake_up, getShowDay)
                )
            }
            4 -> {
                listener?.onStepChanged(true, true, context.getString(R.string.sleep_next_question))
                binding?.tvTip?.text =
                    context.getString(R.string.sleep_diary_setting_time_tips, context.getString(R.string.sleep_diary_get_up))
                binding?.tvHintTip?.text = context.getString(R.string.sleep_diary_setting_get_up_tips)

                showWatchTip(
                    watchData?.getUp,
                    context.getString(R.string.sleep_diary_watch_tips_get_up, getShowDay)
                )
            }
        }
    }

    /**
     * 处理连续进入填写界面，文案显示问题
     */
    private fun updateWatchTip() {
        // Reads the device tip's visibility, so it must run after updateTips or updateSelection
        // has called showWatchTip. Both setWatchData and setDiaryData call it last.
        if(this.refill
            || (binding?.tvWatchTips?.visibility == View.VISIBLE)) {
            binding?.tvRefillTips?.visibility = View.GONE
            return
        }
        binding?.tvRefillTips?.visibility = View.VISIBLE
        if (DateUtil.isSameDay(day, System.currentTimeMillis())) {
            // On today's diary, the hint depends on whether the device reported a wake time
            // greater than 0.
            if (watchData?.sleepOut != null && watchData?.sleepOut!! > 0) {
                binding?.tvRefillTips?.text =
                    context.getString(R.string.sleep_diary_setting_hava_watch_data_tips)
            } else {
                binding?.tvRefillTips?.text =
                    context.getString(R.string.sleep_diary_setting_not_hava_watch_data_tips)
            }
        } else {
            binding?.tvRefillTips?.text =
                context.getString(R.string.sleep_diary_setting_refill_tips)
        }
    }

    /**
     * A null device time hides the device tip. Otherwise the tip shows the time as HH:mm in the
     * accent color and hides the refill hint.
     */
    private fun showWatchTip(watchTime: Long?, tipStr: String) {
        if (watchTime != null) {
            binding?.tvWatchTips?.visibility = View.VISIBLE
            binding?.tvRefillTips?.visibility = View.GONE
            binding?.tvWatchTips?.text =
                appendColoredText(tipStr,
                    DateUtil.formatTime(watchTime, "HH:mm"),
                    context.getColor(color.lib_res_color_2AD181)
                )
        } else {
            binding?.tvWatchTips?.visibility = View.GONE
        }
    }

    private fun parseHour(time: Long): Int {
        return DateUtil.formatTime(time, "HH").toInt()
    }

    private fun parseMinute(time: Long): Int {
        return DateUtil.formatTime(time, "mm").toInt()
    }

    /**
     * At step 4, the get-up time is not stored until it is read, so this copies the picker
     * selection into getUpMillis first.
     */
    private fun getGetUpTimeValue(): String {
        if (step == 4) {
            this.getUpMillis = DateUtil.parseTimeMillis(getSelectedTime(), "yyyy-MM-dd HH:mm")
        }
        return DateUtil.formatTime(getUpMillis, "yyyy-MM-dd HH:mm:ss")
    }

    private fun getSetDayValue(): String {
        // Returns an empty string, not "0", when there is no binding; the label mappings below
        // then fall into their previous-day branches.
        return binding?.numberPickerDay?.selectedData ?: ""
    }

    /**
     * Keeps the text before the last occurrence of the hour unit string. Labels must contain that
     * unit, because lastIndexOf gives −1 and substring(0, −1) throws. Returns "00" when nothing is
     * selected.
     */
    private fun getSetHourValue(): String {
        return binding?.numberPickerHour?.selectedData?.run {
            this.substring(0, this.lastIndexOf(context.getString(R.string.sleep_diary_hour)))
        } ?: "00"
    }

    private fun getSetMinuteValue(): String {
        return binding?.numberPickerMinute?.selectedData?.run {
            this.substring(
                0,
                this.lastIndexOf(context.getString(R.string.sleep_diary_minute))
            )
        } ?: "00"
    }

    /**
     * The wording follows isYesterday: on yesterday's diary, the wake and get-up tips refer to
     * yesterday and the bed and fall-asleep tips to the night before; otherwise they refer to
     * today and last night.
     */
    private val getShowDay: String
        get() =
            if (isYesterday()) context.getString(R.string.sleep_yesterday) else context.getString(
                R.string.sleep_diary_today
            )

    private val getShowNight: String
        get() =
            if (isYesterday()) context.getString(R.string.sleep_night_before_yesterday) else context.getString(
                R.string.sleep_last_night
            )

    private fun defaultSleepOut(): Long {
        // The default wake time is maxMillis unless that is less than five minutes after
        // fall-asleep, in which case it is fall-asleep plus five minutes. Either result is capped
        // at now. Example: fall-asleep at 05:58 gives 06:03, and at 05:00 now the result becomes
        // 05:00.
        return (if (maxMillis - fallAsleepMillis < 5 * 60 * 1000) {
            fallAsleepMillis + 5 * 60 * 1000
        } else {
            maxMillis
        }).run {
            if (this > System.currentTimeMillis()) {
                System.currentTimeMillis()
            } else {
                this
            }
        }
    }

    //当前选中值是今天还是昨天
    private fun parseDayTime(setDayValue: String): Long {
        // Maps a day label back to a day start. The today label gives today's midnight. A label
        // equal to day's date text gives day unchanged, and so does a yesterday label on
        // yesterday's diary. Anything else gives midnight of day − 24 h, made by a format and
        // parse round trip.
        return when {
            setDayValue.contains(context.getString(R.string.sleep_diary_today))
                    || setDayValue == DateUtil.formatTime(day, "MM月dd日") -> {
                if (setDayValue.contains(context.getString(R.string.sleep_diary_today))) {
                    DateUtil.parseTimeMillis(
                        DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"),
                        "yyyy-MM-dd"
                    )
                } else {
                    day
                }
            }
            isYesterday() && setDayValue.contains(context.getString(R.string.sleep_diary_yesterday)) -> {
                day
            }
            else -> {
                DateUtil.parseTimeMillis(
                    DateUtil.formatTime(day - 24 * 3600 * 1000, "yyyy-MM-dd"),
                    "yyyy-MM-dd"
                )
            }
        }
    }

    //当前选中值是今天还是昨天
    private fun dayPrefix(setDayValue: String): String {
        // Uses the same label mapping as parseDayTime, but returns a "yyyy-MM-dd " prefix, with
        // the trailing space, for getSelectedTime and initDay.
        return when {
            setDayValue.contains(context.getString(R.string.sleep_diary_today))
                    || setDayValue == DateUtil.formatTime(day, "MM月dd日") -> DateUtil.formatTime(
                day,
                "yyyy-MM-dd"
            ) + " "
            isYesterday() && setDayValue.contains(context.getString(R.string.sleep_diary_yesterday)) ->
                DateUtil.formatTime(
                    day,
                    "yyyy-MM-dd"
                ) + " "
            else -> DateUtil.formatTime(
                day - 24 * 3600 * 1000,
                "yyyy-MM-dd"
            ) + " "
        }
    }

    /**
     * 根据选中值解析时间
     */
    private fun parseSelectedTime(
        setDayValue: String,
        setHourValue: String
    ): Long {

        // Uses the same mapping as parseDayTime, except that the yesterday branch is also
        // normalized to midnight.
        var startTime = when {
            setDayValue.contains(context.getString(R.string.sleep_diary_today))
                    || setDayValue == DateUtil.formatTime(day, "MM月dd日") -> {
                if (setDayValue.contains(context.getString(R.string.sleep_diary_today))) {
                    DateUtil.parseTimeMillis(
                        DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"),
                        "yyyy-MM-dd"
                    )
                } else {
                    day
                }
            }
            isYesterday() && setDayValue.contains(context.getString(R.string.sleep_diary_yesterday)) -> {
                DateUtil.parseTimeMillis(
                    DateUtil.formatTime(day, "yyyy-MM-dd"),
                    "yyyy-MM-dd"
                )
            }
            else -> {
                DateUtil.parseTimeMillis(
                    DateUtil.formatTime(day - 24 * 3600 * 1000, "yyyy-MM-dd"),
                    "yyyy-MM-dd"
                )
            }
        }
        // Example: a yesterday label with hour "23" gives midnight + 23 × 3600000 ms. setHourValue
        // must be numeric, or toInt throws.
        startTime += 1000 * 60 * 60 * setHourValue.toInt()
        return startTime
    }

    private val getHourValue: String
        get() = getSetHourValue()

    private val getMinuteValue: String
        get() = getSetMinuteValue()

    /**
     * The result has the form "yyyy-MM-dd HH:mm", which is the pattern every caller passes to
     * DateUtil.parseTimeMillis.
     */
    private fun getSelectedTime(): String {
        //日期 后缀时间
        val dayStr = dayPrefix(getSetDayValue())
        val hourValue = getSetHourValue()
        val minuteValue = getSetMinuteValue()
        return dayStr + hourValue + ":" + minuteValue
    }

    fun initDay(day: Long, refill: Boolean) {
        // Clears all four chosen times but keeps step at its current value.
        this.day = day
        goBedMillis = 0L
        fallAsleepMillis = 0L
        sleepOutMillis = 0L
        getUpMillis = 0L
        this.refill = refill
        // The date text of the day before matches none of the branches of dayPrefix that return
        // day, so it resolves to D−1. The date text of day resolves to D itself.
        minMillis =
            DateUtil.parseTimeMillis(
                dayPrefix(DateUtil.formatTime(day - 24 * 3600 * 1000, "MM月dd日")) + "00:00",
                "yyyy-MM-dd HH:mm"
            )
        defaultMillis =
            DateUtil.parseTimeMillis(
                dayPrefix(DateUtil.formatTime(this.day - 24 * 3600 * 1000, "MM月dd日")) + "22:00",
                "yyyy-MM-dd HH:mm"
            )
        maxMillis =
            DateUtil.parseTimeMillis(
                dayPrefix(DateUtil.formatTime(this.day, "MM月dd日")) + "06:00",
                "yyyy-MM-dd HH:mm"
            )
        binding?.progress?.updateState(
            step,
            DateUtil.formatTime(defaultMillis, "HH:mm"), null, null, null
        )
        // Preselects 22:00 in lists that start at 00:00 on D−1. hourSpan gives 22 − 0 = 22, and
        // minuteDiff gives 0 because the two times are in different hours.
        setDayPicker(dayOptions(minMillis), dayLabel(defaultMillis))
        setHourPicker(hourOptions(minMillis), hourSpan(defaultMillis, minMillis))
        setMinutePicker(
            minuteOptions(minMillis),
            minuteDiff(defaultMillis, minMillis)
        )
    }

    /**
     * Without device fall-asleep or wake times, only the step-1 tips are refreshed. If either time
     * is in the future, bed and fall-asleep fall back to 22:00 on D−1 and wake to the earlier of
     * maxMillis and now, at step 3. Otherwise the device values are used, with bed defaulting to
     * fall-asleep minus 10 minutes.
     */
    fun setWatchData(sleepStartEndTimeBean: SleepStartEndTimeBean?) {
        this.watchData = sleepStartEndTimeBean
        if (sleepStartEndTimeBean?.fallAsleep == null || sleepStartEndTimeBean.sleepOut == null) {
            this.step = 1
            updateTips(step)
        } else {
            // 手环时间晚于当前时间时使用默认时间
            if (sleepStartEndTimeBean.fallAsleep!! > System.currentTimeMillis()
                || sleepStartEndTimeBean.sleepOut!! > System.currentTimeMillis()
            ) {
                this.goBedMillis = defaultMillis
                this.fallAsleepMillis = this.goBedMillis
                this.sleepOutMillis = if (this.maxMillis > System.currentTimeMillis()) {
                    System.currentTimeMillis()
                } else {
                    this.maxMillis
                }
                this.getUpMillis = 0
                this.step = 3
                updateSelection(this.fallAsleepMillis + 300000, this.sleepOutMillis)
            } else {
                this.goBedMillis = sleepStartEndTimeBean.goBed ?: DateUtil.minusMinutes(sleepStartEndTimeBean.fallAsleep!!, 10)
                this.fallAsleepMillis = sleepStartEndTimeBean.fallAsleep!!
                this.sleepOutMillis = sleepStartEndTimeBean.sleepOut!!
                // The device get-up time opens step 4 only when it is present and not later than
                // now. Otherwise get-up stays unset and editing starts at step 3.
                if (sleepStartEndTimeBean.getUp != null && sleepStartEndTimeBean.getUp!! <= System.currentTimeMillis()) {
                    this.getUpMillis = sleepStartEndTimeBean.getUp!!
                    this.step = 4
                    updateSelection(this.sleepOutMillis, this.getUpMillis)
                } else {
                    this.getUpMillis = 0
                    this.step = 3
                    updateSelection(this.fallAsleepMillis + 300000, this.sleepOutMillis)
                }
            }
        }
        updateWatchTip()
    }

    /**
     * 填充用户设置睡眠日记
     */
    fun setDiaryData(diaryResultBean: SleepDiaryBean?) {
        // A null bean changes nothing. Any other bean marks the view as refilling, even when its
        // times are incomplete.
        if (diaryResultBean == null) {
            return
        }
        this.refill = true //数据补充场景
        // The saved times are shown only when all four strings are non-empty. If any of them is in
        // the future, bed and fall-asleep fall back to defaultMillis, and both wake and get-up
        // fall back to the earlier of maxMillis and now. Editing then opens at step 4.
        if (!TextUtils.isEmpty(diaryResultBean.goBedTime)
            && !TextUtils.isEmpty(diaryResultBean.fallAsleepTime)
            && !TextUtils.isEmpty(diaryResultBean.sleepOutTime)
            && !TextUtils.isEmpty(diaryResultBean.getUpTime)
        ) {
            //显示数据
            val goBedTime =
                DateUtil.parseTimeMillis(
                    diaryResultBean.goBedTime,
                    "yyyy-MM-dd HH:mm:ss"
                )
            val fallAsleepTime =
                DateUtil.parseTimeMillis(
                    diaryResultBean.fallAsleepTime,
                    "yyyy-MM-dd HH:mm:ss"
                )
            val sleepOutTime =
                DateUtil.parseTimeMillis(
                    diaryResultBean.sleepOutTime,
                    "yyyy-MM-dd HH:mm:ss"
                )
            val getUpTime = DateUtil.parseTimeMillis(
                diaryResultBean.getUpTime,
                "yyyy-MM-dd HH:mm:ss"
            )
            if (goBedTime > System.currentTimeMillis()
                || fallAsleepTime > System.currentTimeMillis()
                || sleepOutTime > System.currentTimeMillis()
                || getUpTime > System.currentTimeMillis()
            ) {//日记时间晚于当前时间时使用默认时间
                this.goBedMillis = defaultMillis
                this.fallAsleepMillis = this.goBedMillis
                this.sleepOutMillis = if (this.maxMillis > System.currentTimeMillis()) {
                    System.currentTimeMillis()
                } else {
                    this.maxMillis
                }
                this.getUpMillis = if (this.maxMillis > System.currentTimeMillis()) {
                    System.currentTimeMillis()
                } else {
                    this.maxMillis
                }
            } else {
                this.goBedMillis = goBedTime
                this.fallAsleepMillis = fallAsleepTime
                this.sleepOutMillis = sleepOutTime
                this.getUpMillis = getUpTime
            }
            this.step = 4
            updateSelection(this.sleepOutMillis, this.getUpMillis)
        }
        updateWatchTip()
    }

    fun getGetUpTime(): String? {
        // Returns null until fall-asleep is set. At step 4 it also stores the picker selection
        // into getUpMillis.
        return if (this.fallAsleepMillis == 0L) {
            null
        } else {
            getGetUpTimeValue()
        }
    }

    fun getGoBedTime(): String? {
        // At step 1 the bed time is read from the pickers, and a selection still equal to the
        // 22:00 default is reported as null.
        return if (this.step == 1) {
            val time = DateUtil.parseTimeMillis(getSelectedTime(), "yyyy-MM-dd HH:mm")
            if (time == this.defaultMillis) {
                null
            } else {
                DateUtil.formatTime(time, "yyyy-MM-dd HH:mm:ss")
            }
        } else {
            DateUtil.formatTime(goBedMillis, "yyyy-MM-dd HH:mm:ss")
        }
    }

    fun getGotoSleepTime(): String? {
        return if (this.fallAsleepMillis == 0L) {
            null
        } else {
            DateUtil.formatTime(this.fallAsleepMillis, "yyyy-MM-dd HH:mm:ss")
        }
    }

    fun getWakeUpTime(): String? {
        // Returns null while fall-asleep is unset; otherwise the stored wake time is formatted,
        // even if it is 0.
        return if (this.fallAsleepMillis == 0L) {
            null
        } else {
            DateUtil.formatTime(this.sleepOutMillis, "yyyy-MM-dd HH:mm:ss")
        }
    }

    fun setSleepDiaryListener(listener: SleepDiaryListener) {
        this.listener = listener
    }

    /**
     * Steps 1 to 3 store the selection and move to the next step. Step 4 only reports all four
     * times through the listener. The progress bar then shows the selection of the step now being
     * edited.
     */
    fun submitStep() {
        LogUtils.logInfoWithTag("SleepDiaryTimeEditView","set date:${getSelectedTime()}")
        when (this.step) {
            1 -> {
                onGoBedStep()
            }
            2 -> {
                onFallAsleepStep()
            }
            3 -> {
                onWakeUpStep()
            }
            4 -> {
                notifyListener()
            }
        }
        binding?.progress?.setStepTime(this.step, "${this.getHourValue}:${this.getMinuteValue}")
    }

    /**
     * Each case stores the picker selection of the step being left, then rebuilds the previous
     * step with the same bounds and preselection as the forward path. At step 1 nothing happens.
     */
    fun goBackStep() {
        when (this.step) {
            4 -> {
                this.step -= 1
                this.getUpMillis = DateUtil.parseTimeMillis(getSelectedTime(), "yyyy-MM-dd HH:mm")
                updateSelection(fallAsleepMillis + 300000, sleepOutMillis)
            }
            3 -> {
                this.step -= 1
                this.sleepOutMillis = DateUtil.parseTimeMillis(getSelectedTime(), "yyyy-MM-dd HH:mm")
                updateSelection(goBedMillis, fallAsleepMillis)
            }
            2 -> {
                this.step -= 1
                this.fallAsleepMillis =
                    DateUtil.parseTimeMillis(getSelectedTime(), "yyyy-MM-dd HH:mm")
                updateSelection(minMillis, goBedMillis)
            }
        }
    }

    companion object

    /**
     * onTimeChanged receives the four times as "yyyy-MM-dd HH:mm:ss" strings when step 4 is
     * submitted. onStepChanged receives the enabled state of the back and forward buttons and the
     * forward button's text for the current step.
     */
    interface SleepDiaryListener {
        fun onTimeChanged(
            goBedTime: String,
            fallSleepTime: String,
            wakeUpTime: String,
            getUpTime: String
        )

        fun onStepChanged(goBackEnable: Boolean, goNextEnable: Boolean, goNextName: String)
    }
}
