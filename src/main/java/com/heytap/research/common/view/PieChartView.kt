/*
 * Draws a pie chart from the slices passed to setPieData, starting at 12 o'clock and going
 * clockwise, with each slice's share of the total setting its sweep. Every slice is pushed outward
 * by a small offset along its middle angle, so gaps show between slices. The slices holding the
 * largest value are drawn with a larger radius; setPieData finds those indices once and then
 * triggers a redraw.
 */
package com.heytap.research.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

class PieChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    private var slices: List<PieSlice> = emptyList()
    private var highlightedIndices: List<Int> = emptyList()

    private var offsetPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics
    )

    private var highlightExtra = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 9f, context.resources.displayMetrics
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f
        // Using a third of the shorter side leaves a margin of at least a sixth of that side
        // around the pie for the outward shifts and the enlarged slices.
        val radius = Math.min(width, height) / 3f

        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        val total = slices.sumOf { it.value.toDouble() }.toFloat()
        var startAngle = -90f

        slices.forEachIndexed { index, pieSlice ->
            val sweepAngle = 360 * (pieSlice.value / total)
            paint.color = pieSlice.color

            // 最大值的扇区绘制得更大
            if (highlightedIndices.contains(index)) {
                val angle = sweepAngle / 2 + startAngle
                val angleRadian = Math.toRadians(angle.toDouble())
                //偏移位移
                val offsetX = (cos(angleRadian) * offsetPx).toFloat()
                val offsetY = (sin(angleRadian) * offsetPx).toFloat()
                val rect = RectF(
                    centerX - (radius + highlightExtra),
                    centerY - (radius + highlightExtra),
                    centerX + (radius + highlightExtra),
                    radius + highlightExtra + centerY
                )
                canvas.save()
                // The translation sits between save and restore so the shift doesn't carry over to
                // later slices.
                canvas.translate(offsetX, offsetY)
                canvas.drawArc(rect, startAngle, sweepAngle, true, paint)
                canvas.restore()
            } else {
                val angle = sweepAngle / 2 + startAngle
                val angleRadian = Math.toRadians(angle.toDouble())
                val offsetX = (cos(angleRadian) * offsetPx).toFloat()
                val offsetY = (sin(angleRadian) * offsetPx).toFloat()
                val rect = RectF(bounds)
                //偏移位移
                rect.offset(offsetX, offsetY)
                canvas.drawArc(rect, startAngle, sweepAngle, true, paint)
                rect.offset(-offsetX, -offsetY)
            }

            startAngle += sweepAngle
        }
    }

    fun setPieData(slices: List<PieSlice>) {
        this.slices = slices

        // Every slice equal to the maximum is highlighted, so ties enlarge several slices; an
        // empty list leaves none highlighted.
        val highestValue = slices.maxOfOrNull { it.value } ?: 0f
        this.highlightedIndices = slices.indices.filter {
            slices[it].value == highestValue
        }

        invalidate()
    }
}
