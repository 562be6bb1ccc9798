/*
 * Shows one night's heart-rate summary and an hourly range chart inside an inflated data-binding
 * layout. A caller passes a SleepNightHeartRateBean to setHeartRateData. updateChart then fills
 * the summary texts and has buildHourAxis create one label-only WaterfallChartBean per axis hour
 * in a shared list. It writes each hourly min/max entry into its column and hands the list to the
 * chart. The binding is created once during construction, so every later call can rely on it.
 */
package com.heytap.research.sleep.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.common.bean.WaterfallChartBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepNightHeartRateBean
import com.heytap.research.sleep.databinding.SleepLayoutHeartRateBinding
import kotlin.ranges.IntProgression
import kotlin.ranges.IntRange

class SleepHeartRateView : FrameLayout {

    companion object

    /**
     * Set by initView, which runs from the four-argument constructor that every other constructor
     * delegates to, so it is initialised before any public method can run.
     */
    private lateinit var mBinding: SleepLayoutHeartRateBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            this(context, attrs, defStyle, 0)

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyle: Int, defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes) {
        initView()
    }

    private fun initView() {
        val heartRateView =
            LayoutInflater.from(context).inflate(R.layout.sleep_layout_heart_rate, null, false)
        // The root was inflated without a parent, so these params apply: width -1 (MATCH_PARENT)
        // and height -2 (WRAP_CONTENT).
        addView(heartRateView, LayoutParams(-1, -2))
        val binding: SleepLayoutHeartRateBinding? = DataBindingUtil.bind(heartRateView)
        // DataBindingUtil.bind returns null when the view is not a data-binding layout, and in
        // that case the !! throws during construction.
        mBinding = binding!!
    }

    fun setHeartRateData(heartRate: SleepNightHeartRateBean?) {
        updateChart(heartRate)
    }

    private fun updateChart(heartRate: SleepNightHeartRateBean?) {
        // A null bean leaves the chart and texts exactly as the previous call left them.
        heartRate ?: return
        val layoutParams = mBinding.chartView.layoutParams
        // The chart height is reset to 184dp, converted to pixels, on every update.
        layoutParams.height = DisplayUtils.dp2px(184f)
        mBinding.chartView.layoutParams = layoutParams
        val waterfallChartBeanList = ArrayList<WaterfallChartBean>()
        updateSummaryTexts(heartRate)
        // This must run before the loop below, because the loop can only fill columns this call
        // has already created, counted from the falling-asleep hour.
        buildHourAxis(waterfallChartBeanList, heartRate)

        //按入睡后经过的小时数（3600000毫秒为一小时）定位到对应的柱
        heartRate.heartRateHourStaticList?.forEach {
            // The column is the whole hours from falling asleep to the entry's last millisecond.
            // Asleep at 23:10 with an entry ending 01:00 gives 6,599,999 / 3,600,000 = column 1.
            // Entries beyond the last column are dropped.
            val position = ((it.endTimestamp - 1 - heartRate.fallAsleepTime) / 3600000L).toInt()
            if (position < waterfallChartBeanList.size) {
                // The fields are overwritten, so when two entries land in the same column the
                // later one in the list wins; columns with no entry keep only their label.
                val waterfallChartBean = waterfallChartBeanList[position]
                waterfallChartBean.lowValue = it.minHeartRate
                waterfallChartBean.highValue = it.maxHeartRate
                waterfallChartBean.startTimestamp = it.startTimestamp
                waterfallChartBean.endTimestamp = it.endTimestamp
            }
        }
        mBinding.chartView.setChartData(waterfallChartBeanList)
    }

    private fun updateSummaryTexts(bean: SleepNightHeartRateBean) {
        val averageRate =
            context.getString(R.string.sleep_diary_time_per_minute_str, bean.averageHeartRate)
        val spanAverage: SpannableStringBuilder = SpannableStringBuilder(averageRate)
        val averageUnitStr = context.getString(R.string.sleep_diary_time_per_minute)
        val averageIndex = averageRate.lastIndexOf(averageUnitStr)
        // Everything before the last occurrence of the unit string is drawn at 24dp and in bold,
        // while the unit keeps the view's own style.
        spanAverage.setSpan(
            AbsoluteSizeSpan(24, true), 0, averageIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanAverage.setSpan(StyleSpan(Typeface.BOLD), 0, averageIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The average heart rate is written to minView.
        mBinding.minView.text = spanAverage

        //静息心率可能没数据，最低心率一定有数据
        val rest = bean.averageRestingHeartRate?.let {
            context.getString(R.string.sleep_diary_time_per_minute_str, it)
        }
        // With no resting value, the no-data symbol is joined to the unit, so the same lastIndexOf
        // and span steps still find the unit and enlarge only the symbol.
        val restStr = rest ?: String.format(
            "%s%s", context.getString(R.string.sleep_no_data_symbol),
            context.getString(R.string.sleep_diary_time_per_minute)
        )
        val spanRest: SpannableStringBuilder = SpannableStringBuilder(restStr)
        val restUnitStr = context.getString(R.string.sleep_diary_time_per_minute)
        val restIndex = restStr.lastIndexOf(restUnitStr)
        spanRest.setSpan(
            AbsoluteSizeSpan(24, true), 0, restIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanRest.setSpan(StyleSpan(Typeface.BOLD), 0, restIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.restingView.text = spanRest

        val min = context.getString(R.string.sleep_diary_time_per_minute_str, bean.minHeartRate)
        val spanMin: SpannableStringBuilder = SpannableStringBuilder(min)
        val minUnitStr = context.getString(R.string.sleep_diary_time_per_minute)
        val minIndex = min.lastIndexOf(minUnitStr)
        spanMin.setSpan(
            AbsoluteSizeSpan(24, true), 0, minIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanMin.setSpan(StyleSpan(Typeface.BOLD), 0, minIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The minimum heart rate is written to durationView.
        mBinding.durationView.text = spanMin

        mBinding.countView.text = context.getString(
            R.string.sleep_monitor_fall_asleep_time,
            DateUtil.formatTime(bean.fallAsleepTime, "HH:mm")
        )
        mBinding.endView.text = context.getString(
            R.string.sleep_monitor_sleep_out_time,
            DateUtil.formatTime(bean.sleepOutTime, "HH:mm")
        )
    }

    private fun buildHourAxis(
        data: MutableList<WaterfallChartBean>,
        heartRateBean: SleepNightHeartRateBean,
    ) {
        mBinding.chartView.setAxisXMaximumNum(10)
        mBinding.chartView.setAxisXInterval(1)
        // Only the minutes and seconds of the sleep-out time are read, to tell whether it falls
        // exactly on the hour.
        val sleepOutMinute = DateUtil.formatTime(heartRateBean.sleepOutTime, "mm").toInt()
        val sleepOutSecond = DateUtil.formatTime(heartRateBean.sleepOutTime, "ss").toInt()

        val startHour = DateUtil.formatTime(heartRateBean.fallAsleepTime, "HH").toInt()

        //横轴结束时间：入睡后8小时（出睡为整点时取9小时）与出睡时间中较晚者
        val sleepTime = if (sleepOutMinute + sleepOutSecond > 0) {
            DateUtil.plusHours(heartRateBean.fallAsleepTime, 8)
        } else {
            DateUtil.plusHours(heartRateBean.fallAsleepTime, 9)
        }
        // For example, asleep 23:10 and out 06:30 gives sleepTime 07:10, which is later, so
        // endTime is 07:10. Asleep 00:30 and out 07:00 on the hour adds 9h to give 09:30, which is
        // again later.
        val endTime = if (sleepTime <= heartRateBean.sleepOutTime) {
            heartRateBean.sleepOutTime
        } else {
            sleepTime
        }
        val endHour = DateUtil.formatTime(endTime, "HH").toInt()

        // This checks the sleep-out time even when endTime came from sleepTime, and when true it
        // adds one more hour after endHour.
        val hasOverMinute = sleepOutMinute + sleepOutSecond > 0
        // Tracing 23:10 to 06:30 gives endHour 7 on the next day, so the labels are 23 then 0..8,
        // ten columns. Tracing 00:30 to 07:00 stays on one day with labels 0..9, also ten.
        if (DateUtil.isSameDay(heartRateBean.fallAsleepTime, endTime)) {
            addHourLabels(
                IntRange(startHour, endHour + if (hasOverMinute) 1 else 0),
                data
            )
        } else {
            addHourLabels(IntRange(startHour, 23), data)
            addHourLabels(
                IntRange(0, endHour + if (hasOverMinute) 1 else 0),
                data
            )
        }
    }

    /**
     * Only the first bean of the whole axis gets the formatted hour string. After midnight the
     * second call starts with a bare number, because the check is on the shared list and not on
     * the range.
     */
    private fun addHourLabels(dataRange: IntProgression, data: MutableList<WaterfallChartBean>) {
        dataRange.forEach {
            val waterfall = WaterfallChartBean()
            waterfall.label = if (data.isEmpty()) {
                context.getString(R.string.sleep_diary_hour_x_axis, it)
            } else {
                it.toString()
            }
            data.add(waterfall)
        }
    }
}
