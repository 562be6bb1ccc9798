/*
 * Draws a ring of 14 arc segments with a dotted circle inset inside it. Segments whose index is
 * below the current progress are green and the rest are light grey. setProgress stores the count
 * and requests a redraw. onDraw recomputes both rectangles from the current size and padding on
 * every pass, so no size callback is needed.
 */
package com.heytap.research.lifestyle.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.heytap.research.resource.R
import com.heytap.research.base.R as BaseR

class CircleProgressBar : View {
    /**
     * 进度
     */
    private var progress = 0

    /**
     * This paint is shared by all 14 segments; onDraw resets its colour before drawing each one.
     */
    private lateinit var progressPaint: Paint

    private lateinit var dashedPaint: Paint

    private var currentAngle = 0f

    private var segmentRect = RectF()

    private var dashRect = RectF()

    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    private fun getSegmentColor(segmentIndex: Int): Int {
        // A segment is filled when its index is below progress, so progress 3 fills segments 0, 1
        // and 2. Zero or a negative value fills none, and 14 or more fills the whole ring.
        return if (segmentIndex <= progress - 1) {
            context.getColor(R.color.lib_res_color_2AD181)
        } else {
            context.getColor(BaseR.color.lib_res_color_F2F2F2)
        }
    }

    private fun initPaints() {
        progressPaint = Paint()
        progressPaint.strokeWidth = 24.0f
        progressPaint.style = Paint.Style.STROKE
        progressPaint.isAntiAlias = true

        dashedPaint = Paint()
        dashedPaint.strokeWidth = 12.0f
        dashedPaint.style = Paint.Style.STROKE
        dashedPaint.color = context.getColor(BaseR.color.lib_res_color_B9C7C0)
        dashedPaint.isAntiAlias = true
        // The dash pattern is 1px on and 10px off, which with a 12px stroke draws a ring of dots.
        dashedPaint.pathEffect = DashPathEffect(floatArrayOf(1.0f, 10.0f), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 计算rect大小 = 控件大小 - 内圆大小 - 内外layout间距
        segmentRect = RectF(
            (paddingLeft + 6.0f * 2).toFloat(), (paddingTop + 6.0f * 2).toFloat(),
            (width - paddingRight - 6.0f * 2), (height - paddingBottom - 6.0f * 2)
        )
        // 计算rect大小 = 控件大小 - 内圆大小 - 内外layout间距
        dashRect = RectF(
            (paddingLeft + 12.0f * 2 + 25.0f).toFloat(),
            (paddingTop + 12.0f * 2 + 25.0f).toFloat(),
            (width - paddingRight - 12.0f * 2 - 25.0f),
            height - paddingBottom - 12.0f * 2 - 25.0f
        )

        // total有多少
        val total = 14
        // 圆圈
        for (i in 0 until total) {
            // Segment starts are spaced 360/14, about 25.714 degrees apart.
            currentAngle = 360f * i / total
            progressPaint.color = getSegmentColor(i)
            val startAngle = currentAngle
            // A sweep that is 4 degrees shorter than the spacing leaves a 4-degree gap between
            // neighbouring segments.
            val sweepAngle = 21.714285f
            // Canvas measures angles clockwise from 3 o'clock, so adding 270 places segment 0 at
            // 12 o'clock.
            canvas.drawArc(segmentRect, (270 + startAngle), sweepAngle, false, progressPaint)
        }
        canvas.drawArc(dashRect, 0f, 360f, false, dashedPaint)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        // invalidate schedules onDraw, which repaints the segments using the new count.
        invalidate()
    }

    companion object
}
