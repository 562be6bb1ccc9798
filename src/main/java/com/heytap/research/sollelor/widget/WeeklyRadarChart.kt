/*
 * Draws a radar chart from a list of indicators: four concentric grid polygons, plus a filled
 * polygon whose vertex on each axis sits at the indicator's actual value over its target, capped
 * at the outer ring. setData replaces the list and requests a redraw. With fewer than three
 * indicators the chart is not drawn.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.heytap.research.sollelor.bean.ImprovementWeekReportBean
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The weekly report's radar of the health indicators: one axis per indicator, the polygon of each
 * indicator's actual value as a share of its target (at most the outer ring).
 */
class WeeklyRadarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var indicators: List<ImprovementWeekReportBean.HealthIndicators.Indicator> = emptyList()
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#D9D9D9")
        strokeWidth = 2f
    }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#802AD181")
    }

    fun setData(data: List<ImprovementWeekReportBean.HealthIndicators.Indicator>?) {
        indicators = data.orEmpty()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is half the width unless the parent fixes or caps it; for example, a width of
        // 1000 asks for a height of 500.
        setMeasuredDimension(width, resolveSize(width / 2, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = indicators.size
        if (count < 3) {
            return
        }
        val cx = width / 2f
        val cy = height / 2f
        // For example, a 1000×500 view gives a centre of (500, 250) and a radius of 200, so the
        // rings sit at 50, 100, 150 and 200.
        val radius = min(cx, cy) * 0.8f
        for (ring in 1..4) {
            canvas.drawPath(polygon(count, cx, cy) { radius * ring / 4f }, gridPaint)
        }
        canvas.drawPath(polygon(count, cx, cy) { i ->
            val target = indicators[i].targetValue
            // For example, actual 60 against target 80 gives 0.75, and actual 120 gives 1.5, which
            // is clamped to 1. A target of 0 or less puts the vertex at the centre.
            val share = if (target > 0) indicators[i].actualValue.toFloat() / target else 0f
            radius * share.coerceIn(0f, 1f)
        }, valuePaint)
    }

    private fun polygon(count: Int, cx: Float, cy: Float, length: (Int) -> Float): Path {
        val path = Path()
        for (i in 0 until count) {
            // Vertex 0 points straight up and later vertices step clockwise on screen, because y
            // grows downwards; with four axes they fall at top, right, bottom and left.
            val angle = Math.PI * 2 * i / count - Math.PI / 2
            val x = cx + length(i) * cos(angle).toFloat()
            val y = cy + length(i) * sin(angle).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return path
    }
}
