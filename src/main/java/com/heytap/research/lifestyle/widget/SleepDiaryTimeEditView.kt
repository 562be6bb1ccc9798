/*
 * Runs a four-step picker that records one night's sleep as four times: bed time, fall-asleep
 * time, sleep-out time and get-up time. Each time is chosen from a day wheel, an hour wheel and a
 * minute wheel. setDate fixes the record date, resets every step and derives the earliest allowed
 * time and the default presets. After that, setSleepData or setSleepDiary can jump ahead to step 3
 * or step 4 with preloaded times. In each step, the time confirmed in the step before it is the
 * lower bound that the build*Options helpers apply to the wheels, and the current clock caps the
 * upper bound when the chosen day is today. Confirming step 4 passes the date and all four times,
 * formatted as text, to the SleepDiarySaveListener.
 */
package com.heytap.research.lifestyle.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.SleepDiaryBean
import com.heytap.research.lifestyle.bean.SleepStartEndTimeBean
import com.heytap.research.lifestyle.databinding.LifestyleLayoutSleepDiaryTimeEditBinding
import com.heytap.research.resource.R.color

/**
 * The wizard state lives in fields. step chooses which of the four times the wheels edit, and each
 * time field holds 0 until its step is confirmed or preloaded. The wheels are always rebuilt in
 * day, hour, minute order, because building the hour range reads back the selected day and
 * building the minute range reads back the selected hour.
 */
class SleepDiaryTimeEditView : FrameLayout {
    /**
     * Assigned in initView, which every constructor reaches, so it is set before initListeners
     * runs and before any public setter can be called.
     */
    private lateinit var binding: LifestyleLayoutSleepDiaryTimeEditBinding

    // 一次性睡眠数据保存接口
    private var saveListener: SleepDiarySaveListener? = null

    // 睡眠记录的日期
    private var baseDate = 0L

    // 上床时间
    private var goBedTime = 0L

    // 入睡时间
    private var fallAsleepTime = 0L

    // 出睡时间
    private var sleepOutTime = 0L

    // 起床时间
    private var getUpTime = 0L

    // 可选的最早时间:记录日期前一天0点
    private var minTime = 0L

    // 默认上床入睡时间:当前日期前一天22点
    private var defaultBedTime = 0L

    // 默认起床时间:当前日期6点
    private var defaultGetUpTime = 0L

    // 当前是否为补填模式
    private var isRefill = false

    // 当前日期的手表数据
    private var sleepBean: SleepStartEndTimeBean? = null

    // 当前设置步骤,从1开始
    private var step = 1

    /**
     * Called when step 4 is confirmed. The date arrives as yyyy-MM-dd and each of the four times
     * as yyyy-MM-dd HH:mm:ss.
     */
    interface SleepDiarySaveListener {
        /**
         * 以上睡眠的信息通知给页面
         *
         * @param date          当前日期
         * @param goBedTime     上床时间
         * @param fallAsleepTime 入睡时间
         * @param sleepOutTime  出睡时间
         * @param getUpTime     起床时间
         */
        fun onSave(
            date: String,
            goBedTime: String,
            fallAsleepTime: String,
            sleepOutTime: String,
            getUpTime: String
        )
    }

    /**
     * Each shorter constructor chains down to the four-argument one, passing null attributes and
     * zero style values, so setup happens in one place.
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
        // initView must come first, because initListeners attaches handlers to views reached
        // through binding.
        initView()
        initListeners()
    }

    /**
     * Returns the two day labels: first the day before baseDate, then baseDate itself. They are
     * the yesterday and today strings when baseDate is the current day, and MM月dd日 dates
     * otherwise. The pair is the same in every branch; only the visibility of the wheel and of
     * dayText changes. When filterTime already lies on baseDate, only the later day is reachable.
     */
    private fun buildDayOptions(filterTime: Long): Array<String> {
        val tmpDaysOptions: Array<String>
        val yesterdayDayStr = context.getString(R.string.lifestyle_sleep_diary_yesterday)
        val todayDayStr = context.getString(R.string.lifestyle_sleep_diary_today)
        if (DateUtil.isSameDay(baseDate, System.currentTimeMillis())) {
            // 选的日期是今天
            if (DateUtil.isSameDay(filterTime, baseDate)) {
                tmpDaysOptions = arrayOf(yesterdayDayStr, todayDayStr)
                // INVISIBLE keeps the wheel's layout space while dayText shows the only reachable
                // day; setDayValue reads the text in this state.
                binding.dayPicker.visibility = INVISIBLE
                binding.dayText.visibility = VISIBLE
                binding.dayText.text = context.getString(R.string.lifestyle_sleep_diary_today)
            } else {
                tmpDaysOptions = arrayOf(yesterdayDayStr, todayDayStr)
                binding.dayPicker.visibility = VISIBLE
                binding.dayText.visibility = INVISIBLE
            }
        } else {
            if (DateUtil.isSameDay(filterTime, baseDate)) {
                tmpDaysOptions = arrayOf(
                    DateUtil.formatTime(baseDate - 86400000, "MM月dd日"),
                    DateUtil.formatTime(baseDate, "MM月dd日")
                )
                binding.dayPicker.visibility = INVISIBLE
                binding.dayText.visibility = VISIBLE
                binding.dayText.text = DateUtil.formatTime(baseDate, "MM月dd日")
            } else {
                binding.dayPicker.visibility = VISIBLE
                binding.dayText.visibility = INVISIBLE
                tmpDaysOptions = arrayOf(
                    DateUtil.formatTime(baseDate - 86400000, "MM月dd日"),
                    DateUtil.formatTime(baseDate, "MM月dd日")
                )
            }
        }
        return tmpDaysOptions
    }

