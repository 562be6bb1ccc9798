/*
 * Draws a week of HRV values, Monday first, as dots joined by thick segments over a shaded band
 * split at the target threshold, with 100, target and 0 labels on the left and weekday labels
 * below. setData fills a weekday-indexed score map and onSizeChanged sets chartRect; both then
 * call computePoints, which refreshes the insets and caches each day's pixel position, so
 * positions exist only once both size and data are known. onDraw reads those cached positions, and
 * the week labels follow the same insets. Values map onto a fixed 0 to 100 scale, and a value at
 * or above TARGET_HRV counts as reaching the target for colour and dot size.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.ImprovementWeekReportBean
import com.heytap.research.resource.R.color

/**
 * 改善报告 HRV 周折线图。
 *
 * 展示周一到周日的 HRV 数值，并根据达标阈值分色绘制折线和数据点。
 */
class WeeklyHrvLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    companion object {
        /** HRV 达标阈值，不低于则认为达标。 */
        private const val TARGET_HRV = 40

        /** 周一到周日的天数。 */
        private const val DAY_COUNT = 7
    }

    /** 图表坐标点位置，key 为周几索引。 */
    private val pointPositions = linkedMapOf<Int, PointF>()
    /** 周几 HRV 数值。 */
    private val dailyScores = linkedMapOf<Int, Int>()

    private val bandPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lowLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerDotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerDotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val valueLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val weekLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val chartRect = RectF()

    private val cornerRadius = DisplayUtils.dp2pxWithContext(context, 4f).toFloat()
    private val leftMargin = DisplayUtils.dp2pxWithContext(context, 26f).toFloat()
    private val bottomInset = DisplayUtils.dp2pxWithContext(context, 16f).toFloat()
    private val labelOffset = DisplayUtils.dp2pxWithContext(context, 12f).toFloat()
    private val basePadding = DisplayUtils.dp2pxWithContext(context, 3f).toFloat()
    private val baseOffset = DisplayUtils.dp2pxWithContext(context, 4f).toFloat()
    /**
     * Initial values only; computePoints overwrites all four insets from the dot radii before any
     * points are placed.
     */
    private var topOffset = DisplayUtils.dp2pxWithContext(context, 11f).toFloat()
    private var bottomOffset = DisplayUtils.dp2pxWithContext(context, 13f).toFloat()
    private var leftOffset = DisplayUtils.dp2pxWithContext(context, 14f).toFloat()
    private var rightOffset = DisplayUtils.dp2pxWithContext(context, 14f).toFloat()
    private val lineGap = DisplayUtils.dp2pxWithContext(context, 4f).toFloat()

    /**
     * High values use the large pair (8dp outer) and low values the small pair (10dp outer), as
     * drawPoints chooses them.
     */
    private val largeOuterRadius = DisplayUtils.dp2pxWithContext(context, 8f).toFloat()
    private val largeInnerRadius = DisplayUtils.dp2pxWithContext(context, 4f).toFloat()
    private val smallOuterRadius = DisplayUtils.dp2pxWithContext(context, 10f).toFloat()
    private val smallInnerRadius = DisplayUtils.dp2pxWithContext(context, 6f).toFloat()

    /**
     * Indexed 0 to 6 in drawWeekLabels, so the array needs at least seven entries.
     */
    private val weekLabels = context.resources.getStringArray(R.array.sollelor_week_start_monday)

    init {
        bandPaint.style = Paint.Style.FILL
        bandPaint.color = context.getColor(color.lib_res_color_0D757980)

        highLinePaint.style = Paint.Style.STROKE
        highLinePaint.strokeWidth = DisplayUtils.dp2pxWithContext(context, 8f).toFloat()
        highLinePaint.color = context.getColor(color.lib_res_color_9CEEB2)

        lowLinePaint.style = Paint.Style.STROKE
        lowLinePaint.strokeWidth = DisplayUtils.dp2pxWithContext(context, 8f).toFloat()
        lowLinePaint.color = context.getColor(color.lib_res_color_FFE5BD)

        innerDotPaint.style = Paint.Style.FILL
        outerDotPaint.style = Paint.Style.FILL

        valueLabelPaint.textSize = DisplayUtils.sp2px(12f).toFloat()
        valueLabelPaint.textAlign = Paint.Align.RIGHT
        valueLabelPaint.color = context.getColor(color.lib_res_color_42000000)

        weekLabelPaint.textSize = DisplayUtils.sp2px(12f).toFloat()
        weekLabelPaint.textAlign = Paint.Align.CENTER
        weekLabelPaint.color = context.getColor(color.lib_res_color_42000000)
    }

    /**
     * targetY is the threshold height inside the inset plot, ratio is how far along the segment
     * that y lies, and x is interpolated by the same ratio; e.g. start y 100, end y 200 and
     * targetY 160 give ratio 0.6. drawLines calls this only for segments whose ends lie on
     * opposite sides, so the two y values differ.
     */
    private fun interpolateCrossPoint(start: PointF, startValue: Int, end: PointF, endValue: Int): PointF {
        val targetY = chartRect.bottom - bottomOffset -
            (chartRect.height() - topOffset - bottomOffset) * (TARGET_HRV / 100f)
        val ratio = (targetY - start.y) / (end.y - start.y)
        return PointF(start.x + (end.x - start.x) * ratio, targetY)
    }

    private fun computePoints() {
        pointPositions.clear()
        if (dailyScores.isEmpty() || chartRect.isEmpty) return
        // The top inset fits the 8dp dot drawn for a high value and the bottom inset the 10dp dot
        // for a low one, each plus basePadding.
        topOffset = basePadding + largeOuterRadius
        bottomOffset = basePadding + smallOuterRadius

        val firstDayValue = dailyScores[0]
        val lastDayValue = dailyScores[DAY_COUNT - 1]
        // The first and last columns move inward by the radius of the dot drawn there, or the
        // large radius when that day has no value; e.g. a low Monday gives 4+10 = 14dp, a high one
        // 12dp.
        leftOffset = baseOffset + if (firstDayValue != null && firstDayValue < TARGET_HRV) smallOuterRadius else largeOuterRadius
        rightOffset = baseOffset + if (lastDayValue != null && lastDayValue < TARGET_HRV) smallOuterRadius else largeOuterRadius

        val availableHeight = chartRect.height() - topOffset - bottomOffset
        // Six steps span seven columns, so Monday sits leftOffset and Sunday rightOffset inside
        // the plot edges.
        val step = (chartRect.width() - leftOffset - rightOffset) / 6f
        dailyScores.forEach { (index, value) ->
            val safeValue = value.coerceIn(0, 100)
            pointPositions[index] = PointF(
                chartRect.left + leftOffset + index * step,
                chartRect.bottom - bottomOffset - availableHeight * (safeValue / 100f),
            )
        }
    }

    private fun drawBand(canvas: Canvas) {
        val availableHeight = chartRect.height() - topOffset
        // availableHeight minus bottomOffset equals the plot height, so middleY is the threshold
        // line, and the band splits into two rounded blocks with a lineGap-high gap centred on it.
        val middleY = chartRect.bottom - bottomOffset -
            (availableHeight - bottomOffset) * (TARGET_HRV / 100f)
        canvas.drawRoundRect(
            chartRect.left,
            middleY + lineGap / 2f,
            chartRect.right,
            chartRect.bottom,
            cornerRadius,
            cornerRadius,
            bandPaint,
        )
        canvas.drawRoundRect(
            chartRect.left,
            chartRect.top,
            chartRect.right,
            middleY - lineGap / 2f,
            cornerRadius,
            cornerRadius,
            bandPaint,
        )
    }

    private fun drawPoints(canvas: Canvas) {
        val highInnerColor = context.getColor(color.lib_res_color_1AD94D)
        val lowInnerColor = context.getColor(color.lib_res_color_FFB200)
        val highOuterColor = context.getColor(color.lib_res_color_9CEEB2)
        val lowOuterColor = context.getColor(color.lib_res_color_FFE5BD)

        // A missing score counts as 0 and so as low; the outer circle is drawn first so the inner
        // one sits on top.
        pointPositions.forEach { (index, position) ->
            val isHighValue = (dailyScores[index] ?: 0) >= TARGET_HRV
            val innerColor = if (isHighValue) highInnerColor else lowInnerColor
            val outerColor = if (isHighValue) highOuterColor else lowOuterColor
            val outerRadius = if (isHighValue) largeOuterRadius else smallOuterRadius
            val innerRadius = if (isHighValue) largeInnerRadius else smallInnerRadius

            outerDotPaint.color = outerColor
            canvas.drawCircle(position.x, position.y, outerRadius, outerDotPaint)
            innerDotPaint.color = innerColor
            canvas.drawCircle(position.x, position.y, innerRadius, innerDotPaint)
        }
    }

    private fun drawLines(canvas: Canvas) {
        // Fewer than two points means no segments.
        if (pointPositions.size < 2) return
        val orderedDays = pointPositions.keys.sorted()
        for (index in 0 until orderedDays.size - 1) {
            val startDay = orderedDays[index]
            val endDay = orderedDays[index + 1]
            // Only consecutive weekdays are joined; e.g. days 0, 1 and 3 give a segment from 0 to
            // 1 and none from 1 to 3.
            if (endDay - startDay != 1) continue
            val startPoint = pointPositions[startDay]
            val endPoint = pointPositions[endDay]
            val startValue = dailyScores[startDay] ?: 0
            val endValue = dailyScores[endDay] ?: 0
            if (startPoint == null || endPoint == null) continue

            // A segment with ends on opposite sides of the threshold is split at the crossing, so
            // each half takes the colour of its side; a value equal to TARGET_HRV counts as high.
            if ((startValue >= TARGET_HRV && endValue < TARGET_HRV) ||
                (startValue < TARGET_HRV && endValue >= TARGET_HRV)
            ) {
                val crossPoint = interpolateCrossPoint(startPoint, startValue, endPoint, endValue)
                if (startValue >= TARGET_HRV) {
                    canvas.drawLine(startPoint.x, startPoint.y, crossPoint.x, crossPoint.y, highLinePaint)
                    canvas.drawLine(crossPoint.x, crossPoint.y, endPoint.x, endPoint.y, lowLinePaint)
                } else {
                    canvas.drawLine(startPoint.x, startPoint.y, crossPoint.x, crossPoint.y, lowLinePaint)
                    canvas.drawLine(crossPoint.x, crossPoint.y, endPoint.x, endPoint.y, highLinePaint)
                }
            } else {
                val linePaint = if (startValue >= TARGET_HRV) highLinePaint else lowLinePaint
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, linePaint)
            }
        }
    }

    private fun drawWeekLabels(canvas: Canvas) {
        val baseY = chartRect.bottom + labelOffset + getTextBaseline(weekLabelPaint)
        // Uses the same step and insets as computePoints, so each label sits under its dot.
        val step = (chartRect.width() - leftOffset - rightOffset) / 6f
        for (index in 0 until DAY_COUNT) {
            canvas.drawText(weekLabels[index], chartRect.left + leftOffset + index * step, baseY, weekLabelPaint)
        }
        weekLabelPaint.textAlign = Paint.Align.CENTER
    }

    /**
     * Draws 100, TARGET_HRV and 0 right-aligned 6dp left of chartRect, which starts at leftMargin.
     * Each is centred on its scale line by subtracting half the text height from the line's y and
     * adding the baseline offset.
     */
    private fun drawValueLabels(canvas: Canvas) {
        val plotHeight = chartRect.height() - topOffset - bottomOffset
        val labelX = leftMargin - DisplayUtils.dp2pxWithContext(context, 6f).toFloat()
        val topY = chartRect.top + topOffset - getTextHeight(valueLabelPaint) / 2f + getTextBaseline(valueLabelPaint)
        canvas.drawText("100", labelX, topY, valueLabelPaint)
        val middleY = chartRect.bottom - bottomOffset - plotHeight * (TARGET_HRV / 100f) -
            getTextHeight(valueLabelPaint) / 2f + getTextBaseline(valueLabelPaint)
        canvas.drawText(TARGET_HRV.toString(), labelX, middleY, valueLabelPaint)
        val bottomY = chartRect.bottom - bottomOffset - getTextHeight(valueLabelPaint) / 2f + getTextBaseline(valueLabelPaint)
        canvas.drawText("0", labelX, bottomY, valueLabelPaint)
    }

    private fun getTextHeight(paint: Paint): Float = paint.fontMetrics.descent - paint.fontMetrics.ascent

    private fun getTextBaseline(paint: Paint): Float = paint.fontMetrics.leading - paint.fontMetrics.ascent

    /**
     * Band and labels come first, then lines, then dots, so each dot covers its segment ends; band
     * and labels are drawn even with no data.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBand(canvas)
        drawValueLabels(canvas)
        drawWeekLabels(canvas)
        drawLines(canvas)
        drawPoints(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The left edge is the fixed leftMargin rather than padding, leaving room for the value
        // labels; the bottom leaves labelOffset plus bottomInset for the week labels.
        chartRect.set(
            leftMargin,
            paddingTop.toFloat(),
            width - paddingEnd.toFloat(),
            height - paddingBottom.toFloat() - labelOffset - bottomInset,
        )
        computePoints()
        invalidate()
    }

    /**
     * 设置周 HRV 数据。
     */
    fun setData(weeklyData: List<ImprovementWeekReportBean.HealthIndicators.WeeklyData>?) {
        // Cleared first; null or empty data leaves only band and labels.
        dailyScores.clear()
        weeklyData?.forEach { item ->
            val day = item.day
            val value = item.value
            if (day.isNullOrEmpty()) return@forEach
            val dayMillis = DateUtil.parseTimeMillis(day, "yyyyMMdd")
            if (dayMillis <= 0L) return@forEach
            // Entries whose date is empty or parses to zero or less are skipped; a later item for
            // the same weekday overwrites an earlier one.
            dailyScores[DateUtil.getMondayBasedWeekdayIndex(dayMillis)] = value
        }
        // Called here as well as in onSizeChanged because either may come last; before layout
        // computePoints returns without placing points.
        computePoints()
        invalidate()
    }
}
