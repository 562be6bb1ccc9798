/*
 * Draws a gauge of six arc segments spread over 280 degrees, first as a faint background track and
 * then as a colored overlay. Setting progress redraws the view; progress is the index of the last
 * colored segment. Both paints use a 35 px stroke, and onDraw insets the arc by half that width.
 * Any animator held in the field is cancelled when the view leaves the window.
 */
package com.heytap.research.sollelor.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.heytap.research.resource.R

class SollelorEstimateView : View {
    /**
     * Both paints are replaced in initPaints, which every constructor calls.
     */
    private var progressPaint: Paint = Paint()
    private var backgroundPaint: Paint = Paint()
    private var arcBounds: RectF = RectF()
    private var animator: ValueAnimator? = null
    /**
     * For example, 0 colors only the first segment and 2 colors segments 0 to 2. Any value of 5 or
     * more colors all six, because the break is never reached; a negative value colors none.
     */
    var progress = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * The number of colors sets the number of segments drawn, both for the background and for the
     * progress.
     */
    private var gradientColors = intArrayOf()

    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    private fun initPaints() {
        progressPaint = Paint().apply {
            strokeWidth = 35f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        backgroundPaint = Paint().apply {
            strokeWidth = 35f
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = context.getColor(R.color.lib_res_color_1A2AD181)
        }

        gradientColors = intArrayOf(
            resources.getColor(R.color.lib_res_color_53EEA1),
            resources.getColor(R.color.lib_res_color_3AE38F),
            resources.getColor(R.color.lib_res_color_2AD181),
            resources.getColor(R.color.lib_res_color_26C77A),
            resources.getColor(R.color.lib_res_color_1FBD71),
            resources.getColor(R.color.lib_res_color_1DAC67),
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 17.5 is half of the 35 px stroke width, so the centered stroke stays inside the view
        // bounds.
        val padding = 17.5f // 为了显示完整的线宽，设置的内边距
        arcBounds.set(
            paddingLeft + padding,
            paddingTop + padding,
            width - paddingRight - padding,
            height - paddingBottom - padding
        )

        // 绘制背景弧线
        for (i in 0 until gradientColors.size) {
            // Angles run clockwise from 3 o'clock, so 130 is at the lower left. Starts step by
            // 280/6 ≈ 46.67 degrees (130, 176.67, … 363.33), and each 45.2-degree sweep leaves a
            // gap of about 1.47 degrees. The last segment ends near 48.5 degrees, at the lower
            // right.
            val segmentStartAngle =
                130 + i.toFloat() * 280 / gradientColors.size.toFloat()
            // 每段弧长，段与段之间留出空隙
            val segmentSweepAngle = 45.2f
            canvas.drawArc(
                arcBounds,
                segmentStartAngle,
                segmentSweepAngle,
                false,
                backgroundPaint
            )
        }
        // 绘制进度条
        if (progress >= 0) {
            // Uses the same start angles and sweep as the background loop, so each colored segment
            // sits exactly over its track segment.
            for (i in 0 until gradientColors.size) {
                progressPaint.color = gradientColors[i]
                val segmentStartAngle =
                    130 + i.toFloat() * 280 / gradientColors.size.toFloat()
                val segmentSweepAngle = 45.2f
                canvas.drawArc(
                    arcBounds,
                    segmentStartAngle,
                    segmentSweepAngle,
                    false,
                    progressPaint
                )

                // The break comes after drawing segment i, so the segment at index progress is
                // itself colored.
                if (i == progress) {
                    break
                }
            }
        }
    }

}
