/*
 * Draws a seven-column bar chart of one week's activity values, Monday first, with a dashed grid,
 * a target line and target labels on the right. setData fills a weekday-indexed map and
 * invalidates. onSizeChanged fixes chartRect, a 120dp-high plot area that leaves room on the right
 * for the labels. onDraw then paints grid, bars, target line and week labels in that order, and
 * skips everything while chartRect is empty. Bars and the target line share one vertical scale
 * from computeAxisMax, so the line sits at the height a value of TARGET_ACTIVITY would reach.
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
import com.heytap.research.resource.R.color
import kotlin.math.ceil

/**
 * 改善报告活动量周统计柱状图。
 *
 * 展示周一到周日的活动值，并根据目标值自动绘制达标线。
 */
class WeeklyActivityChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * TARGET_ACTIVITY both picks the highlight colour for bars and sets where the target line and
     * its labels are drawn.
     */
    companion object {
        /** 每日活动目标值，达到后柱条高亮。 */
        private const val TARGET_ACTIVITY = 8

        /** 默认分隔线虚线长度。 */
        private const val DEFAULT_DASH_LENGTH = 3F
        /** 默认分隔线虚线间距。 */
        private const val DEFAULT_DASH_GAP = 3F
    }

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highBarPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val targetLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val targetLabelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val targetCountPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val axisLabelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused for every bar in drawBars and reset before each one, so drawing allocates no paths.
     */
    private val barPath = Path()
    /**
     * Set in onSizeChanged; its right edge stops rightInset plus labelGap short of the content
     * edge so the target labels fit beside it.
     */
    private val chartRect = RectF()

    private val chartHeight = DisplayUtils.dp2pxWithContext(context, 120f).toFloat()
    private val rightInset = DisplayUtils.dp2pxWithContext(context, 48f).toFloat()
    private val labelGap = DisplayUtils.dp2pxWithContext(context, 2f).toFloat()
    private val barSpacing = DisplayUtils.dp2pxWithContext(context, 16f).toFloat()
    private val cornerRadius = DisplayUtils.dp2pxWithContext(context, 2f).toFloat()
    private val labelOffset = DisplayUtils.dp2pxWithContext(context, 12f).toFloat()
    private val gridStrokeWidth = DisplayUtils.dp2pxWithContext(context, 0.66f).toFloat()

    /**
     * Maps a weekday index to that day's value; drawBars looks up only keys 0 to 6, and a later
     * item for the same weekday replaces an earlier one.
     */
    private val dailyValues = linkedMapOf<Int, Int>()
    /**
     * Indexed 0 to 6 in drawWeekLabels, so the array needs at least seven entries.
     */
    private val weekLabels = context.resources.getStringArray(R.array.sollelor_week_start_monday)

    init {
        barPaint.style = Paint.Style.FILL
        barPaint.color = context.getColor(color.lib_res_color_D9D9D9)
        highBarPaint.style = Paint.Style.FILL
        highBarPaint.color = context.getColor(color.lib_res_color_29CD68)
        targetLinePaint.style = Paint.Style.STROKE
        targetLinePaint.strokeWidth = DisplayUtils.dp2pxWithContext(context, 1f).toFloat()
        targetLinePaint.color = context.getColor(color.lib_res_color_2AD181)

        targetLabelPaint.textSize = DisplayUtils.sp2px(10f).toFloat()
        targetLabelPaint.textAlign = Paint.Align.RIGHT
        targetLabelPaint.color = context.getColor(color.lib_res_color_42000000)
        targetLabelPaint.isFakeBoldText = true

        targetCountPaint.textSize = DisplayUtils.sp2px(10f).toFloat()
        targetCountPaint.textAlign = Paint.Align.RIGHT
        targetCountPaint.color = context.getColor(color.lib_res_color_29CD68)
        targetCountPaint.isFakeBoldText = true

        axisLabelPaint.textSize = DisplayUtils.sp2px(12f).toFloat()
        axisLabelPaint.textAlign = Paint.Align.CENTER
        axisLabelPaint.color = context.getColor(color.lib_res_color_42000000)

        gridPaint.style = Paint.Style.STROKE
        gridPaint.strokeWidth = gridStrokeWidth
        gridPaint.color = context.getColor(color.lib_res_color_1A000000)
        gridPaint.pathEffect = DashPathEffect(
            floatArrayOf(
                DisplayUtils.dp2pxWithContext(context, DEFAULT_DASH_LENGTH).toFloat(),
                DisplayUtils.dp2pxWithContext(context, DEFAULT_DASH_GAP).toFloat(),
            ),
            0f,
        )
    }

    /**
     * Returns the value that maps to the top of the plot. When no day exceeds the target,
     * including when there is no data, the axis is stretched so the target line lands half a label
     * block below the top, leaving room for the two-line label centred on it; e.g. height 300px
     * and a 60px label block give 300*8/270 = 8.89, ceiled to 9, which puts the line about 33px
     * below the top. Otherwise the largest value fills the full height.
     */
    private fun computeAxisMax(): Int {
        val dataMax = dailyValues.values.maxOrNull() ?: 0
        val targetLabelHeight = getTextHeight(targetCountPaint) * 2 + labelGap
        return if (dataMax <= TARGET_ACTIVITY) {
            val height = chartRect.height()
            val inflatedMax = height * TARGET_ACTIVITY / (height - targetLabelHeight / 2f)
            ceil(inflatedMax).toInt()
        } else {
            dataMax
        }
    }

    /**
     * Horizontal lines run to the right content edge, past chartRect, into the label area; the
     * vertical separators close the right end of each of the seven segments.
     */
    private fun drawGrid(canvas: Canvas) {
        canvas.drawLine(
            chartRect.left,
            chartRect.bottom,
            width - paddingEnd.toFloat(),
            chartRect.bottom,
            gridPaint,
        )
        // Offset by half the stroke width so the top line lies inside the plot instead of half
        // above it.
        canvas.drawLine(
            chartRect.left,
            chartRect.top + gridStrokeWidth / 2f,
            width - paddingEnd.toFloat(),
            chartRect.top + gridStrokeWidth / 2f,
            gridPaint,
        )
        val dayCount = 7
        // Each segment is one seventh of the width left after reserving barSpacing per day;
        // drawBars and drawWeekLabels use the same formula, so the columns line up.
        val segmentWidth = (chartRect.width() - barSpacing * dayCount) / dayCount
        for (index in 1..dayCount) {
            val lineX = chartRect.left + index * (segmentWidth + barSpacing)
            canvas.drawLine(lineX, chartRect.top, lineX, chartRect.bottom, gridPaint)
        }
    }

    private fun drawBars(canvas: Canvas) {
        // With no data no bars are drawn, but drawTargetLine still draws the line and labels.
        if (dailyValues.isEmpty()) return
        val axisMax = computeAxisMax()
        if (axisMax <= 0) return

        val dayCount = 7
        val barWidth = (chartRect.width() - barSpacing * dayCount) / dayCount
        for (dayIndex in 0 until dayCount) {
            val value = dailyValues[dayIndex] ?: continue
            if (value <= 0) continue
            // Each bar is barSpacing wide and starts half a segment into its column; e.g. barWidth
            // 30 and barSpacing 16 put day 2 at chartRect.left + 15 + 2*46 = left + 107.
            val left = chartRect.left + barWidth / 2f + dayIndex * (barWidth + barSpacing)
            val right = left + barSpacing
            val barHeight = value.toFloat() / axisMax * chartRect.height()
            val top = chartRect.bottom - barHeight
            val paint = if (value >= TARGET_ACTIVITY) highBarPaint else barPaint
            barPath.reset()
            barPath.moveTo(left, chartRect.bottom)
            barPath.lineTo(left, top + cornerRadius)
            // The two 90-degree arcs round only the top-left and top-right corners; the bottom
            // stays square on the baseline.
            barPath.arcTo(left, top, left + 2 * cornerRadius, top + 2 * cornerRadius, 180f, 90f, false)
            barPath.arcTo(right - 2 * cornerRadius, top, right, top + 2 * cornerRadius, 270f, 90f, false)
            barPath.lineTo(right, chartRect.bottom)
            barPath.close()
            canvas.drawPath(barPath, paint)
        }
    }

    /**
     * Places a two-line block, right-aligned to the content edge and centred on targetY: the
     * label's top sits half the block height above the line, and the count text starts labelGap/2
     * below it.
     */
    private fun drawTargetLabels(canvas: Canvas, targetY: Float) {
        val rightX = width - paddingEnd.toFloat()
        val targetLabel = context.getString(R.string.sollelor_daily_avg_target)
        val targetText = context.getString(R.string.sollelor_count_unit, TARGET_ACTIVITY)
        val labelHeight = getTextHeight(targetLabelPaint)
        canvas.drawText(
            targetLabel,
            rightX,
            targetY - (labelHeight * 2 + labelGap) / 2f + getTextBaseline(targetLabelPaint),
            targetLabelPaint,
        )
        canvas.drawText(
            targetText,
            rightX,
            targetY + labelGap / 2f + getTextBaseline(targetCountPaint),
            targetCountPaint,
        )
    }

    private fun drawTargetLine(canvas: Canvas) {
        // Uses the same computeAxisMax as drawBars, so line and bars share a scale; with empty
        // data this still returns a positive stretched value.
        val axisMax = computeAxisMax()
        if (axisMax <= 0) return
        val targetY = chartRect.bottom - TARGET_ACTIVITY.toFloat() / axisMax * chartRect.height()
        canvas.drawLine(
            chartRect.left,
            targetY,
            chartRect.right,
            targetY,
            targetLinePaint,
        )
        drawTargetLabels(canvas, targetY)
    }

    private fun drawWeekLabels(canvas: Canvas) {
        // Baseline sits labelOffset below the plot.
        val baseY = chartRect.bottom + labelOffset + getTextBaseline(axisLabelPaint)
        val dayCount = 7
        val barWidth = (chartRect.width() - barSpacing * dayCount) / dayCount
        for (index in 0 until dayCount) {
            // x is the centre of that day's bar (bar start plus half of barSpacing), and the paint
            // is centre-aligned.
            canvas.drawText(
                weekLabels[index],
                chartRect.left + barWidth / 2f + index * (barWidth + barSpacing) + barSpacing / 2f,
                baseY,
                axisLabelPaint,
            )
        }
    }

    /**
     * Ascent is negative, so this gives the positive full line height.
     */
    private fun getTextHeight(paint: Paint): Float = paint.fontMetrics.descent - paint.fontMetrics.ascent

    /**
     * Distance from a line's top to its baseline; adding it to a top y gives the y to pass to
     * drawText.
     */
    private fun getTextBaseline(paint: Paint): Float = paint.fontMetrics.leading - paint.fontMetrics.ascent

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // chartRect stays empty until the first onSizeChanged, so nothing is drawn before layout.
        if (chartRect.isEmpty) return
        drawGrid(canvas)
        drawBars(canvas)
        drawTargetLine(canvas)
        drawWeekLabels(canvas)
    }

    /**
     * The plot height is fixed and does not follow the view's height, so the view must be tall
     * enough for 120dp plus the week labels.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        chartRect.set(
            paddingStart.toFloat(),
            paddingTop.toFloat(),
            width - paddingEnd - rightInset - labelGap,
            paddingTop + chartHeight,
        )
        invalidate()
    }

    /**
     * 传入本周活动概览数据。
     */
    fun setData(activityData: ImprovementWeekReportBean.HealthIndicators.Activity?) {
        // Cleared first so days absent from the new data disappear; null data leaves an empty
        // chart.
        dailyValues.clear()
        if (activityData == null) {
            invalidate()
            return
        }
        activityData.weeklyData.orEmpty().forEach { item ->
            val day = item.day
            val value = item.value
            if (day.isNullOrEmpty()) return@forEach
            val dayMillis = DateUtil.parseTimeMillis(day, "yyyyMMdd")
            // Items whose date is empty or parses to zero or less are skipped.
            if (dayMillis <= 0L) return@forEach
            dailyValues[DateUtil.getMondayBasedWeekdayIndex(dayMillis)] = value
        }
        invalidate()
    }
}
