/*
 * Draws a week of daily sleep minutes as seven bars on a fixed-height plot, with a solid average
 * line labelled at its right end and weekday names underneath. setData fills dailyValues, keyed by
 * weekday index, and averageMinutes, then invalidates. onSizeChanged sets chartRect and keeps a
 * right-hand column of labelWidthLimit plus lineSpacing free for the average label. Each onDraw
 * first works out one vertical scale in getChartMaxValue, which also refreshes avgText and
 * multiLine as a side effect. Grid, bars, average line with its text, and day labels are then
 * painted using that scale.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.ImprovementWeekReportBean
import com.heytap.research.resource.R as ResourceR
import kotlin.math.ceil

/**
 * 周睡眠图表
 */
class WeeklySleepChart @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    /** 最大绘图高度 */
    private val chartHeight = DisplayUtils.dp2pxWithContext(context, 120f).toFloat()
    /** Sleep文本最大宽度 */
    private val labelWidthLimit = DisplayUtils.dp2pxWithContext(context, 48f)
    /** 两行或多行之间高度 */
    private val lineSpacing = DisplayUtils.dp2pxWithContext(context, 2f)
    /** 柱子宽度 */
    private val columnGap = DisplayUtils.dp2pxWithContext(context, 16f)
    /** 柱子圆角 */
    private val cornerRadius = DisplayUtils.dp2pxWithContext(context, 2f).toFloat()
    /** 星期文本间距 */
    private val dayLabelOffset = DisplayUtils.dp2pxWithContext(context, 12f)
    /** 坐标轴线宽 */
    private val strokeWidth = DisplayUtils.dp2pxWithContext(context, 0.66f).toFloat()

    /** 柱子画笔 */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /** 横线画笔 */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /** Sleep文本画笔 */
    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /** 睡眠时间画笔 */
    private val valuePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /** 星期画笔 */
    private val dayLabelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /** 坐标轴画笔 */
    private val axisLinePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /** 网格画笔 */
    private val gridPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /** 柱子 */
    private val barPath = Path()
    /** 总的绘图区域 */
    private val chartRect = RectF()
    /** 一周内数据 */
    private val dailyValues = mutableMapOf<Int, Int>()
    /** Sleep文本 */
    private var avgText: String = ""
    /** 睡眠时间(min) */
    private var averageMinutes: Int = 0

    /**
     * Set by updateAvgLabel when the formatted average is wider than labelWidthLimit.
     * drawAverageText reads it to pick the two-line layout, so it is only valid after
     * getChartMaxValue has run in the same frame.
     */
    private var multiLine: Boolean = false

    /**
     * Indexed 0..6, one entry per bar slot, in the same order as the dailyValues keys read by
     * drawBars.
     */
    private val weekDayLabels = context.resources.getStringArray(R.array.sollelor_week_start_monday)

    init {
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = context.getColor(ResourceR.color.lib_res_color_BDB6FF)

        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = DisplayUtils.dp2pxWithContext(context, 1f).toFloat()
        strokePaint.color = context.getColor(ResourceR.color.lib_res_color_5A47FF)

        labelPaint.textSize = DisplayUtils.sp2px(10f).toFloat()
        labelPaint.textAlign = Paint.Align.RIGHT
        labelPaint.color = context.getColor(ResourceR.color.lib_res_color_42000000)
        labelPaint.isFakeBoldText = true

        valuePaint.textSize = DisplayUtils.sp2px(10f).toFloat()
        valuePaint.textAlign = Paint.Align.RIGHT
        valuePaint.color = context.getColor(ResourceR.color.lib_res_color_5A47FF)
        valuePaint.isFakeBoldText = true

        dayLabelPaint.textSize = DisplayUtils.sp2px(12f).toFloat()
        dayLabelPaint.textAlign = Paint.Align.CENTER
        dayLabelPaint.color = context.getColor(ResourceR.color.lib_res_color_42000000)

        axisLinePaint.style = Paint.Style.STROKE
        axisLinePaint.strokeWidth = strokeWidth
        axisLinePaint.color = context.getColor(ResourceR.color.lib_res_color_1A000000)

        gridPaint.style = Paint.Style.STROKE
        gridPaint.strokeWidth = strokeWidth
        gridPaint.color = context.getColor(ResourceR.color.lib_res_color_1A000000)
        // Equal 3dp dash and 3dp gap for the vertical slot separators only; the axis lines use the
        // solid axisLinePaint.
        val dash = floatArrayOf(DisplayUtils.dp2pxWithContext(context, 3f).toFloat(),
                DisplayUtils.dp2pxWithContext(context, 3f).toFloat())
        gridPaint.pathEffect = DashPathEffect(dash, 0f)
    }

    /**
     * 更新Sleep文本 并返回平均睡眠时间绘制高度
     */
    private fun updateAvgLabel(): Float {
        // Splits the average into whole hours and leftover minutes, e.g. 435 min gives 7 h and 15
        // min.
        val hours = averageMinutes / 60
        val minutes = averageMinutes % 60
        // 45 min uses the minutes-only format, 420 min the hours-only format with 7, and 435 min
        // the combined format with 7 and 15.
        avgText = when {
            hours == 0 -> context.getString(R.string.sollelor_sleep_m_format, minutes)
            minutes == 0 -> context.getString(R.string.sollelor_sleep_h_format, hours)
            else -> context.getString(R.string.sollelor_sleep_hm_format, hours, minutes)
        }
        // A value too wide for the reserved column is drawn on two lines by drawAverageText.
        multiLine = valuePaint.measureText(avgText) > labelWidthLimit
        // Half the label block's height (value line or lines, the "average" caption and the
        // spacing), because the block is centred vertically on the average line.
        return (getTextHeight(valuePaint) * (if (multiLine) 2 else 1) + getTextHeight(labelPaint) +
                lineSpacing * (if (multiLine) 2 else 1)) / 2
    }

    /**
     * Returns the minute value that maps to the top of chartRect. Normally that is the largest
     * day. If the average line would then sit closer to the top than half the label block, the
     * scale is raised so the line lands exactly that far down. Example: height 120, half-label 20,
     * average 450, max day 480 gives avgHeight 7.5, so the max becomes ceil(450*120/100) = 540,
     * and the line sits 100 above the bottom, 20 below the top.
     */
    private fun getChartMaxValue(): Int {
        val dataMax = dailyValues.values.maxOrNull() ?: 0
        val avgLabelHeight = updateAvgLabel()
        // Distance from the top of the plot to where the average line would fall if the largest
        // day filled the full height.
        val avgHeight = chartRect.height() - averageMinutes.toFloat() / dataMax * chartRect.height()
        val maxValue = if (avgHeight < avgLabelHeight) {
            ceil((averageMinutes * chartRect.height()) / (chartRect.height() - avgLabelHeight)).toInt()
        } else {
            dataMax
        }
        return maxValue
    }

    /**
     * Skipped when there is no average, no day data or no usable scale, so an empty week shows
     * only grid and labels.
     */
    private fun drawAverageLine(canvas: Canvas, maxValue: Int) {
        if (averageMinutes <= 0 || dailyValues.isEmpty() || maxValue <= 0) {
            return
        }
        // Same linear mapping as the bars: 0 minutes is at chartRect.bottom and maxValue is at
        // chartRect.top.
        val avgY = chartRect.bottom - (averageMinutes.toFloat() / maxValue) * chartRect.height()
        canvas.drawLine(chartRect.left, avgY, chartRect.right, avgY, strokePaint)
        drawAverageText(canvas, avgY)
    }

    /**
     * Draws the bottom axis and the top border out to the view's end padding, across the label
     * column, plus dashed separators between the seven slots.
     */
    private fun drawGrid(canvas: Canvas) {
        canvas.drawLine(chartRect.left, chartRect.bottom,
                width.toFloat() - paddingEnd, chartRect.bottom, axisLinePaint)
        // Offset by half the stroke so the top line lies entirely inside chartRect instead of
        // being half clipped above it.
        canvas.drawLine(chartRect.left, chartRect.top + strokeWidth / 2,
                width.toFloat() - paddingEnd, chartRect.top + strokeWidth / 2, axisLinePaint)
        // The plot is split into seven slots of barWidth + columnGap. Example: width 280 and
        // columnGap 16 give barWidth 24 and a slot of 40.
        val barWidth = (chartRect.width() - columnGap * 7) / 7
        // Lines sit at slot boundaries 1..7, so the last one lands on chartRect.right and none is
        // drawn at the left edge.
        for (index in 1..7) {
            val x = chartRect.left + index * (barWidth + columnGap)
            canvas.drawLine(x, chartRect.top, x, chartRect.bottom, gridPaint)
        }
    }

    /**
     * Each bar is columnGap wide and centred in its slot. Days missing from dailyValues or with 0
     * minutes leave their slot empty.
     */
    private fun drawBars(canvas: Canvas, maxValue: Int) {
        if (dailyValues.isEmpty() || maxValue <= 0) {
            return
        }
        val barWidth = (chartRect.width() - columnGap * 7) / 7
        for (index in 0..6) {
            val value = dailyValues[index]
            if (value != null && value > 0) {
                // With the 280/16 example, slot 0's bar spans left+12 to left+28, so its centre is
                // left+20.
                val left = chartRect.left + barWidth / 2f + index * (barWidth + columnGap)
                val right = left + columnGap
                val heightRatio = value.toFloat() / maxValue
                // Bar height is proportional to value / maxValue, e.g. 480 of 540 fills about 89%
                // of chartRect.
                val top = chartRect.bottom - chartRect.height() * heightRatio
                barPath.reset()
                // Traces up the left edge, rounds only the two top corners with quarter arcs of
                // cornerRadius, then comes down the right edge, so the base stays square on the
                // axis.
                barPath.moveTo(left, chartRect.bottom)
                barPath.lineTo(left, top + cornerRadius)
                barPath.arcTo(left, top, left + 2 * cornerRadius, top + 2 * cornerRadius, 180f, 90f, false)
                barPath.arcTo(right - 2 * cornerRadius, top, right, top + 2 * cornerRadius, 270f, 90f, false)
                barPath.lineTo(right, chartRect.bottom)
                barPath.close()
                canvas.drawPath(barPath, fillPaint)
            }
        }
    }

    /**
     * Text is right-aligned at the view's end padding, so it fills the column reserved to the
     * right of chartRect. The caption always sits above the value text.
     */
    private fun drawAverageText(canvas: Canvas, avgY: Float) {
        val avgLabel = context.getString(R.string.sollelor_daily_avg_time)
        val drawX = width.toFloat() - paddingEnd
        // The two-line form draws the first-line and second-line format strings instead of
        // avgText.
        if (multiLine) {
            val avgHours = averageMinutes / 60
            val avgMinutes = averageMinutes % 60
            val asleep = context.getString(R.string.sollelor_sleep_first_line_format,
                    avgHours, avgMinutes)
            val fallAsleep = context.getString(R.string.sollelor_sleep_second_line_format)
            val valueHeight = getTextHeight(valuePaint)
            // Adding getTextTopOffset turns a top y into a baseline. The first value line's top is
            // half a line above avgY, so both value lines straddle the line.
            val baseY = avgY - valueHeight / 2 + getTextTopOffset(valuePaint)
            canvas.drawText(asleep, drawX, baseY, valuePaint)
            canvas.drawText(fallAsleep, drawX, baseY + valueHeight + lineSpacing, valuePaint)
            // Places the caption baseline one line height plus spacing above the first value line.
            val labelY = baseY - lineSpacing - valueHeight
            canvas.drawText(avgLabel, drawX, labelY, labelPaint)
        } else {
            // Single line: the value's top sits half a spacing below the line and the caption's
            // bottom half a spacing above it.
            val baseY = avgY + lineSpacing / 2 + getTextTopOffset(valuePaint)
            canvas.drawText(avgText, drawX, baseY, valuePaint)
            val averageY = avgY - lineSpacing / 2 - getTextHeight(labelPaint) + getTextTopOffset(labelPaint)
            canvas.drawText(avgLabel, drawX, averageY, labelPaint)
        }
    }

    private fun drawWeekDayLabels(canvas: Canvas) {
        val baseline = chartRect.bottom + dayLabelOffset + getTextTopOffset(dayLabelPaint)
        val barWidth = (chartRect.width() - columnGap * 7) / 7
        for (index in 0..6) {
            val dayLabel = weekDayLabels[index]
            // Adding columnGap / 2 to the bar's left edge centres each name under its bar, e.g.
            // left+20 in the 280/16 example.
            val x = chartRect.left + barWidth / 2 + index * (barWidth + columnGap) + columnGap / 2
            canvas.drawText(dayLabel, x, baseline, dayLabelPaint)
        }
    }

    private fun getTextHeight(paint: Paint): Float {
        return paint.fontMetrics.descent - paint.fontMetrics.ascent
    }

    /**
     * Ascent is negative, so this is the distance from a text block's top down to its baseline.
     * Callers add it to a top y to get the y for drawText.
     */
    private fun getTextTopOffset(paint: Paint) = paint.fontMetrics.leading - paint.fontMetrics.ascent

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn before the first size change has set chartRect.
        if (chartRect.isEmpty) {
            return
        }
        // Must run before the drawing steps: it fixes the shared scale and refreshes avgText and
        // multiLine for drawAverageText.
        val maxValue = getChartMaxValue()
        drawGrid(canvas)
        drawBars(canvas, maxValue)
        drawAverageLine(canvas, maxValue)
        drawWeekDayLabels(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The plot height is always chartHeight from the top padding, whatever the view height.
        // Day labels are drawn below it, outside chartRect.
        chartRect.set(paddingStart.toFloat(), paddingTop.toFloat(), width.toFloat() - paddingEnd - labelWidthLimit - lineSpacing,
                paddingTop + chartHeight)
        invalidate()
    }

    /**
     * Replaces all data. Null clears the bars and average, so the chart shows only grid and
     * labels.
     */
    fun setData(sleepData: ImprovementWeekReportBean.HealthIndicators.Sleep?) {
        dailyValues.clear()
        averageMinutes = 0
        if (sleepData == null) {
            invalidate()
            return
        }
        averageMinutes = sleepData.averageMinutes
        sleepData.weeklyData?.forEach {
            val dayKey = it.day
            val minutes = it.value
            // Entries with an empty day, or whose yyyyMMdd text does not give a positive
            // timestamp, are dropped. If two entries map to the same weekday, the later one wins.
            if (!dayKey.isNullOrEmpty()) {
                val timestamp = DateUtil.parseTimeMillis(dayKey, "yyyyMMdd")
                if (timestamp > 0) {
                    val weekdayIndex = DateUtil.getMondayBasedWeekdayIndex(timestamp)
                    dailyValues[weekdayIndex] = minutes
                }
            }
        }
        invalidate()
    }

    companion object {

    }
}
