/*
 * Shows a weekly blood-pressure card with an average reading, a colored status label, a seven-day
 * bar chart and a description line. setRecordData is the only public entry point, and the view
 * starts GONE until it is called. A null record hides the whole card. A non-null record always
 * gets its description text set first. Empty daily data then hides the average and chart areas;
 * otherwise the average line is built from buildStatusLabel and convertToBpBarChartBeans feeds
 * updateChart. The 135/85 constants serve both as the chart's target lines and as the high-status
 * threshold.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.BpBarChartBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.sollelor.bean.ImprovementWeekReportBean
import com.heytap.research.sollelor.bean.ImprovementWeekReportBean.HealthIndicators.BloodPressureRecord
import com.heytap.research.sollelor.databinding.SollelorViewBloodPressureRecordCardBinding
import com.heytap.research.resource.R
import java.util.Calendar

/**
 * 进步周报 - 血压记录卡片视图。
 *
 * 根据血压记录数据展示平均血压、七天血压柱状图以及底部说明文案。
 * 未设置血压记录数据时，卡片整体隐藏。
 */
class BloodPressureRecordCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * TAG is used for logging. BP_TARGET_SYSTOLIC and BP_TARGET_DIASTOLIC are read both by
     * updateChart as target lines and by buildStatusLabel as the threshold for the high status, so
     * changing them moves both.
     */
    companion object {
        private const val TAG = "BloodPressureRecordCard"
        private const val BP_TARGET_SYSTOLIC = 135f
        private const val BP_TARGET_DIASTOLIC = 85f
    }

    // 使用 ViewBinding 获取布局中的视图（含柱状图容器）
    private val binding =
        SollelorViewBloodPressureRecordCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Property initializers and init blocks run in declaration order, so binding is already
     * inflated here; moving this block above binding would make initAverageTitle touch an
     * uninitialized property.
     */
    init {
        initAverageTitle()
        // 默认隐藏卡片，等待外部设置数据后再显示
        visibility = GONE
    }

    /**
     * 将原始的血压数据转换为周一到周日的完整血压柱状图数据
     */
    private fun convertToBpBarChartBeans(
        startDate: String,
        dailyDataList: List<ImprovementWeekReportBean.HealthIndicators.BloodPressureRecord.DailyData>?
    ): List<BpBarChartBean> {
        // 创建一个 Map 方便根据日期查找数据
        val dataMap = dailyDataList?.associateBy { it.measureDate.orEmpty() } ?: emptyMap()

        // 以 startDate 作为周一，解析失败时使用当前日期
        val calendar = Calendar.getInstance()
        // startDate is taken as the first day of the week as-is, with no check that it really is a
        // Monday. Any exception from parsing sends control to the catch block.
        try {
            val startDateMillis = DateUtil.parseTimeMillis(startDate, "yyyyMMdd")
            calendar.timeInMillis = startDateMillis
            // startDate 就是周一，直接使用
            // 重置时间为 0 点
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            // Together with the hour reset just above, this clears the time of day so every
            // startTimestamp falls at midnight of its day.
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        } catch (e: Exception) {
            // Parsing failure is only logged and is not rethrown, so the chart still gets seven
            // days.
            LogUtils.logErrorWithException(
                TAG,
                "convertToBpBarChartBeans: 解析 startDate 失败，使用当前日期作为周一, startDate=$startDate",
                e
            )
            // The fallback keeps the current time of day, and the seven columns then start from
            // today.
            calendar.timeInMillis = System.currentTimeMillis()
        }

        // 生成周一到周日的完整数据
        val completeList = mutableListOf<BpBarChartBean>()

        // Builds exactly seven entries, i = 0..6, advancing the calendar one day per pass. Adding
        // to DAY_OF_MONTH rolls over month and year ends, so a week that spans a month boundary
        // still produces consecutive dates.
        for (i in 0..6) {
            // The key is formatted as yyyyMMdd and must match measureDate exactly for the lookup
            // in dataMap to succeed.
            val currentDate = DateUtil.formatTime(calendar.timeInMillis, "yyyyMMdd")
            // formatWeekdayName parses the same string again to find the localized weekday name.
            val weekdayName = formatWeekdayName(currentDate)
            // The timestamp is captured before the calendar is advanced at the end of the loop, so
            // it belongs to the current day.
            val dateMillis = calendar.timeInMillis

            // 查找该日期是否有数据
            val dailyData = dataMap[currentDate]

            // dataMap came from associateBy, so when two entries share a measureDate only the last
            // one is found here. Days with data carry their min and max values; missing days get
            // zeros and an empty bubbleTitle.
            if (dailyData != null) {
                // 有数据，生成带血压值的 BpBarChartBean
                val bean = BpBarChartBean(
                    label = weekdayName,
                    bubbleTitle = weekdayName,
                    systolicHighValue = dailyData.maxSystolic,
                    systolicLowValue = dailyData.minSystolic,
                    diastolicHighValue = dailyData.maxDiastolic,
                    diastolicLowValue = dailyData.minDiastolic,
                    systolicDescription = "",
                    diastolicDescription = "",
                    startTimestamp = dateMillis // 日期时间戳
                )
                completeList.add(bean)
            } else {
                // 没有数据，生成只带星期名称和日期的空值 Bean（不显示点）
                val bean = BpBarChartBean(
                    label = weekdayName,
                    bubbleTitle = "",
                    systolicHighValue = 0,
                    systolicLowValue = 0,
                    diastolicHighValue = 0,
                    diastolicLowValue = 0,
                    systolicDescription = "",
                    diastolicDescription = "",
                    startTimestamp = dateMillis // 日期时间戳
                )
                completeList.add(bean)
            }

            // 移动到下一天
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // The list always has seven items, so the empty branch in updateChart is never reached
        // from setRecordData.
        return completeList
    }

    /**
     * 格式化星期名称
     * @param dateLong yyyyMMdd 格式的日期字符串
     */
    private fun formatWeekdayName(dateLong: String): String {
        // Any string that is not eight characters long is returned unchanged as the label.
        if (dateLong.length != 8) return dateLong
        val timeMillis = DateUtil.parseTimeMillis(dateLong, "yyyyMMdd")
        // A non-positive parse result is treated as failure, and the raw string is shown instead
        // of a weekday name.
        if (timeMillis <= 0L) return dateLong
        val calendar = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> context.getString(R.string.lib_res_week_monday)
            Calendar.TUESDAY -> context.getString(R.string.lib_res_week_tuesday)
            Calendar.WEDNESDAY -> context.getString(R.string.lib_res_week_wednesday)
            Calendar.THURSDAY -> context.getString(R.string.lib_res_week_thursday)
            Calendar.FRIDAY -> context.getString(R.string.lib_res_week_friday)
            Calendar.SATURDAY -> context.getString(R.string.lib_res_week_saturday)
            Calendar.SUNDAY -> context.getString(R.string.lib_res_week_sunday)
            else -> dateLong
        }
    }

    /**
     * 初始化“平均值”小标题文本，其中“平均值”为深色，“（收缩压/舒张压）”为浅灰色。
     */
    private fun initAverageTitle() {
        val fullText = "平均值 (收缩压/舒张压)"
        val spannable = SpannableString(fullText)

        val primaryColor = ContextCompat.getColor(context, R.color.lib_res_color_E6000000)
        val secondaryColor = ContextCompat.getColor(context, R.color.lib_res_color_42000000)

        // Three is the character count of the leading 平均值, which gets the dark color; the rest,
        // starting with the space, gets the light gray. Editing fullText means updating split to
        // match.
        val split = 3
        spannable.setSpan(
            ForegroundColorSpan(primaryColor),
            0,
            split,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(secondaryColor),
            split,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.averageTitleText.text = spannable
    }

    /**
     * 将柱状图数据绑定到图表。
     * 无数据时隐藏图表，有数据时展示图表
     */
    private fun updateChart(
        bpChartData: List<BpBarChartBean>
    ) {
        // Both the chart and its container are hidden; hiding only the chart would leave the empty
        // container taking space.
        if (bpChartData.isEmpty()) {
            binding.barChart.visibility = GONE
            binding.chartContainer.visibility = GONE
            return
        }

        binding.barChart.visibility = VISIBLE
        binding.chartContainer.visibility = VISIBLE
        // 配置图表
        binding.barChart.apply {
            // Touch and the bubble area are turned off so the chart is display-only. It uses seven
            // x-axis slots, one per weekday, with target lines at 135/85.
            setEnableTouch(false)
            setHideBubbleArea(true)
            setAxisXMaximumNum(7)
            setTargetValues(
                BP_TARGET_SYSTOLIC,
                BP_TARGET_DIASTOLIC
            )
            // 绑定数据
            setChartData(bpChartData)
        }
    }

    /**
     * 根据血压平均值构建带颜色的等级标签。
     * 规则：
     * - 收缩压 >= 135 或舒张压 >= 85：高血压，使用警示色
     * - 收缩压 >= 120 或舒张压 >= 80：正常高值
     * - 收缩压 >= 90 且舒张压 >= 60：正常
     * - 其余：低血压，使用警示色
     */
    private fun buildStatusLabel(systolic: Int, diastolic: Int): SpannableString {
        // 收缩压 >= 135 或舒张压 >= 85 为高血压
        val isHigh = systolic >= BP_TARGET_SYSTOLIC || diastolic >= BP_TARGET_DIASTOLIC

        // The cases are checked in order, and the first match wins. For example, 128/86 is high
        // because the diastolic value is at least 85; 125/70 is normal-high; 100/65 is normal;
        // 85/70 is hypotension because the systolic value is below 90.
        val (statusText, colorResId) = when {
            isHigh -> {
                "(${context.getString(R.string.lib_res_text_status_hypertension)})" to R.color.lib_res_color_FF4C25E5
            }

            else -> {
                // Once isHigh is false, systolic is at most 134 and diastolic at most 84, so these
                // ranges behave like systolic >= 120 or diastolic >= 80.
                val isNearHigh =
                    systolic in 120..134 || diastolic in 80..84
                if (isNearHigh) {
                    "(${context.getString(R.string.lib_res_text_status_normal_high_value)})" to R.color.lib_res_color_E6000000
                } else if (systolic >= 90 && diastolic >= 60) {
                    // 正常
                    "(${context.getString(R.string.lib_res_text_status_normal)})" to R.color.lib_res_color_E6000000
                } else {
                    // 低血压
                    "(${context.getString(R.string.lib_res_text_status_hypotension)})" to R.color.lib_res_color_FF4C25E5
                }
            }
        }
        // The color span covers the whole label, parentheses included. High and low share the
        // warning color, while normal-high and normal share the dark text color.
        val text = statusText
        val ss = SpannableString(text)
        val color = ContextCompat.getColor(context, colorResId)
        ss.setSpan(
            ForegroundColorSpan(color),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    /**
     * 根据血压记录数据填充视图内容。
     *
     * 目前仅使用：
     * 1. 平均血压 mmHg：用于显示主数值及状态标签和底部说明文案；
     * 2. 每天的血压数据 DailyData：驱动七天血压柱状图。
     */
    fun setRecordData(
        startDate: String,
        bloodPressureRecord: ImprovementWeekReportBean.HealthIndicators.BloodPressureRecord?
    ) {
        // A null record hides the whole card, including the description, and returns before any
        // binding is touched.
        if (bloodPressureRecord == null) {
            // 没有血压记录数据则整体隐藏
            visibility = GONE
            return
        }
        // The description is set before the empty-data check so that it still shows when the
        // average and chart are hidden.
        visibility = VISIBLE
        // 根据记录情况设置底部说明文案
        setDescriptionText(bloodPressureRecord)

        // 如果没有数据，隐藏平均血压区域和图表，只显示描述文本
        val dailyData = bloodPressureRecord.dailyData
        // This is the same empty condition that setDescriptionText tests, so in this branch the
        // description shows the empty-data text.
        if (dailyData.isNullOrEmpty()) {
            binding.averageContainer.visibility = GONE
            binding.barChart.visibility = GONE
            binding.chartContainer.visibility = GONE
            return
        }

        // 显示平均值容器
        binding.averageContainer.visibility = VISIBLE

        // 构建平均血压值和状态标签的组合文本
        val bpValueText = "${bloodPressureRecord.avgSystolic}/${bloodPressureRecord.avgDiastolic}mmHg "
        // The trailing space in bpValueText separates the number from this label once both are
        // appended.
        val statusLabel = buildStatusLabel(
            bloodPressureRecord.avgSystolic,
            bloodPressureRecord.avgDiastolic
        )

        // 创建 SpannableStringBuilder 组合血压值和状态标签
        val combinedText = SpannableStringBuilder()
        // Appending a SpannableString to the builder keeps its color span, so only the status
        // label ends up colored.
        combinedText.append(bpValueText)
        combinedText.append(statusLabel)

        binding.averageValueText.text = combinedText

        // 将七天血压数据映射为柱状图数据
        val bpChartData =
            convertToBpBarChartBeans(startDate, bloodPressureRecord.dailyData)

        // 更新图表
        updateChart(bpChartData)
    }

    /**
     * 根据血压记录信息按规则拼装底部说明文案。
     *
     * 规则：
     * - count=0 或无数据：使用空数据文案。
     * - count<=3 且有数据：使用记录次数较少的文案，并带上平均血压。
     * - count>3 且有数据：使用记录次数充足的文案，并带上平均血压。
     */
    private fun setDescriptionText(bloodPressureRecord: BloodPressureRecord){
        // Zero count or no daily data selects the empty text. A count of 1 to 3 selects the
        // few-times template, and 4 or more selects the enough-times template. For example, count
        // 3 gives few-times and count 4 gives enough-times, while a negative count with data also
        // gives few-times.
        val desc =
            if (bloodPressureRecord.count == 0 || bloodPressureRecord.dailyData.isNullOrEmpty()) {
                // 无数据：显示空数据文案
                context.getString(com.heytap.research.sollelor.R.string.sollelor_bp_record_desc_empty)
            } else {
                // 有数据时，根据记录次数选择不同模板
                val averageValue =
                    "${bloodPressureRecord.avgSystolic}/${bloodPressureRecord.avgDiastolic}mmHg"
                if (bloodPressureRecord.count <= 3) {
                    // 次数较少：引导继续记录
                    context.getString(
                        com.heytap.research.sollelor.R.string.sollelor_bp_record_desc_few_times,
                        averageValue
                    )
                } else {
                    // 次数较多：鼓励坚持
                    context.getString(
                        com.heytap.research.sollelor.R.string.sollelor_bp_record_desc_enough_times,
                        averageValue
                    )
                }
            }

        // 使用 SpannableString 处理血压值，设置为深色并加粗
        val spannableText = SpannableString(desc)
        // 匹配血压值格式：数字/数字mmHg（例如：134/88mmHg）
        val bpValueRegex = Regex("\\d+/\\d+mmHg")
        // Only the first match is styled. If the chosen text contains no value/value mmHg pattern,
        // no spans are added.
        val matchResult = bpValueRegex.find(desc)
        if (matchResult != null) {
            val startIndex = matchResult.range.first
            // range.last is inclusive and setSpan takes an exclusive end, hence the +1.
            val endIndex = matchResult.range.last + 1
            // 将血压值部分（包括数字和 mmHg 单位）设置为深色
            val bpValueColor = ContextCompat.getColor(context, R.color.lib_res_color_E6000000)
            spannableText.setSpan(
                ForegroundColorSpan(bpValueColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 添加粗体样式
            spannableText.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.descriptionText.text = spannableText
    }

}