    /**
     * Returns the hour range as three values (start, end, step) for initBasicDataInfo. The range
     * is built for the day read back from the wheels, so applyDayPicker must already have run. The
     * end is the current hour on the today label and 23 otherwise. The start is filterTime's hour
     * when the chosen day is filterTime's day, and 0 otherwise. Example at 07:15: a bound of 23:40
     * yesterday gives start 23 and end 23 for yesterday, and 0 to 7 for today.
     */
    private fun buildHourOptions(filterTime: Long): IntArray {
        val selectDayStr = setDayValue
        val maxHour = getMaxHour(selectDayStr)
        val tmpHourOptions: IntArray
        if (DateUtil.isSameDay(
                getDayTimestamp(selectDayStr),
                filterTime
            )
        ) {
            val selectHour = DateUtil.formatTime(filterTime, "HH").toInt()
            // A start at or past the end leaves a single hour. The range collapses to the end
            // hour, and fixed text replaces the wheel, which setHourValue then reads.
            if (selectHour == maxHour || selectHour > maxHour) {
                binding.hourPicker.visibility = INVISIBLE
                binding.hourText.visibility = VISIBLE
                binding.hourText.text = String.format(
                    context.getString(R.string.lifestyle_sleep_diary_hour_str),
                    formatTwoDigits(maxHour)
                )
                tmpHourOptions = intArrayOf(maxHour, maxHour, 1)
            } else {
                tmpHourOptions = intArrayOf(selectHour, maxHour, 1)
                binding.hourPicker.visibility = VISIBLE
                binding.hourText.visibility = INVISIBLE
            }
        } else {
            // Without a lower bound the range runs from 0 to maxHour. maxHour is 0 only during
            // hour 00 on the today label, which again leaves one value shown as fixed text.
            if (maxHour == 0) {
                binding.hourPicker.visibility = INVISIBLE
                binding.hourText.visibility = VISIBLE
                binding.hourText.text = String.format(
                    context.getString(R.string.lifestyle_sleep_diary_hour_str),
                    formatTwoDigits(maxHour)
                )
            } else {
                binding.hourPicker.visibility = VISIBLE
                binding.hourText.visibility = INVISIBLE
            }
            tmpHourOptions = intArrayOf(0, maxHour, 1)
        }
        return tmpHourOptions
    }

    /**
     * Reads the day and hour currently shown, so the hour wheel must already have been applied for
     * this step.
     */
    private fun buildMinuteOptions(filterTime: Long): IntArray {
        val selectDayStr = setDayValue
        val selectHour = setHourValue
        val selectTime = getHourTimestamp(selectDayStr, selectHour)
        return computeMinuteOptions(selectTime, filterTime)
    }

    /**
     * Works like buildHourOptions one level down; maxHour here holds the minute limit. The limit
     * is the current minute when the day is today and the hour is the current hour, and 59
     * otherwise. The start is filterTime's minute only when both the day and selectTime's hour
     * match filterTime. Example: with a bound of 23:40, choosing 23 on that day gives 40 to 59,
     * and choosing 00 on the next day gives 0 to 59.
     */
    private fun computeMinuteOptions(selectTime: Long, filterTime: Long): IntArray {
        val selectDayStr = setDayValue
        val maxHour = getMaxMinute(selectDayStr, DateUtil.formatTime(selectTime, "HH").toInt())
        val tmpMinuteOptions: IntArray
        if (DateUtil.isSameDay(
                getDayTimestamp(selectDayStr),
                filterTime
            )
            && DateUtil.isSameHour(selectTime, filterTime)
        ) {
            val selectMinute = DateUtil.formatTime(filterTime, "mm").toInt()
            // A bound minute at or beyond the limit leaves one minute, which is shown as fixed
            // text instead of the wheel.
            if (selectMinute == maxHour || selectMinute > maxHour) {
                binding.minutePicker.visibility = INVISIBLE
                binding.minuteText.visibility = VISIBLE
                binding.minuteText.text = String.format(
                    context.getString(R.string.lifestyle_sleep_diary_minute_str),
                    formatTwoDigits(maxHour)
                )
                tmpMinuteOptions = intArrayOf(maxHour, maxHour, 1)
            } else {
                tmpMinuteOptions = intArrayOf(selectMinute, maxHour, 1)
                binding.minutePicker.visibility = VISIBLE
                binding.minuteText.visibility = INVISIBLE
            }
        } else {
            if (maxHour == 0) {
                binding.minutePicker.visibility = INVISIBLE
                binding.minuteText.visibility = VISIBLE
                binding.minuteText.text = String.format(
                    context.getString(R.string.lifestyle_sleep_diary_minute_str),
                    formatTwoDigits(maxHour)
                )
            } else {
                binding.minutePicker.visibility = VISIBLE
                binding.minuteText.visibility = INVISIBLE
            }
            tmpMinuteOptions = intArrayOf(0, maxHour, 1)
        }
        return tmpMinuteOptions
    }

    /**
     * Only the today label caps the hour at the clock. When baseDate is not today the labels are
     * dates, so both days allow hours up to 23.
     */
    private fun getMaxHour(selectDayStr: String): Int {
        return if (selectDayStr == context.getString(R.string.lifestyle_sleep_diary_today)) {
            DateUtil.formatTime(System.currentTimeMillis(), "HH").toInt()
        } else {
            23
        }
    }

    /**
     * Caps minutes at the clock only for the current hour of today. At 07:15, today with hour 7
     * gives 15, and today with hour 6 gives 59.
     */
    private fun getMaxMinute(selectDayStr: String, selectHour: Int): Int {
        return if (selectDayStr == context.getString(R.string.lifestyle_sleep_diary_today)
            && selectHour == DateUtil.formatTime(System.currentTimeMillis(), "HH").toInt()
        ) {
            DateUtil.formatTime(System.currentTimeMillis(), "mm").toInt()
        } else {
            59
        }
    }

    /**
     * 格式化pick数据,如果时间小于10由1补0为01
     */
    private fun formatTwoDigits(time: Int): String {
        return if (time < 10) {
            "0$time"
        } else time.toString()
    }

