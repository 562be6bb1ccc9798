/*
 * Draws a 220-degree gauge arc with a filled portion, a white dot at the progress end and a ring
 * of tick marks. onMeasure computes arcRect and its center from the view size and padding, and
 * onDraw reads them, so drawing depends on a prior measure. Setting progress or a color calls
 * invalidate() to trigger a redraw. Progress is a percentage; at 100 or above the filled arc
 * switches to the overflow color.
 */
package com.heytap.research.compro.dietanalysis.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.resource.R
import kotlin.math.cos
import kotlin.math.sin

class DietDiaryRulerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
) {
    private var centerY = 0f
    private var backColor: Int
    private var progressColor: Int
    private var overflowColor: Int
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var centerX = 0f
    private lateinit var arcRect: RectF
    init {
        backColor = context!!.getColor(R.color.lib_res_color_F5F5F5)
        progressColor = context!!.getColor(R.color.lib_res_color_2AD181)
        overflowColor = context!!.getColor(R.color.lib_res_color_FF4C25)
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.isAntiAlias = true
        progressPaint.isDither = true
        progressPaint.strokeWidth = DisplayUtils.dp2px(18f).toFloat()
        progressPaint.color = backColor
        indicatorPaint.style = Paint.Style.FILL
        indicatorPaint.isAntiAlias = true
        indicatorPaint.isDither = true
        indicatorPaint.color = context!!.getColor(R.color.lib_res_color_FFFFFF)
        gridPaint.style = Paint.Style.FILL
        gridPaint.isAntiAlias = true
        gridPaint.isDither = true
        gridPaint.color = context!!.getColor(R.color.lib_res_color_1A000000)
        gridPaint.strokeWidth = DisplayUtils.dp2px(0.5f).toFloat()
    }


    /**
     * Places the dot on the arc's stroke centerline at the progress angle. Integer math: progress
     * 60 gives 160 + 132 = 292 degrees, and progress 33 gives 160 + 72 = 232. No dot is drawn at
     * progress 0.
     */
    private fun drawIndicator(canvas: Canvas) {
        val centerAngle = 160 + 220 * progress / 100
        val currentEngle = Math.toRadians(centerAngle.toDouble())
        val circleR = (arcRect.width() / 2).toDouble()
        if (progress != 0) {
            val cx = (centerX + circleR * cos(currentEngle)).toFloat()
            val cY = (centerY + circleR * sin(currentEngle)).toFloat()
            canvas.drawCircle(cx, cY, DisplayUtils.dp2px(5f).toFloat(), indicatorPaint)
        }
    }

    /**
     * Draws a tick for every i divisible by 4, from 4 to 224, which gives 56 ticks at angles 160
     * to 380 degrees and so spans exactly the gauge arc. Each tick runs from 12dp to 17.84dp
     * inside the arc radius.
     */
    private fun drawTicks(canvas: Canvas) {
        val arc = 156
        val gridCount = 225
        val lineR = arcRect.width() / 2 - DisplayUtils.dp2px(12f)
        val smallLineR = arcRect.width() / 2 - DisplayUtils.dp2px(17.84f)
        var i = 1
        while (i < gridCount) {
            if (i % 4 == 0) {
                val currentArc = arc + i
                val currentEngle = Math.toRadians(currentArc.toDouble())
                val lineStartX = (centerX + lineR * cos(currentEngle)).toFloat()
                val lineStartY = (centerY + lineR * sin(currentEngle)).toFloat()
                val lineStopX = (centerX + smallLineR * cos(currentEngle)).toFloat()
                val lineStopY = (centerY + smallLineR * sin(currentEngle)).toFloat()
                canvas.drawLine(lineStartX, lineStartY, lineStopX, lineStopY, gridPaint)
            }
            i++
        }
    }

    /**
     * The gray track always sweeps the full 220 degrees from 160, running clockwise over the top
     * to 20 degrees. The colored arc then sweeps 220 * progress / 100 degrees; for example,
     * progress 50 gives 110 degrees and ends straight up at 270.
     */
    private fun drawProgressArc(canvas: Canvas) {
        progressPaint.color = backColor
        canvas.drawArc(arcRect, (140 + 20).toFloat(), 220f, false, progressPaint)
        progressPaint.color = if (progress >= 100) overflowColor else progressColor
        canvas.drawArc(arcRect, (140 + 20).toFloat(), (220 * progress / 100).toFloat(), false, progressPaint)
    }

    /**
     * Defaults to 60, and each assignment triggers a redraw.
     */
    var progress = 60
    set(value) {
        field = value
        invalidate()
    }

    /**
     * The arc is drawn first so the dot and ticks paint on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //圆圈
        drawProgressArc(canvas)
        //指示点
        drawIndicator(canvas)
        //刻度值
        drawTicks(canvas)
    }

    /**
     * The height used here is raised to at least 240dp only for this calculation; the measured
     * size itself is left as super set it. The value called radius is the side of a square
     * arcRect, inset by one stroke width per side so the thick stroke fits. Example: 300x300 px
     * with no padding and a 54 px stroke gives side 192 and a rect from 54 to 246.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var measureHeight = measuredHeight.toFloat()
        if (measureHeight <= DisplayUtils.dp2px(240f)) {
            measureHeight = DisplayUtils.dp2px(240f).toFloat()
        }
        val realWidth = measuredWidth - paddingLeft - paddingRight
        val realHeight = measureHeight.toInt() - paddingTop - paddingBottom
        val size = if (realWidth > realHeight) realHeight else realWidth
        val radius = (size - progressPaint.strokeWidth * 2).toInt()
        val left = paddingLeft + (realWidth - radius).toInt() / 2
        val top = paddingTop + (realHeight - radius.toInt()) / 2
        arcRect = RectF(
            left.toFloat(), top.toFloat(),
            (left + radius).toInt().toFloat(), (top + radius).toInt().toFloat()
        )
        centerX = arcRect.centerX()
        centerY = arcRect.centerY()
    }

    /**
     * Takes a color resource id. drawProgressArc reads the color on each draw, so the change shows
     * on the next frame.
     */
    fun setBackColor(@ColorRes colorId: Int) {
        backColor = ContextCompat.getColor(context, colorId)
        invalidate()
    }

    fun setProgressColor(@ColorRes colorId: Int) {
        progressColor = ContextCompat.getColor(context, colorId)
        invalidate()
    }

}
