/*
 * Draws a fixed, bell-shaped score distribution curve with a dashed marker and a bubble at one
 * chosen score, on top of the BaseBarLineChart grid and label hooks. setScore stores the score and
 * posts setData. onDataChanged then turns the built-in scoreDistribution table into pixel points,
 * using the current origin, xStep and yStep. The drawing overrides then paint the grid and axis
 * arrows, the smoothed curve with its gradient fill, and the marker. onSizeChanged calls setScore
 * again, so the points follow new geometry. labelPaint, markerPaint and linePath are shared
 * between hooks, so each hook sets the properties it needs before drawing.
 */
package com.heytap.research.cognition.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.cognition.R
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.chart.BaseBarLineChart
import com.heytap.research.resource.R as ResourceR
import kotlin.math.min

class CognitionScoreChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBarLineChart<CognitionScoreChart.ScoreDistributionBean>(context, attrs) {

    /**
     * Vertical fade under the curve; stays null until onDataChanged meets the peak entry, and a
     * null shader leaves the fill flat.
     */
    private var gradient: LinearGradient? = null
    private var score = 0
    private val scoreDistribution = ArrayList<ScoreDistributionBean>()
    /**
     * Pixel positions of scoreDistribution, rebuilt on every onDataChanged; drawDecorations draws
     * nothing while this is empty.
     */
    private val points = ArrayList<PointF>()
    private val linePath = Path()
    private val areaPath = Path()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val longDashEffect = DashPathEffect(
        floatArrayOf(DisplayUtils.dp2px(4f).toFloat(), DisplayUtils.dp2px(4f).toFloat()), 0f
    )
    private val shortDashEffect = DashPathEffect(
        floatArrayOf(DisplayUtils.dp2px(2f).toFloat(), DisplayUtils.dp2px(2f).toFloat()), 0f
    )

    init {
        yLabels = arrayOf("0", "2", "4", "6", "8", "10", "12", "14")
        xLabels = arrayOf(
            "0", "20", "40", "60", "80", "100"
            , StringUtils.getStringResource(R.string.cognition_score)
        )

        // Score-to-height table with its peak of 14 at score 80; x maps 20 points per step and y
        // maps 2 units per step, matching the label arrays above.
        scoreDistribution.add(ScoreDistributionBean(0, 0F))
        scoreDistribution.add(ScoreDistributionBean(20, 0F))
        scoreDistribution.add(ScoreDistributionBean(40, 0F))
        scoreDistribution.add(ScoreDistributionBean(50, 0F))
        scoreDistribution.add(ScoreDistributionBean(55, 0.3F))
        scoreDistribution.add(ScoreDistributionBean(60, 1.7F))
        scoreDistribution.add(ScoreDistributionBean(80, 14F))
        scoreDistribution.add(ScoreDistributionBean(100, 1.7F))
        scoreDistribution.add(ScoreDistributionBean(105, 0.3F))
        scoreDistribution.add(ScoreDistributionBean(110, 0F))
        scoreDistribution.add(ScoreDistributionBean(120, 0F))

        touchEnabled = false
        setRightAxisWidth(0f)
        axisXMaximumNum = 7
        labelPaint.textSize = DisplayUtils.dp2px(12f).toFloat()
        linePaint.strokeWidth = DisplayUtils.dp2px(1.5F).toFloat()
        linePaint.color = context.getColor(ResourceR.color.lib_res_color_2AD181)
        linePaint.style = Paint.Style.STROKE
        areaPaint.style = Paint.Style.FILL
    }

    override fun isYGridEnabled(): Boolean = true

    /**
     * Each inner point gets two control points 35% of the way toward its neighbours, on a line
     * through the point parallel to the chord between those neighbours. End points get one flat
     * control point each. This gives 2n-2 entries, and segment i uses entries 2(i-1) and 2(i-1)+1.
     */
    override fun drawSmoothCurve(points: List<PointF>, path: Path) {
        if (points.size <= 1) {
            return
        }

        path.reset()
        val cp1x = FloatArray(points.size * 2 - 2)
        val cp1y = FloatArray(points.size * 2 - 2)
        for (i in points.indices) {
            if (i == 0) {
                // 第一个点
                cp1x[i] =
                    points[i].x + (points[i + 1].x - points[i].x) * 0.35f
                cp1y[i] = points[i].y
            } else if (i == points.size - 1) {
                // 最后一个点
                cp1x[cp1x.size - 1] =
                    points[i].x - (points[i].x - points[i - 1].x) * 0.35f
                cp1y[cp1y.size - 1] = points[i].y
            } else {
                // 处理中间点
                val k = (points[i + 1].y - points[i - 1].y) / (points[i + 1].x - points[i - 1].x)
                val b = points[i].y - points[i].x * k
                cp1x[2 * i - 1] = points[i].x - (points[i].x - points[i - 1].x) * 0.35f
                cp1y[2 * i - 1] = k * cp1x[2 * i - 1] + b
                cp1x[2 * i] = points[i].x + (points[i + 1].x - points[i].x) * 0.35f
                cp1y[2 * i] = k * cp1x[2 * i] + b
            }
        }

        path.moveTo(points[0].x, points[0].y)
        for (i in 1 until points.size) {
            // Segments with equal heights are drawn straight, so the zero-height runs at both ends
            // lie exactly on the axis.
            if (points[i].y == points[i - 1].y) {
                path.lineTo(points[i].x, points[i].y)
            } else {
                path.cubicTo(
                    cp1x[(i - 1) * 2], min(cp1y[(i - 1) * 2], origin.y),
                    cp1x[(i - 1) * 2 + 1], min(cp1y[(i - 1) * 2 + 1], origin.y),
                    points[i].x, points[i].y
                )
            }
        }
    }