    /**
     * 根据时间戳，获取日期显示
     */
    private fun getDateLabel(showTime: Long): String {
        // Maps a timestamp onto one of the two labels from buildDayOptions so setSelectedData can
        // match it. A time on baseDate gets baseDate's label; any other time gets the earlier
        // day's label.
        return if (DateUtil.isSameDay(baseDate, System.currentTimeMillis())) {
            //补填时间等于当天
            if (DateUtil.isSameDay(showTime, baseDate)) {
                //查找的时间等于补填时间的
                context.getString(R.string.lifestyle_sleep_diary_today)
            } else {
                context.getString(R.string.lifestyle_sleep_diary_yesterday)
            }
        } else {
            if (DateUtil.isSameDay(showTime, baseDate)) {
                //查找的时间等于补填时间的
                DateUtil.formatTime(baseDate, "MM月dd日")
            } else {
                DateUtil.formatTime(baseDate - 86400000, "MM月dd日")
            }
        }
    }

    /**
     * Wires up the buttons, the progress row and the three wheels. Each step edits one time field,
     * bounded below by the previous step's value: step 1 by minTime, step 2 by goBedTime, step 3
     * by fallAsleepTime, step 4 by sleepOutTime. Every handler below repeats this mapping.
     */
    private fun initListeners() {
        // Going back zeroes the time of the step being left. It then reopens the previous step
        // with that step's stored value preselected, under the same bound that step had before.
        binding.previousButton.setOnClickListener { view ->
            when (step) {
                2 -> {
                    step--
                    //上床时间
                    fallAsleepTime = 0L
                    // The progress row gets the times of the steps up to the current one; the
                    // later slots are passed as null.
                    binding.progressView.updateState(step, DateUtil.formatTime(goBedTime, "HH:mm"), null, null, null)
                    applyStepUi(step)
                    run {
                        val dayOptions = buildDayOptions(minTime)
                        applyDayPicker(dayOptions, getDateLabel(goBedTime))
                        applyHourPicker(
                            buildHourOptions(minTime),
                            DateUtil.formatTime(goBedTime, "HH").toInt()
                        )
                        applyMinutePicker(
                            buildMinuteOptions(minTime),
                            DateUtil.formatTime(goBedTime, "mm").toInt()
                        )
                    }
                }
                3 -> {
                    step--
                    //入睡时间
                    sleepOutTime = 0L
                    binding.progressView.updateState(step, DateUtil.formatTime(goBedTime, "HH:mm"), DateUtil.formatTime(fallAsleepTime, "HH:mm"), null, null)
                    applyStepUi(step)
                    run {
                        val dayOptions = buildDayOptions(goBedTime)
                        applyDayPicker(dayOptions, getDateLabel(fallAsleepTime))
                        applyHourPicker(
                            buildHourOptions(goBedTime),
                            DateUtil.formatTime(fallAsleepTime, "HH").toInt()
                        )
                        applyMinutePicker(
                            buildMinuteOptions(goBedTime),
                            DateUtil.formatTime(fallAsleepTime, "mm").toInt()
                        )
                    }
                }
                4 -> {
                    step--
                    //起床时间
                    getUpTime = 0L
                    binding.progressView.updateState(step, DateUtil.formatTime(goBedTime, "HH:mm"), DateUtil.formatTime(fallAsleepTime, "HH:mm"), DateUtil.formatTime(sleepOutTime, "HH:mm"), null)
                    applyStepUi(step)
                    run {
                        val dayOptions = buildDayOptions(fallAsleepTime)
                        applyDayPicker(dayOptions, getDateLabel(sleepOutTime))
                        applyHourPicker(
                            buildHourOptions(fallAsleepTime),
                            DateUtil.formatTime(sleepOutTime, "HH").toInt()
                        )
                        applyMinutePicker(buildMinuteOptions(fallAsleepTime),
                            DateUtil.formatTime(sleepOutTime, "mm").toInt())
                    }
                }
            }
        }
        // Jumping to a step from the progress row zeroes every time after that step, so only
        // earlier steps keep values. It then shows the chosen step's stored time on the wheels.
        // Only positions 1 to 3 rebuild the wheels.
        binding.progressView.setOnClickSleepDiarySetStepListener(object : SleepDiarySetProgressView.OnSleepDiarySetStepListener {
            override fun onStepSelected(position: Int) {
                // Tapping the current step returns early, so the wheels keep their present choice
                // instead of being reset to the stored time.
                if (step == position) {
                    return
                }
                step = position
                when (step) {
                    1 -> {
                        fallAsleepTime = 0L
                        sleepOutTime = 0L
                        getUpTime = 0L
                        binding.progressView.updateState(step, DateUtil.formatTime(goBedTime, "HH:mm"), null, null, null)
                        applyStepUi(step)
                        val dayOptions = buildDayOptions(minTime)
                        applyDayPicker(dayOptions, getDateLabel(goBedTime))
                        applyHourPicker(
                            buildHourOptions(minTime),
                            DateUtil.formatTime(goBedTime, "HH").toInt()
                        )
                        applyMinutePicker(
                            buildMinuteOptions(minTime),
                            DateUtil.formatTime(goBedTime, "mm").toInt()
                        )
                    }
                    2 -> {
                        sleepOutTime = 0L
                        getUpTime = 0L
                        binding.progressView.updateState(step, DateUtil.formatTime(goBedTime, "HH:mm"), DateUtil.formatTime(fallAsleepTime, "HH:mm"), null, null)
                        applyStepUi(step)
                        val dayOptions = buildDayOptions(goBedTime)
                        applyDayPicker(dayOptions, getDateLabel(fallAsleepTime))
                        applyHourPicker(
                            buildHourOptions(goBedTime),
                            DateUtil.formatTime(fallAsleepTime, "HH").toInt()
                        )
                        applyMinutePicker(
                            buildMinuteOptions(goBedTime),
                            DateUtil.formatTime(fallAsleepTime, "mm").toInt()
                        )
                    }
                    3 -> {
                        getUpTime = 0L
                        binding.progressView.updateState(step, DateUtil.formatTime(goBedTime, "HH:mm"), DateUtil.formatTime(fallAsleepTime, "HH:mm"), DateUtil.formatTime(sleepOutTime, "HH:mm"), null)
                        applyStepUi(step)
                        val dayOptions = buildDayOptions(fallAsleepTime)
                        applyDayPicker(dayOptions, getDateLabel(sleepOutTime))
                        applyHourPicker(
                            buildHourOptions(fallAsleepTime),
                            DateUtil.formatTime(sleepOutTime, "HH").toInt()
                        )
                        applyMinutePicker(
                            buildMinuteOptions(fallAsleepTime),
                            DateUtil.formatTime(sleepOutTime, "mm").toInt()
                        )
                    }
                }
            }
        })
        // Builds yyyy-MM-dd HH:mm from the shown day, hour and minute. getDayPrefix turns the day
        // label back into a calendar date, so the earlier label with 23 and 40 gives the day
        // before baseDate at 23:40.
        binding.nextButton.setOnClickListener { view ->
            //确认当前步骤的时间并进入下一步
            val selectedDayStr: String =
                getDayPrefix(setDayValue)
            val selectHourStr: String = setHourValue
            val selectMinuteStr: String = setMinuteValue
            val selectedTime: String
            selectedTime = selectedDayStr + selectHourStr + ":" + selectMinuteStr
            when (step) {
                1 -> {
                    // step is raised before the refresh, so applyStepUi and the progress row show
                    // the next step while goBedTime holds the value just confirmed.
                    step++
                    goBedTime = DateUtil.parseTimeMillis(selectedTime, "yyyy-MM-dd HH:mm")
                    binding.progressView.updateState(step, DateUtil.formatTime(goBedTime, "HH:mm"), null, null, null)
                    applyStepUi(step)
                    // Preselects step 2 ten minutes after bed time. At minute 50 or later, adding
                    // ten crosses into the next hour, so the full shifted time is used, taken from
                    // the later of goBedTime and defaultBedTime; 23:55 preselects 00:05 on the
                    // next day. A bed time at or before the default shows 22 with minute 10, i.e.
                    // 22:10. Otherwise the bed hour stays and only the minute moves, so 23:20
                    // gives 23:30.
                    when {
                        DateUtil.formatTime(goBedTime, "mm").toInt() >= 50 -> {
                            val selectedTime =
                                if (goBedTime > defaultBedTime) {
                                    DateUtil.plusMinutes(goBedTime, 10)
                                } else {
                                    DateUtil.plusMinutes(defaultBedTime, 10)
                                }
                            run {
                                val dayOptions = buildDayOptions(goBedTime)
                                applyDayPicker(dayOptions, getDateLabel(selectedTime))
                                applyHourPicker(
                                    buildHourOptions(goBedTime),
                                    DateUtil.formatTime(selectedTime, "HH").toInt()
                                )
                                applyMinutePicker(
                                    buildMinuteOptions(goBedTime),
                                    DateUtil.formatTime(selectedTime, "mm").toInt()
                                )
                            }
                        }
                        goBedTime <= defaultBedTime -> {
                            run {
                                val dayOptions = buildDayOptions(goBedTime)
                                applyDayPicker(dayOptions, getDateLabel(defaultBedTime))
                                applyHourPicker(
                                    buildHourOptions(goBedTime),
                                    DateUtil.formatTime(defaultBedTime, "HH").toInt()
                                )
                                applyMinutePicker(
                                    buildMinuteOptions(goBedTime),
                                    DateUtil.formatTime(DateUtil.plusMinutes(defaultBedTime, 10), "mm")
                                        .toInt()
                                )
                            }
                        }
                        else -> {
                            run {
                                val dayOptions = buildDayOptions(goBedTime)
                                applyDayPicker(dayOptions, getDateLabel(goBedTime))
                                applyHourPicker(
                                    buildHourOptions(goBedTime),
                                    DateUtil.formatTime(goBedTime, "HH").toInt()
                                )
                                applyMinutePicker(
                                    buildMinuteOptions(goBedTime),
                                    DateUtil.formatTime(DateUtil.plusMinutes(goBedTime, 10), "mm")
                                        .toInt()
                                )
                            }
                        }
                    }
                }
                2 -> {
                    step++
                    fallAsleepTime = DateUtil.parseTimeMillis(selectedTime, "yyyy-MM-dd HH:mm")
                    binding.progressView.updateState(step, DateUtil.formatTime(goBedTime, "HH:mm"), DateUtil.formatTime(fallAsleepTime, "HH:mm"), null, null)
                    applyStepUi(step)
                    //出睡时间的默认值不早于默认起床时间
                    val selectedTime =
                        if (fallAsleepTime > defaultGetUpTime) fallAsleepTime else defaultGetUpTime
                    // Example: falling asleep at 23:10 preselects 06:00 on baseDate, while falling
                    // asleep at 06:30 preselects 06:30.
                    run {
                        val dayOptions = buildDayOptions(fallAsleepTime)
                        applyDayPicker(dayOptions, getDateLabel(selectedTime))
                        applyHourPicker(
                            buildHourOptions(fallAsleepTime),
                            DateUtil.formatTime(selectedTime, "HH").toInt()
                        )
                        applyMinutePicker(
                            buildMinuteOptions(fallAsleepTime),
                            DateUtil.formatTime(selectedTime, "mm").toInt()
                        )
                    }
                }
                3 -> {
                    step++
                    sleepOutTime = DateUtil.parseTimeMillis(selectedTime, "yyyy-MM-dd HH:mm")
                    binding.progressView.updateState(step, DateUtil.formatTime(goBedTime, "HH:mm"), DateUtil.formatTime(fallAsleepTime, "HH:mm"), DateUtil.formatTime(sleepOutTime, "HH:mm"), null)
                    applyStepUi(step)
                    // Same ten-minute rule as step 1. Sleep out at 06:55 preselects 07:05 for
                    // get-up. Otherwise the day is the sleep-out day, the hour falls back to the
                    // first option, which is the sleep-out hour, and only the minute moves ten ahead.
                    if (DateUtil.formatTime(sleepOutTime, "mm").toInt() >= 50) {
                        val defaultTime = DateUtil.plusMinutes(sleepOutTime, 10)
                        val dayOptions = buildDayOptions(sleepOutTime)
                        applyDayPicker(dayOptions, getDateLabel(defaultTime))
                        applyHourPicker(
                            buildHourOptions(sleepOutTime),
                            DateUtil.formatTime(defaultTime, "HH").toInt()
                        )
                        applyMinutePicker(
                            buildMinuteOptions(sleepOutTime),
                            DateUtil.formatTime(defaultTime, "mm").toInt()
                        )
                    } else {
                        val dayOptions1 = buildDayOptions(sleepOutTime)
                        applyDayPicker(dayOptions1, getDateLabel(sleepOutTime))
                        val hourOptions = buildHourOptions(sleepOutTime)
                        applyHourPicker(hourOptions, hourOptions[0])
                        applyMinutePicker(
                            buildMinuteOptions(sleepOutTime),
                            DateUtil.formatTime(DateUtil.plusMinutes(sleepOutTime, 10), "mm").toInt()
                        )
                    }
                }
                // Step 4 confirms without moving on: step stays 4 and nothing is reset. Values are
                // reported only if a listener has been set, so tapping again reports the record
                // again.
                4 -> {

                    //起床时间确认
                    getUpTime = DateUtil.parseTimeMillis(selectedTime, "yyyy-MM-dd HH:mm")
                    if (null != saveListener) {
                        saveListener!!.onSave(
                            DateUtil.formatTime(baseDate, "yyyy-MM-dd"),
                            DateUtil.formatTime(goBedTime, "yyyy-MM-dd HH:mm:ss"),
                            DateUtil.formatTime(fallAsleepTime, "yyyy-MM-dd HH:mm:ss"),
                            DateUtil.formatTime(sleepOutTime, "yyyy-MM-dd HH:mm:ss"),
                            DateUtil.formatTime(getUpTime, "yyyy-MM-dd HH:mm:ss")
                        )
                    }
                }
            }
            // Runs after every branch. The progress slot of the now-current step shows the time
            // preselected on the wheels; after step 4 it shows the confirmed get-up time.
            binding.progressView.setStepTime(step, setHourValue + ":" + setMinuteValue)
        }
        // A new day changes which hours and minutes are allowed. Both lower wheels are rebuilt
        // against the current step's bound and reset to their first option, the range start.
        binding.dayPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            when (step) {
                1 -> {
                    val hourOptions = buildHourOptions(minTime)
                    applyHourPicker(hourOptions, hourOptions[0])
                    val minuteOptions = buildMinuteOptions(minTime)
                    applyMinutePicker(minuteOptions, minuteOptions[0])
                }
                2 -> {
                    val hourOptions1 = buildHourOptions(goBedTime)
                    applyHourPicker(hourOptions1, hourOptions1[0])
                    val minuteOptions1 = buildMinuteOptions(goBedTime)
                    applyMinutePicker(minuteOptions1, minuteOptions1[0])
                }
                3 -> {
                    val hourOptions2 = buildHourOptions(fallAsleepTime)
                    applyHourPicker(hourOptions2, hourOptions2[0])
                    val minuteOptions2 = buildMinuteOptions(fallAsleepTime)
                    applyMinutePicker(minuteOptions2, minuteOptions2[0])
                }
                4 -> {
                    val hourOptions3 = buildHourOptions(sleepOutTime)
                    applyHourPicker(hourOptions3, hourOptions3[0])
                    val minuteOptions3 = buildMinuteOptions(sleepOutTime)
                    applyMinutePicker(minuteOptions3, minuteOptions3[0])
                }
            }
            binding.progressView.setStepTime(step, setHourValue + ":" + setMinuteValue)
        }
        // Rebuilds only the minutes. The selected day's timestamp plus hour × 3,600,000 ms gives
        // the instant whose hour is compared with the bound; hour 7 adds 25,200,000. The day wheel
        // is read directly, and applyDayPicker sets its selection even while dayText is shown.
        binding.hourPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            when (step) {
                1 -> {
                    val selectCalendar =
                        getDayTimestamp(binding.dayPicker.getSelectedData())
                    val minuteOptions = computeMinuteOptions(
                        selectCalendar + binding.hourPicker.selectedData * 3600000, minTime
                    )
                    applyMinutePicker(minuteOptions, minuteOptions[0])
                }
                2 -> {
                    val selectCalendar =
                        getDayTimestamp(binding.dayPicker.getSelectedData())
                    val minuteOptions = computeMinuteOptions(
                        selectCalendar + binding.hourPicker.selectedData * 3600000, goBedTime
                    )
                    applyMinutePicker(minuteOptions, minuteOptions[0])
                }
                3 -> {
                    val selectCalendar =
                        getDayTimestamp(binding.dayPicker.getSelectedData())
                    val minuteOptions = computeMinuteOptions(
                        selectCalendar + binding.hourPicker.selectedData * 3600000, fallAsleepTime
                    )
                    applyMinutePicker(minuteOptions, minuteOptions[0])
                }
                4 -> {
                    val selectCalendar =
                        getDayTimestamp(binding.dayPicker.getSelectedData())
                    val minuteOptions = computeMinuteOptions(
                        selectCalendar + binding.hourPicker.selectedData * 3600000, sleepOutTime
                    )
                    applyMinutePicker(minuteOptions, minuteOptions[0])
                }
            }
            binding.progressView.setStepTime(step, setHourValue + ":" + setMinuteValue)
        }
        // The minute constrains nothing below it, so only the progress slot is refreshed.
        binding.minutePicker.setOnValueChangedListener { picker, oldVal, newVal -> binding.progressView.setStepTime(step, setHourValue + ":" + setMinuteValue) }
    }

    /**
     * Inflates the layout without a parent, then attaches it with full width and wrapped height
     * before binding. The !! requires the layout to be a data-binding layout, since bind returns
     * null otherwise.
     */
    private fun initView() {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.lifestyle_layout_sleep_diary_time_edit, null, false)
        addView(rootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding = DataBindingUtil.bind<LifestyleLayoutSleepDiaryTimeEditBinding>(rootView)!!
        binding.previousButton.drawableColor = 0
        binding.previousButton.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                context, R.drawable.lifestyle_sleep_check_detail_btn_bg
            )
        )
        binding.nextButton.drawableColor = context.getColor(color.lib_res_color_2AD181)
    }

    /**
     * Sets the new option pair first and then selects a label, which should be one produced by
     * getDateLabel for the same baseDate.
     */
    private fun applyDayPicker(dates: Array<String>, showDay: String) {
        binding.dayPicker.setDisplayedData(dates)
        binding.dayPicker.setSelectedData(showDay)
    }

    /**
     * hours is the three-value range from buildHourOptions; the hour unit string is passed as the
     * wheel's label.
     */
    private fun applyHourPicker(hours: IntArray, showHour: Int) {
        binding.hourPicker.initBasicDataInfo(
            hours,
            context.getString(R.string.lifestyle_sleep_diary_hour)
        )
        binding.hourPicker.selectedData = showHour
    }

    private fun applyMinutePicker(minutes: IntArray, showMinute: Int) {
        binding.minutePicker.initBasicDataInfo(
            minutes,
            context.getString(R.string.lifestyle_sleep_diary_minute)
        )
        binding.minutePicker.selectedData = showMinute
    }

    /**
     * Sets the title, tip and next-button text for the given step. Only step 1 hides the previous
     * button, and step 4 labels the next button with the confirm string. The wheels are not
     * touched here.
     */
    private fun applyStepUi(step: Int) {
        when (step) {
            1 -> {
                // 上床时间
                binding.previousButton.visibility = GONE
                binding.titleText.text = context.getString(
                    R.string.lifestyle_sleep_diary_setting_time_tips,
                    context.getString(R.string.lifestyle_sleep_diary_goto_bed)
                )
                binding.tipsText.text =
                    context.getString(R.string.lifestyle_sleep_diary_setting_goto_bed_tips)
                binding.nextButton.text =
                    context.getString(R.string.lifestyle_sleep_diary_next_step)
            }
            2 -> {
                //入睡时间
                binding.previousButton.visibility = VISIBLE
                binding.nextButton.visibility = VISIBLE
                binding.titleText.text = context.getString(
                    R.string.lifestyle_sleep_diary_setting_time_tips,
                    context.getString(R.string.lifestyle_sleep_diary_fall_sleep)
                )
                binding.tipsText.text =
                    context.getString(R.string.lifestyle_sleep_diary_setting_goto_sleep_tips)
                binding.nextButton.text =
                    context.getString(R.string.lifestyle_sleep_diary_next_step)
            }
            3 -> {
                //醒来时间
                binding.previousButton.visibility = VISIBLE
                binding.nextButton.visibility = VISIBLE
                binding.titleText.text = context.getString(
                    R.string.lifestyle_sleep_diary_setting_time_tips,
                    context.getString(R.string.lifestyle_sleep_diary_wake_up)
                )
                binding.tipsText.text =
                    context.getString(R.string.lifestyle_sleep_diary_setting_wake_up_tips)
                binding.nextButton.text =
                    context.getString(R.string.lifestyle_sleep_diary_next_step)
            }
            4 -> {
                //起床时间
                binding.previousButton.visibility = VISIBLE
                binding.nextButton.visibility = VISIBLE
                binding.titleText.text = context.getString(
                    R.string.lifestyle_sleep_diary_setting_time_tips,
                    context.getString(R.string.lifestyle_sleep_diary_get_up)
                )
                binding.tipsText.text =
                    context.getString(R.string.lifestyle_sleep_diary_setting_get_up_tips)
                binding.nextButton.text =
                    context.getString(R.string.lifestyle_sleep_diary_ok)
            }
        }
    }

    /**
     * 控制提示布局的显隐
     */
    private fun updateTipLayout(isShow: Boolean) {
        // Besides showing or hiding the tip, this re-anchors progressView's top: below the
        // sleep_diary_edit_tip_tv id when shown, and below the sleep_diary_edit_title_tv id when
        // hidden. The params are assigned back so the new constraint takes effect.
        val params: ConstraintLayout.LayoutParams
        if (isShow) {
            binding.watchTipText.visibility = VISIBLE
            params = binding.progressView.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = R.id.sleep_diary_edit_tip_tv
            binding.progressView.layoutParams = params
        } else {
            binding.watchTipText.visibility = GONE
            params = binding.progressView.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = R.id.sleep_diary_edit_title_tv
            binding.progressView.layoutParams = params
        }
    }

    /**
     * 刷新手表提示
     */
    private fun refreshWatchTip() {
        // Refill mode hides the tip. Otherwise, when baseDate is today, the has-data tip appears
        // only if sleepBean has a positive sleepOut, and the no-data tip appears otherwise. Any
        // other date gets the refill tip.
        if (isRefill) {
            updateTipLayout(false)
        } else {
            updateTipLayout(true)
            if (DateUtil.isSameDay(baseDate, System.currentTimeMillis())) {
                if (sleepBean != null && sleepBean!!.sleepOut > 0) {
                    binding.watchTipText.text =
                        context.getString(R.string.lifestyle_sleep_diary_setting_hava_watch_data_tips)
                } else {
                    binding.watchTipText.text =
                        context.getString(R.string.lifestyle_sleep_diary_setting_not_hava_watch_data_tips)
                }
            } else {
                binding.watchTipText.text =
                    context.getString(R.string.lifestyle_sleep_diary_setting_refill_tips)
            }
        }
    }

    /**
     * 获取dayPicker选择的日期，可能取值（今天、昨天或具体日期）
     */
    private val setDayValue: String
        get() = if (binding.dayText.visibility == VISIBLE) {
            // While dayText stands in for the wheel it holds the only reachable day, so it is read
            // instead of the wheel's last selection.
            binding.dayText.text.toString()
        } else binding.dayPicker.getSelectedData()

    /**
     * 获取hourPicker选择的时间，可能取值0~23
     */
    private val setHourValue: String
        get() = if (binding.hourText.visibility == VISIBLE) {
            // Recovers the digits by cutting the fixed text at the last occurrence of the hour
            // unit string. The formatted hour_str text must therefore contain that unit after the
            // number.
            val text = binding.hourText.text.toString()
            val hourStr = context.getString(R.string.lifestyle_sleep_diary_hour)
            text.substring(0, text.lastIndexOf(hourStr))
        } else {
            // Padded to two digits so it can be joined straight into HH:mm strings.
            formatTwoDigits(binding.hourPicker.selectedData)
        }

    /**
     * 获取minutePicker选择的时间，可能取值0~59
     */
    private val setMinuteValue: String
        get() = if (binding.minuteText.visibility == VISIBLE) {
            // Same cut as for hours, using the minute unit string, so the minute_str text must
            // contain that unit after the number.
            val text = binding.minuteText.text.toString()
            val minuteStr = context.getString(R.string.lifestyle_sleep_diary_minute)
            text.substring(0, text.lastIndexOf(minuteStr))
        } else {
            formatTwoDigits(binding.minutePicker.selectedData)
        }

    /**
     * 根据选择的日期，还原记录日当天的时间戳
     */
    private fun getDayTimestamp(showDay: String): Long {
        // Turns a day label back into a timestamp. The today label gives midnight of the current
        // day through a yyyy-MM-dd format-and-parse round trip. baseDate's own MM月dd日 label gives
        // baseDate. Any other label, such as yesterday or the earlier date, gives baseDate minus
        // 86,400,000 ms.
        val todayDayStr = context.getString(R.string.lifestyle_sleep_diary_today)
        return if (showDay == todayDayStr || showDay == DateUtil.formatTime(baseDate, "MM月dd日")) {
            if (showDay == todayDayStr) {
                DateUtil.parseTimeMillis(
                    DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"),
                    "yyyy-MM-dd"
                )
            } else {
                //补填日当天
                baseDate
            }
        } else baseDate - 86400000
    }

    /**
     * Matches labels the same way as getDayTimestamp, but returns the date text with a trailing
     * space, ready for an HH:mm suffix. The today label only appears when baseDate is the current
     * day, so mapping it to baseDate's date gives today's date.
     */
    private fun getDayPrefix(showDay: String): String {
        val todayDayStr = context.getString(R.string.lifestyle_sleep_diary_today)
        return if (showDay == todayDayStr || showDay == DateUtil.formatTime(baseDate, "MM月dd日")) {
            DateUtil.formatTime(baseDate, "yyyy-MM-dd") + " "
        } else DateUtil.formatTime(baseDate - 86400000, "yyyy-MM-dd") + " "
    }

    /**
     * Uses the same label-to-day mapping as getDayTimestamp, then adds the hour; "07" adds 7 ×
     * 3,600,000 = 25,200,000 ms. buildMinuteOptions uses it to test the shown hour against the
     * bound.
     */
    private fun getHourTimestamp(dayStr: String, hourTime: String): Long {
        val todayDayStr = context.getString(R.string.lifestyle_sleep_diary_today)
        val startTime: Long
        startTime = if (dayStr == todayDayStr || dayStr == DateUtil.formatTime(
                baseDate,
                "MM月dd日"
            )
        ) {
            if (dayStr == todayDayStr) {
                DateUtil.parseTimeMillis(
                    DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"),
                    "yyyy-MM-dd"
                )
            } else {
                //补填日当天
                baseDate
            }
        } else baseDate - 86400000
        val selectTime =
            startTime + hourTime.toInt() * 3600000
        return selectTime
    }

    /**
     * 设置记录日期和是否为补填模式,重置各步骤时间并回到步骤1
     *
     * @param time 记录日期
     * @param isRefill 是否为补填模式
     */
    fun setDate(time: Long, isRefill: Boolean) {
        //1.设置补填日期,此时需要判断一次性数据补填的起始时间范围
        baseDate = time
        //步骤1
        step = 1
        //上床时间
        goBedTime = 0L
        //入睡时间
        fallAsleepTime = 0L
        //出睡时间
        sleepOutTime = 0L
        //起床时间
        getUpTime = 0L
        //是否为补填模式
        this.isRefill = isRefill
        //可选的最早时间:前一天0点
        minTime = DateUtil.parseTimeMillis(
            getDayPrefix(DateUtil.formatTime(
                time - 86400000,
                "MM月dd日"
            )) + "00:00",
            "yyyy-MM-dd HH:mm"
        )
        /////默认上床时间设置为前一天22点
        defaultBedTime = DateUtil.parseTimeMillis(
            getDayPrefix(DateUtil.formatTime(
                baseDate - 86400000,
                "MM月dd日"
            )) + "22:00",
            "yyyy-MM-dd HH:mm"
        )

        ////默认起床时间设置为当天日期6点
        defaultGetUpTime = DateUtil.parseTimeMillis(
            getDayPrefix(DateUtil.formatTime(baseDate, "MM月dd日")) + "06:00",
            "yyyy-MM-dd HH:mm"
        )
        // The assignments above pass an earlier-day label through getDayPrefix. That label matches
        // neither the today label nor baseDate's label, so it resolves to the day before baseDate.
        // The bed slot then shows the 22:00 default, while goBedTime itself stays 0.
        binding.progressView.updateState(step, DateUtil.formatTime(defaultBedTime, "HH:mm"), null, null, null)
        //根据是否为补填模式,提示可按照手环数据补填或手动填写
        refreshWatchTip()
        applyStepUi(step)
        // Step 1 is bounded by minTime, the earlier day's midnight, so the day wheel stays
        // visible. The earlier day opens on hours 0 to 23 and minutes 0 to 59, with 22:00
        // preselected through getDateLabel.
        val tmpDaysOptions = buildDayOptions(minTime)
        applyDayPicker(tmpDaysOptions, getDateLabel(defaultBedTime))
        applyHourPicker(
            buildHourOptions(minTime),
            DateUtil.formatTime(defaultBedTime, "HH").toInt()
        )
        applyMinutePicker(
            buildMinuteOptions(minTime),
            DateUtil.formatTime(defaultBedTime, "mm").toInt()
        )
    }

    /**
     * 记录当前补填日期的手环数据
     *
     *
     * 1.获取当前日期的手表数据
     * 2.手表数据非空,则校验当前上床入睡手表数据是否有效
     * 3.通知刷新补填编辑UI
     *
     * @param sleepStartEndTimeBean 当前日期的手表数据
     */
    fun setSleepData(sleepStartEndTimeBean: SleepStartEndTimeBean?) {
        //1.获取当前日期的手表数据
        sleepBean = sleepStartEndTimeBean
        //通知刷新补填编辑UI
        refreshWatchTip()
        //2..手表数据非空,则校验当前上床入睡手表数据是否有效
        if (sleepStartEndTimeBean != null && sleepStartEndTimeBean.fallAsleep != 0L
            && sleepStartEndTimeBean.sleepOut != 0L
        ) {
            //回显手环数据
            step = 3
            //上床时间
            goBedTime =
                DateUtil.minusMinutes(sleepStartEndTimeBean.fallAsleep, 10)
            //入睡时间
            fallAsleepTime = sleepStartEndTimeBean.fallAsleep
            //出睡时间
            sleepOutTime = sleepStartEndTimeBean.sleepOut
            //起床时间
            getUpTime = 0L
            // Watch data with both fallAsleep and sleepOut non-zero skips to step 3. Bed time is
            // set ten minutes before falling asleep (23:20 gives 23:10), and the wheels show
            // sleepOut bounded by fallAsleepTime. Otherwise only the tip is refreshed and the
            // current step is kept.
            binding.progressView.updateState(step, DateUtil.formatTime(goBedTime, "HH:mm"), DateUtil.formatTime(fallAsleepTime, "HH:mm"), DateUtil.formatTime(sleepOutTime, "HH:mm"), null)
            applyStepUi(step)
            val tmpDaysOptions = buildDayOptions(fallAsleepTime)
            applyDayPicker(tmpDaysOptions, getDateLabel(sleepOutTime))
            applyHourPicker(
                buildHourOptions(fallAsleepTime),
                DateUtil.formatTime(sleepOutTime, "HH").toInt()
            )
            applyMinutePicker(
                buildMinuteOptions(fallAsleepTime),
                DateUtil.formatTime(sleepOutTime, "mm").toInt()
            )
        }
    }

    /**
     * 一次性睡眠记录不为空,则校验上床入睡出睡起床数据是否完整,如完整,则回显
     *
     * @param sleepDiary 一次性睡眠记录
     */
    fun setSleepDiary(sleepDiary: SleepDiaryBean?) {
        // Loads a saved record only when all four strings are non-empty. Each is parsed as
        // yyyy-MM-dd HH:mm:ss, the format onSave sends. A null or partial record leaves every
        // field and wheel unchanged.
        if (sleepDiary != null && !TextUtils.isEmpty(
                sleepDiary.goBedTime
            ) && !TextUtils.isEmpty(sleepDiary.fallAsleepTime) && !TextUtils.isEmpty(
                sleepDiary.sleepOutTime
            ) && !TextUtils.isEmpty(sleepDiary.getUpTime)
        ) {
            //回显睡眠记录
            step = 4
            //上床时间
            goBedTime = DateUtil.parseTimeMillis(
                sleepDiary.goBedTime,
                "yyyy-MM-dd HH:mm:ss"
            )
            //入睡时间
            fallAsleepTime = DateUtil.parseTimeMillis(
                sleepDiary.fallAsleepTime,
                "yyyy-MM-dd HH:mm:ss"
            )
            //出睡时间
            sleepOutTime = DateUtil.parseTimeMillis(
                sleepDiary.sleepOutTime,
                "yyyy-MM-dd HH:mm:ss"
            )
            //起床时间
            getUpTime = DateUtil.parseTimeMillis(
                sleepDiary.getUpTime,
                "yyyy-MM-dd HH:mm:ss"
            )
            // Opens at step 4 with all four slots filled, and the get-up wheels bounded by
            // sleepOutTime.
            binding.progressView.updateState(step, DateUtil.formatTime(goBedTime, "HH:mm"), DateUtil.formatTime(fallAsleepTime, "HH:mm"), DateUtil.formatTime(sleepOutTime, "HH:mm"), DateUtil.formatTime(getUpTime, "HH:mm"))
            applyStepUi(step)
            val tmpDaysOptions = buildDayOptions(sleepOutTime)
            applyDayPicker(tmpDaysOptions, getDateLabel(getUpTime))
            applyHourPicker(
                buildHourOptions(sleepOutTime),
                DateUtil.formatTime(getUpTime, "HH").toInt()
            )
            applyMinutePicker(
                buildMinuteOptions(sleepOutTime),
                DateUtil.formatTime(getUpTime, "mm").toInt()
            )
        }
    }

    /**
     * 睡眠补填数据保存接口
     */
    fun setSaveSleepDiaryListener(listener: SleepDiarySaveListener) {
        // Holds a single listener; a later call replaces the earlier one.
        saveListener = listener
    }
}
