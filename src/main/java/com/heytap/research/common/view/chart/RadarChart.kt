/*
 * Custom View that draws a radar chart from a list of name and value pairs. setData replaces the
 * list and redraws. onDraw draws nothing with fewer than three items. Otherwise it builds every
 * shape through polygon, which places vertex i at angleOf(i) and at a radius given by the supplied
 * function, so the grid rings and the value area share the same axes. Values are clamped to 0..100
 * before they are scaled to the radius.
 */
package com.heytap.research.common.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.heytap.research.common.utils.DisplayUtils
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Radar chart: one axis per item, the first pointing up, values in percent (0 to 100) joined into
 * a filled polygon over three grid rings, each axis labelled with its name.
 */
class RadarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    class RadarChartBean(val name: String?, val value: Int)

    private val data = mutableListOf<RadarChartBean>()
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#1F000000")
    }
    private val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#662AD181") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#8C000000")
        textSize = DisplayUtils.dp2px(12f).toFloat()
        textAlign = Paint.Align.CENTER
    }

    fun setData(list: List<RadarChartBean>?) {
        data.clear()
        list?.let { data.addAll(it) }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // Only an exact height is used as given; any other height mode gets 220 dp.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            DisplayUtils.dp2px(220f)
        }
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data.size < 3) {
            return
        }
        val cx = width / 2f
        val cy = height / 2f
        // Two text sizes are kept free outside the radius for the axis labels, which sit one text
        // size beyond it.
        val radius = min(width, height) / 2f - textPaint.textSize * 2
        for (ring in 1..3) {
            canvas.drawPath(polygon(cx, cy) { radius * ring / 3f }, gridPaint)
        }
        canvas.drawPath(polygon(cx, cy) { i -> radius * data[i].value.coerceIn(0, 100) / 100f }, areaPaint)
        for (i in data.indices) {
            val angle = angleOf(i)
            canvas.drawLine(cx, cy, cx + radius * cos(angle), cy + radius * sin(angle), gridPaint)
            val labelRadius = radius + textPaint.textSize
            // Adding a third of the text size to the baseline roughly centres each label
            // vertically on its point.
            canvas.drawText(data[i].name ?: "", cx + labelRadius * cos(angle),
                cy + labelRadius * sin(angle) + textPaint.textSize / 3, textPaint)
        }
    }

    /**
     * Angles start at -90 degrees and run clockwise, because screen y grows downward. With four
     * items the axes point up, right, down and left.
     */
    private fun angleOf(index: Int): Float = (-Math.PI / 2 + 2 * Math.PI * index / data.size).toFloat()

    private fun polygon(cx: Float, cy: Float, radiusOf: (Int) -> Float): Path {
        val path = Path()
        for (i in data.indices) {
            val r = radiusOf(i)
            val x = cx + r * cos(angleOf(i))
            val y = cy + r * sin(angleOf(i))
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return path
    }
}