    override fun computeXStep(): Float {
        // Six steps span from the origin to 12dp short of the right edge. The seventh x label, the
        // caption, sits on the last step, the same x as score 120.
        return (contentRect.right - origin.x - DisplayUtils.dp2px(12f)) / (axisXMaximumNum - 1)
    }

    override fun getAxisYMaximumWidth(): Float {
        return -AXIS_GAP.toFloat()
    }

    override fun getYMarkerSpace(): Float = DisplayUtils.dp2px(11f).toFloat()

    override fun bindData(chartDataBeans: List<ScoreDistributionBean?>?) {

    }

    /**
     * The argument is ignored; the points always come from the built-in table, so any data passed
     * to setData has no effect on the curve.
     */
    override fun onDataChanged(chartDataBeans: MutableList<ScoreDistributionBean>?) {
        points.clear()
        for (scoreDistributionBean in scoreDistribution) {
            // Example: score 80 with distribution 14 gives x = origin.x + 4·xStep and y = origin.y
            // − 7·yStep, the top grid line.
            val x = origin.x + scoreDistributionBean.score.toFloat() / 20 * xStep
            val y = origin.y - scoreDistributionBean.distribution / 2 * yStep
            points.add(PointF(x, y))
            // The gradient starts at the peak height and runs down to the axis, so its full colour
            // lines up with the highest point of the curve.
            if (scoreDistributionBean.distribution == 14F) {
                gradient = LinearGradient(
                    x, y, x, origin.y,
                    context.getColor(ResourceR.color.lib_res_color_332AD181),
                    Color.TRANSPARENT, Shader.TileMode.CLAMP
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Points depend on origin and step sizes, which a new size changes, so the data is
        // reposted for the stored score.
        super.onSizeChanged(w, h, oldw, oldh)
        setScore(score)
    }

    override fun drawDecorations(canvas: Canvas) {
        super.drawDecorations(canvas)
        if (points.isEmpty()) {
            return
        }

        drawSmoothCurve(points, linePath)
        canvas.drawPath(linePath, linePaint)
        areaPaint.setShader(gradient)
        areaPath.reset()
        // The fill starts at the origin, follows the curve, drops to the axis under the last point
        // and returns to the origin before closing.
        areaPath.moveTo(origin.x, origin.y)
        areaPath.addPath(linePath)
        areaPath.lineTo(points[points.size - 1].x, origin.y)
        areaPath.lineTo(origin.x, origin.y)
        areaPath.close()
        canvas.drawPath(areaPath, areaPaint)
    }

    override fun drawGrid(canvas: Canvas) {
        gridPaint.pathEffect = longDashEffect

        var y = 0F
        // One dashed line per y label; y ends at the highest line, which the vertical grid lines
        // below use as their top.
        for ((idx) in yLabels.withIndex()) {
            y = origin.y - yStep * idx
            canvas.drawLine(origin.x, y, origin.x + 6 * xStep, y, gridPaint)
        }

        if (showXGrid && xLabels != null) {
            var x = originX
            run {
                for (ignored in xLabels) {
                    canvas.drawLine(x, origin.y, x, y, gridPaint)
                    x += xInterval * xStep
                }
            }
        }

        gridPaint.pathEffect = null
        markerPaint.style = Paint.Style.STROKE
        markerPaint.color = context.getColor(R.color.cognition_color_D9D9D9)
        markerPaint.strokeWidth = DisplayUtils.dp2px(1f).toFloat()

        // The axes are drawn solid because the dash effect was cleared from gridPaint above.
        canvas.drawLine(origin.x, origin.y, origin.x, contentRect.top.toFloat(), markerPaint)
        canvas.drawLine(
            origin.x, origin.y, contentRect.right.toFloat(),
            origin.y, markerPaint
        )

        // linePath is reused here as scratch for the arrowheads; drawSmoothCurve resets and
        // rebuilds it before the curve is drawn.
        linePath.reset()
        linePath.moveTo(origin.x, contentRect.top.toFloat())
        linePath.lineTo(
            origin.x - DisplayUtils.dp2px(2f), contentRect.top + DisplayUtils.dp2px(4f).toFloat()
        )
        linePath.lineTo(
            origin.x + DisplayUtils.dp2px(2f), contentRect.top + DisplayUtils.dp2px(4f).toFloat()
        )
        linePath.close()
        markerPaint.style = Paint.Style.FILL

        canvas.drawPath(linePath, markerPaint)

        linePath.reset()
        // The x-axis arrowhead points right: its tip is at the right edge and its base is 4dp
        // back, 2dp above and below the axis.
        linePath.moveTo(contentRect.right.toFloat(), origin.y)
        linePath.lineTo(
            contentRect.right - DisplayUtils.dp2px(4f).toFloat(),
            origin.y + DisplayUtils.dp2px(2f)
        )
        linePath.lineTo(
            contentRect.right - DisplayUtils.dp2px(4f).toFloat(),
            origin.y - DisplayUtils.dp2px(2f)
        )
        linePath.close()

        canvas.drawPath(linePath, markerPaint)
    }

    override fun drawTopLayer(canvas: Canvas) {
        markerPaint.pathEffect = shortDashEffect
        markerPaint.color = context.getColor(R.color.cognition_color_1B1F23)
        // The score uses the same mapping as the curve, so for example score 70 puts the dashed
        // line at 3.5 steps.
        val x = origin.x + score.toFloat() / 20 * xStep
        val y = contentRect.top + DisplayUtils.dp2px(38f)
        canvas.drawLine(x, origin.y, x, y.toFloat(), markerPaint)

        markerPaint.pathEffect = null
        // The bubble is 38dp wide and 21dp tall, with its lower-left corner at the top of the
        // dashed line.
        bubbleRect.set(
            x, y - DisplayUtils.dp2px(21F), x + DisplayUtils.dp2px(38F),
            y.toFloat()
        )
        bubblePaint.setColor(context.getColor(R.color.cognition_color_1B1F23))
        canvas.drawRoundRect(
            bubbleRect, DisplayUtils.dp2px(4f).toFloat(),
            DisplayUtils.dp2px(4f).toFloat(), bubblePaint
        )

        labelPaint.typeface = Typeface.DEFAULT_BOLD
        labelPaint.color = Color.WHITE
        labelPaint.textSize = DisplayUtils.dp2px(12f).toFloat()

        val valueText = context.getString(R.string.cognition_chart_score, score)
        canvas.drawText(
            valueText, bubbleRect.left + (bubbleRect.width() - labelPaint.measureText(valueText))
                    / 2,
            bubbleRect.top + DisplayUtils.dp2px(4f) + getBaselineOffset(labelPaint),
            labelPaint
        )
        // Only the typeface is restored; the label hooks set colour and text size themselves
        // before drawing.
        labelPaint.typeface = Typeface.DEFAULT
    }

    fun setScore(score: Int) {
        this.score = score

        // Raises the height to at least 158dp and never lowers a larger one. Posting setData
        // defers the point mapping to a later pass on the UI thread, when the view size is known.
        layoutParams.height = Math.max(DisplayUtils.dp2px(158F).toInt(), layoutParams.height)
        post { setData(scoreDistribution) }
    }

    override fun drawXLabels(canvas: Canvas) {
        // The size is reset on every call because the last label and drawYLabels leave labelPaint
        // at 10dp.
        labelPaint.textSize = DisplayUtils.dp2px(12f).toFloat()
        labelPaint.color = xLabelColor
        val y: Float = origin.y + LABEL_GAP + getBaselineOffset(labelPaint)
        var x = originX
        for ((i, item) in xLabels.withIndex()) {
            if (i == xLabels.size - 1) {
                labelPaint.textSize = DisplayUtils.dp2px(10f).toFloat()
            }
            val length = labelPaint.measureText(item)
            // The first label is left-aligned at the origin so it does not stick out past the
            // y-axis; the other labels are centred on their ticks.
            if (i == 0) {
                canvas.drawText(item, x, y, labelPaint)
            } else {
                canvas.drawText(item, x - length / 2, y, labelPaint)
            }
            x += xStep
        }
    }

    /**
     * Draws only the axis caption, 10dp right of the y-axis at the top; the numeric y labels are
     * not drawn by this method.
     */
    override fun drawYLabels(canvas: Canvas) {
        labelPaint.textSize = DisplayUtils.dp2px(10f).toFloat()
        labelPaint.color = yLabelColor
        val x: Float = origin.x + DisplayUtils.dp2px(10F)
        val y = contentRect.top + getBaselineOffset(labelPaint)
        canvas.drawText(
            StringUtils.getStringResource(R.string.cognition_person_count),
            x,
            y, labelPaint
        )
    }

    /**
     * score is in points on the x scale; distribution is in chart units, two per y grid step.
     */
    data class ScoreDistributionBean(var score: Int, var distribution: Float)

    companion object
}
