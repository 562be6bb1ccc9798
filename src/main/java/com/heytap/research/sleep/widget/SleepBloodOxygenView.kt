/*
 * Renders one night's blood-oxygen summary: the average and minimum readings as styled
 * percentages, the fall-asleep and wake times, and an hourly waterfall chart. setData passes the
 * bean to bindChart, which fills the texts, builds one chart bean per clock hour through
 * fillHourAxis and addHourBeans, then writes each hourly min/max into the matching bean. The
 * binding is created in init, so it exists before any data call. A null bean leaves the view
 * unchanged.
 */
package com.heytap.research.sleep.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.heytap.research.sleep.bean.SleepNightBloodOxygenBean
import com.heytap.research.sleep.databinding.SleepLayoutBloodOxygenBinding

class SleepBloodOxygenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {

        /**
         * Passed to the chart with X_AXIS_INTERVAL, so up to 10 x-axis labels with a step of 1.
         */
        private const val X_AXIS_MAX_COUNT = 10
        private const val X_AXIS_INTERVAL = 1

    }

    private lateinit var mBinding: SleepLayoutBloodOxygenBinding

    init {
        initView()
    }

    /**
     * Appends one bean per hour to the list. Only a bean added to an empty list gets the formatted
     * hour label; every later bean is labelled with the bare number.
     */
    private fun addHourBeans(hours: IntProgression, dataBeans: MutableList<WaterfallChartBean>) {
        hours.forEach {
            val bean = WaterfallChartBean()
            bean.label =
                if (dataBeans.isEmpty()) context.getString(R.string.sleep_diary_hour_x_axis, it)
                else it.toString()
            dataBeans.add(bean)
        }
    }

    private fun initView() {
        // The view is inflated without a parent and then added with full width and wrapped height.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.sleep_layout_blood_oxygen, null, false)
        addView(
            rootView,
            LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        )
        mBinding = DataBindingUtil.bind(rootView)!!
    }

    private fun fillHourAxis(
        dataBeans: MutableList<WaterfallChartBean>,
        bean: SleepNightBloodOxygenBean
    ) {
        mBinding.chartBloodOxygen.setAxisXMaximumNum(X_AXIS_MAX_COUNT)
        mBinding.chartBloodOxygen.setAxisXInterval(X_AXIS_INTERVAL)

        // Minutes and seconds of the wake time are read only to test whether it lies past a whole
        // hour.
        val sleepOutMinutesTmp =
            DateUtil.formatTime(bean.sleepOutTime, "mm").toInt() // 比如醒来时间是 13:06:24, 那么获取分钟就是06,小时获取的是 13, 为了保证横坐标显示正确
        val sleepOutSecondTmp =
            DateUtil.formatTime(bean.sleepOutTime, "ss").toInt() // 比如醒来时间是 13:06:24, 那么获取分钟就是06,小时获取的是 13
        val fallAsleepHour = DateUtil.formatTime(bean.fallAsleepTime, "HH").toInt()

        val flexT = sleepOutMinutesTmp + sleepOutSecondTmp
        // If wake time is past the hour, the axis runs at least 8 hours from falling asleep,
        // otherwise at least 9; the later of this and the real wake time ends the axis.
        val sleepOutZonedTime =
            if (flexT > 0) {
                DateUtil.plusHours(bean.fallAsleepTime, 8)
            } else {
                DateUtil.plusHours(bean.fallAsleepTime, 9)
            }
        val sleepOutTime = if (sleepOutZonedTime > bean.sleepOutTime) {
            sleepOutZonedTime
        } else {
            bean.sleepOutTime
        }
        val sleepOutHour = DateUtil.formatTime(sleepOutTime, "HH").toInt()
        // A wake time past the hour adds one more hour column. Example: asleep 23:30, wake
        // 06:15:00 gives flexT 15, end 07:30, hour 7+1=8.
        val flexSleepOutHour = if (flexT > 0) {
            sleepOutHour + 1
        } else {
            sleepOutHour
        }
        // Continuing the example, the days differ, so hours 23 and then 0..8 are added, making 10
        // beans.
        if (DateUtil.isSameDay(
                bean.fallAsleepTime,
                sleepOutTime
            )
        ) {
            val hours = fallAsleepHour..flexSleepOutHour
            addHourBeans(hours, dataBeans)
        } else {
            // A night that crosses midnight is split into the rest of the first day and the early
            // hours of the next.
            val fallAsleepHours = fallAsleepHour..23
            val sleepOutHours = 0..flexSleepOutHour
            addHourBeans(fallAsleepHours, dataBeans)
            addHourBeans(sleepOutHours, dataBeans)
        }
    }

    private fun bindChart(bean: SleepNightBloodOxygenBean?) {
        if (bean == null) return

        val layoutParams = mBinding.chartBloodOxygen.layoutParams
        layoutParams.height =
            DisplayUtils.dp2px(184f)
        mBinding.chartBloodOxygen.layoutParams = layoutParams

        val dataBeans =
            mutableListOf<WaterfallChartBean>()

        bindTexts(bean)

        fillHourAxis(dataBeans, bean)

        bean.bloodOxygenHourStaticList?.forEach {
            // Timestamps are in milliseconds, so this counts whole hours since falling asleep.
            // Example: asleep 23:30, end 01:00 gives 1.5 h, truncated to index 1, the hour-0 bean.
            val index = ((it.endTimestamp - bean.fallAsleepTime) / 3600000L).toInt()
            // Entries whose index is at or past the end of the axis are dropped.
            if (index < dataBeans.size) {
                val dataBean = dataBeans[index]
                dataBean.lowValue = it.minBloodOxygen
                dataBean.highValue = it.maxBloodOxygen
                dataBean.startTimestamp = it.startTimestamp
                dataBean.endTimestamp = it.endTimestamp
            }
        }

        mBinding.chartBloodOxygen.setChartData(dataBeans)
    }

    private fun bindTexts(bean: SleepNightBloodOxygenBean) {
        run {
            val value = String.format("%d%%", bean.avgBloodOxygen)
            val valueSpan = SpannableStringBuilder(value)
            // The span stops before the percent sign, so only the digits are enlarged to 24 dp and
            // bolded. Example: 96 gives "96%" and endIndex 2.
            val endIndex = value.lastIndexOf("%")
            valueSpan.setSpan(
                AbsoluteSizeSpan(24, true),
                0,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            valueSpan.setSpan(StyleSpan(Typeface.BOLD), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.tvAvgBloodOxygen.text = valueSpan
        }

        run {
            // Same styling as the average, applied to the minimum reading.
            val value = String.format("%d%%", bean.minBloodOxygen)
            val valueSpan = SpannableStringBuilder(value)
            val endIndex = value.lastIndexOf("%")
            valueSpan.setSpan(
                AbsoluteSizeSpan(24, true),
                0,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            valueSpan.setSpan(StyleSpan(Typeface.BOLD), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.tvMinBloodOxygen.text = valueSpan
        }

        mBinding.tvFallAsleepTime.text = context.getString(
            R.string.sleep_monitor_fall_asleep_time,
            DateUtil.formatTime(bean.fallAsleepTime, "HH:mm")
        )

        mBinding.tvSleepOutTime.text = context.getString(
            R.string.sleep_monitor_sleep_out_time,
            DateUtil.formatTime(bean.sleepOutTime, "HH:mm")
        )
    }

    /**
     * Each call rebuilds the chart from a new list; null keeps the current content.
     */
    fun setData(bean: SleepNightBloodOxygenBean?) {
        bindChart(bean)
    }

}
