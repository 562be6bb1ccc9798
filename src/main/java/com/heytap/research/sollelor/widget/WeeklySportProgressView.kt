/*
 * Draws a horizontal rounded progress bar with the start value under its left end, the maximum
 * under its right end, and the current value under the end of the fill. setProgress stores the
 * value and maximum, flags completion and invalidates. onDraw then paints the track, the fill and
 * the labels in that order, all sized from the measured width minus padding.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.resource.R as ResourceR

/**
 * 运动进度条
 */
class WeeklySportProgressView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    /** 背景条高度 */
    private val barHeight = DisplayUtils.dp2pxWithContext(context, 14f).toFloat()
    /** 圆角半径 */
    private val cornerRadius = DisplayUtils.dp2pxWithContext(context, 30f).toFloat()
    /** 数字与背景条距离 */
    private val labelSpacing = DisplayUtils.dp2pxWithContext(context, 8f)
    /** 进度到一侧的距离 */
    private val labelMargin = DisplayUtils.dp2pxWithContext(context, 4f)

    /** 背景画笔 */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /** 前景画笔 */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /** 绘制文本画笔 */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /** 绘制高亮文本画笔 */
    private val highlightPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Left-hand label text. Nothing shown here changes it from 0.
     */
    private var startValue = 0
    /**
     * Scale end and right-hand label text. setProgress replaces it.
     */
    private var maxValue = 150
    private var progress = 0
    /**
     * True once progress reaches maxValue. The fill then spans the whole track and the moving
     * progress label is hidden.
     */
    private var isComplete = false

    init {
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = context.getColor(ResourceR.color.lib_res_color_FAFAFA)

        progressPaint.style = Paint.Style.FILL
        progressPaint.color = context.getColor(ResourceR.color.lib_res_color_86D81E)

        textPaint.textSize = DisplayUtils.sp2px(12f).toFloat()
        textPaint.color = context.getColor(ResourceR.color.lib_res_color_42000000)

        highlightPaint.textSize = DisplayUtils.sp2px(12f).toFloat()
        highlightPaint.color = context.getColor(ResourceR.color.lib_res_color_E5000000)
    }

    /**
     * Track spans the padded width. Its corner radius is larger than half barHeight, so the ends
     * draw as round caps.
     */
    private fun drawBackground(canvas: Canvas) {
        canvas.drawRoundRect(paddingStart.toFloat(), paddingTop.toFloat(), measuredWidth.toFloat() - paddingEnd,
                paddingTop + barHeight, cornerRadius, cornerRadius, backgroundPaint)
    }

    private fun drawLabels(canvas: Canvas) {
        // Labels share one baseline, with their tops labelSpacing below the bar.
        val baseline = paddingTop + barHeight + labelSpacing + getTextTopOffset(textPaint)
        canvas.drawText(startValue.toString(), paddingStart.toFloat(), baseline, textPaint)

        val maxText = maxValue.toString()
        // textPaint keeps the default left alignment, so subtracting the text width makes the
        // maximum end at the right padding.
        canvas.drawText(maxText, measuredWidth - paddingEnd - textPaint.measureText(maxText),
                baseline, textPaint)

        // Shown only while some progress exists and is not yet complete; otherwise the two end
        // labels alone describe the bar.
        if (progress > 0 && !isComplete) {
            val progressText = progress.toString()
            // Centres the text on the end of the fill. Example: padded width 300, progress 50 of
            // 150 gives x = start + 100 minus half the text width.
            val textX = paddingStart + (measuredWidth - paddingStart - paddingEnd) *
                    (progress.toFloat() / maxValue) - highlightPaint.measureText(progressText) / 2
            // Clamped to keep labelMargin clear of the start label and, through the upper bound,
            // of the maximum label, so the three never overlap near the ends.
            canvas.drawText(progressText, textX.coerceAtLeast(paddingStart + textPaint.measureText(startValue.toString()) + labelMargin)
                    .coerceAtMost(measuredWidth - paddingEnd - textPaint.measureText(maxText) -
                            labelMargin - highlightPaint.measureText(progressText)), baseline, highlightPaint)
        }
    }

    /**
     * Draws nothing for zero or negative progress, leaving only the empty track.
     */
    private fun drawProgress(canvas: Canvas) {
        if (progress <= 0) {
            return
        }
        val progressWidth = measuredWidth - paddingStart - paddingEnd
        // Same fraction as the label: 50 of 150 fills one third of the padded width.
        var progressRight = paddingStart + progressWidth * (progress.toFloat() / maxValue)
        if (isComplete) {
            progressRight = measuredWidth.toFloat() - paddingEnd
        }
        // Keeps the fill at least as wide as the bar is tall, so a small progress still shows a
        // full rounded cap.
        progressRight = progressRight.coerceAtLeast(paddingStart + barHeight)
        canvas.drawRoundRect(paddingStart.toFloat(), paddingTop.toFloat(), progressRight,
                paddingTop + barHeight, cornerRadius, cornerRadius, progressPaint)
    }

    /**
     * Converts a text top y into a baseline for drawText, since the font ascent is negative.
     */
    private fun getTextTopOffset(paint: Paint) = paint.fontMetrics.leading - paint.fontMetrics.ascent

    fun setProgress(value: Int, maxValue: Int) {
        progress = value
        this.maxValue = maxValue
        // Values at or above the maximum count as complete, e.g. 160 of 150.
        isComplete = value >= maxValue
        invalidate()
    }

    /**
     * Order matters: the fill covers the track and the labels are drawn last.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawProgress(canvas)
        drawLabels(canvas)
    }

    /**
     * Redraws after resizing, because every coordinate comes from measuredWidth.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }

    companion object {

    }
}
