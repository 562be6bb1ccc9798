/*
 * Draws a gauge: a round-capped arc that is symmetric about the top of the circle, with a filled
 * part for progress, a dot at the progress tip and optional tick marks inside the ring. In init,
 * attributes set the colors, widths and the arc's sweep, and the start angle is derived from the
 * sweep. onMeasure then builds the square arc bounds and the center that every draw method uses.
 * onDraw paints the background and progress arcs, then the dot, then the ticks. Progress above 100
 * is held as 101 and drawn as a full arc in the over color.
 */
package com.heytap.research.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.heytap.research.common.R
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.resource.R.color
import kotlin.math.cos
import kotlin.math.sin

/**
 *  仪表盘View
 */
class DashboardProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val defaultSize = DisplayUtils.dp2px(220f)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)// 画点
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)//刻度颜色
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)//圆弧
    private val arcRect = RectF()
    private var backColor: Int = 0 //背景色
    private var progressColor = 0 //进度色
    private var overProgressColor = 0 //超标进度色
    private var progressWidth = 0 // 限制画笔宽度
    private var centerX = 0f
    private var centerY = 0f
    private var showProgressDash = false // 展示仪表盘刻度
    private var startAngle = 0f // 仪表盘起始角度
    private var sweepAngle = 0f // 圆弧角度
    private var dotSize = 0 // 点的宽度


    var progress = 0
        set(value) {
            // Anything over 100 collapses to 101, which the draw methods only test as "over 100".
            // Values below 0 pass through unchanged.
            field = if (value > 100) {
                101
            } else if (value == 100) {
                100
            } else {
                value
            }
            invalidate()
        }


    init {
        backColor = context.getColor(color.lib_res_color_F5F5F5)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashboardProgressView)
        progressColor = typedArray.getColor(
            R.styleable.DashboardProgressView_progressColor,
            context.getColor(color.lib_res_color_2AD181)
        )
        overProgressColor = typedArray.getColor(
            R.styleable.DashboardProgressView_overProgressColor,
            context.getColor(color.lib_res_color_FF4C25)
        )
        progressWidth = typedArray.getDimensionPixelSize(
            R.styleable.DashboardProgressView_progressWidth,
            DisplayUtils.dp2px(18f)
        )

        showProgressDash = typedArray.getBoolean(R.styleable.DashboardProgressView_showProgressDash, true)
        sweepAngle = typedArray.getFloat(R.styleable.DashboardProgressView_sweepAngle, 220f)
        // Centers the sweep on the top of the circle: with the default 220, the arc runs clockwise
        // from 160 degrees to 20 degrees, with 270 at its midpoint.
        startAngle = (360 - sweepAngle) / 2 + 90
        val dotColor = typedArray.getColor(
            R.styleable.DashboardProgressView_dotColor,
            context.getColor(android.R.color.white)
        )
        dotSize = typedArray.getDimensionPixelSize(
            R.styleable.DashboardProgressView_dotSize,
            DisplayUtils.dp2px(5f)
        )

        typedArray.recycle()
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeCap = Paint.Cap.ROUND
        arcPaint.isAntiAlias = true
        arcPaint.isDither = true
        arcPaint.strokeWidth = progressWidth.toFloat()
        dotPaint.style = Paint.Style.FILL
        dotPaint.isAntiAlias = true
        dotPaint.isDither = true
        dotPaint.color = dotColor

        tickPaint.style = Paint.Style.FILL
        tickPaint.isAntiAlias = true
        tickPaint.isDither = true
        tickPaint.color = context.getColor(color.lib_res_color_1A000000)
        tickPaint.strokeWidth = DisplayUtils.dp2px(0.5f).toFloat()
    }


    /**
     * 进度点
     */
    private fun drawDot(canvas: Canvas) {
        // Over 100 the dot is pinned to the arc's end. Otherwise, with a 220 sweep, progress 50
        // puts it at 160+110 = 270 degrees, which is the top.
        val nowAngle = if (progress > 100) Math.toRadians((startAngle + sweepAngle).toDouble()) else Math.toRadians(
            (startAngle + sweepAngle * progress / 100).toDouble()
        )
        // The dot rides on the stroke's centerline, because arcRect is inset by the stroke width
        // in onMeasure.
        val xyRadius = (arcRect.width() / 2).toDouble()


        // 根据进度画点和点的移动轨迹
        if (progress > 100) {
            // No dot is drawn at progress 0.
            if (progress != 0) {
                canvas.drawCircle(
                    (centerX + xyRadius * cos(nowAngle)).toFloat(), (centerY + xyRadius * sin(
                        nowAngle
                    )).toFloat(), dotSize.toFloat(), dotPaint
                )
            }
        } else {
            if (progress != 0) {
                canvas.drawCircle(
                    (centerX + xyRadius * cos(nowAngle)).toFloat(), (centerY + xyRadius * sin(
                        nowAngle
                    )).toFloat(), dotSize.toFloat(), dotPaint
                )
            }
        }
    }

    /**
     * 仪表盘刻度线
     */
    private fun drawTicks(canvas: Canvas) { //仪表盘
        // Ticks run from 12 dp to about 17.84 dp inside the stroke centerline.
        val radiusExternal = arcRect.width() / 2 - DisplayUtils.dp2px(12f)
        val radiusInternal = arcRect.width() / 2 - DisplayUtils.dp2px(17.84f)
        // Every fourth i gives an offset of i-4 from startAngle, so a 220 sweep yields 56 ticks at
        // 0, 4, ..., 220 degrees, with both ends included.
        for (i in 1..sweepAngle.toInt() + 4) {
            if (i % 4 == 0) {
                val tickRadian = Math.toRadians((i + startAngle - 4).toDouble())
                canvas.drawLine(
                    (centerX + radiusExternal * cos(tickRadian)).toFloat(),
                    (centerY + radiusExternal * sin(tickRadian)).toFloat(),
                    (centerX + radiusInternal * cos(tickRadian)).toFloat(),
                    (centerY + radiusInternal * sin(tickRadian)).toFloat(),
                    tickPaint
                )
            }
        }
    }

    private fun drawProgressArc(canvas: Canvas) {
        arcPaint.color = backColor
        // The background arc always covers the whole sweep, so the progress arc is painted over
        // it.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint)
        if (progress > 100) {
            arcPaint.color = overProgressColor
        } else {
            arcPaint.color = progressColor
        }

        if (progress > 100) {
            canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint)
        } else {
            canvas.drawArc(arcRect, startAngle, sweepAngle * progress / 100, false, arcPaint)
        }
    }

    /**
     * Only an unspecified spec falls back to the 220 dp default. AT_MOST is treated like EXACTLY
     * and takes the full offered size.
     */
    private fun resolveMeasuredSize(defaultSize: Int, measureSpec: Int): Int {
        return when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.UNSPECIFIED -> defaultSize
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> MeasureSpec.getSize(measureSpec)
            else -> defaultSize
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgressArc(canvas)
        drawDot(canvas)
        if (showProgressDash) {
            drawTicks(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the width spec is used; the height is derived below from the arc geometry.
        val desiredWidth = resolveMeasuredSize(defaultSize, widthMeasureSpec)
        val availableWidth = desiredWidth - paddingStart - paddingEnd
        val availableHeight = desiredWidth - paddingTop - paddingBottom

        // Subtracting the stroke width keeps the outer half of the stroke inside the padded area.
        val progressSize = (desiredWidth - paddingLeft - paddingRight - arcPaint.strokeWidth).toInt()
        val arcLeft = paddingLeft + (availableWidth - progressSize) / 2
        // Vertical placement also starts from the width, because the arc is laid out in a square.
        val arcTop = paddingTop + (availableHeight - progressSize) / 2
        arcRect.set(
            arcLeft.toFloat(),
            arcTop.toFloat(),
            arcLeft + progressSize.toFloat(),
            arcTop + progressSize.toFloat()
        )
        // The center is stored only here, so drawing relies on a measure pass having run first.
        centerX = arcRect.centerX()
        centerY = arcRect.centerY()
        val measuredRadius = (availableWidth / 2).toDouble()
        // The height is r - r*cos(sweep/2) plus a stroke allowance, which reaches the arc's lowest
        // ends. For example, width 660 px, no padding, sweep 220 and a 54 px stroke give 330 +
        // 112.9 + 27, so 469 px.
        setMeasuredDimension(desiredWidth,
            (measuredRadius - cos(Math.toRadians(sweepAngle.toDouble()) / 2) * measuredRadius + (if (sweepAngle < 180) progressWidth else progressWidth / 2)).toInt()
        )
    }

    /**
     *  背景色
     */
    fun setBackColor(@ColorRes color: Int) {
        // This takes a color resource id, not a color value, and resolves it through the context.
        this.backColor = ContextCompat.getColor(context, color)
        invalidate()
    }

    /**
     *  进度色
     */
    fun setProgressColor(@ColorRes color: Int) {
        this.progressColor = ContextCompat.getColor(context, color)
        invalidate()
    }
}
