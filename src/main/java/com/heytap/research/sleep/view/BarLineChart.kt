/*
 * Draws a chart view that combines vertical bars with an optional line plotted against a separate
 * right-hand axis, plus an optional dashed reference line. Each bar bean holds either one value or
 * a list of stacked segment values. setData2 copies the bar and line beans and asks the base class
 * to rebuild. bindData then derives the x labels, the left y labels and the right axis width, and
 * onDataChanged turns values into pixel points and gradient shaders using the hasMultiValues and
 * yLabels that bindData left behind. At draw time drawGrid adds the reference line, drawYLabels
 * paints the right axis, and drawDecorations paints bars, the line and its dots, all shifted by
 * scrollOffset.
 */
package com.heytap.research.sleep.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.chart.BaseBarLineChart
import com.heytap.research.resource.R.color
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.BarChartBean
import com.heytap.research.sleep.bean.LineChartBean
import kotlin.math.ceil

/**
 * Description:柱状图+折线图
 */
class BarLineChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseBarLineChart<BarChartBean>(context, attrs) {
    companion object {
        /**
         * Fallback bar width handed straight to getDimension, so it is a raw pixel value, not dp.
         * The bar width also sets the dot diameter and the rounded end radius (barWidth / 2).
         */
        private const val DEFAULT_BAR_WIDTH = 6f
    }

    /**
     * 是否显示右侧固定的Y轴
     */
    private var enableRightFixedYAxis = false

    /**
     * 右侧固定的Y轴刻度,Y轴最底部刻度,不隐藏
     */
    private var rightFixedYAxis: Array<String> ?= null
    /**
     * Cached result of secondYAxisWidth. bindData sets it only when the right axis is enabled and
     * both line data and right labels exist; otherwise it keeps its previous value. computeXStep
     * subtracts it from the plot width.
     */
    private var measuredSecondYAxisWidth = 0f
    /**
     * Strip at the right edge of contentRect, rebuilt by computeXStep while the right axis is
     * enabled; drawYLabels fills it white before drawing the right labels.
     */
    private var secondYAxisRect: RectF ?= null

    //参考线
    private var recommendPaint: Paint ?= null
    /**
     * Measured in units of whichever axis drawRecommendLineByRightAxis selects; drawGrid draws
     * nothing unless this, the color and the paint are all non-null.
     */
    private var recommendValue: Float ?= null
    private var recommendLineColor: Int ?= null

    /**
     * [recommendValue]是否绘制在右侧轴,如果为true,则坐标轴为[rightFixedYAxis]
     */
    private var drawRecommendLineByRightAxis = false
    /**
     * Decided from the first bean only. When true, bindData and onDataChanged read every bean's
     * yValues with !!, so every bean must then carry that list.
     */
    private var hasMultiValues = false
    private val barChartBeans = arrayListOf<BarChartBean>()
    /**
     * One entry per bar bean that has something to draw. onDataChanged only appends, so callers
     * clear this before each rebuild; skipped beans leave no entry, so positions here do not match
     * bean indices.
     */
    private val entryPoints = arrayListOf<EntryPoint>()
    private var lineChartBeans = arrayListOf<LineChartBean>()
    /**
     * Parallel to linePoints: element k is the lineChartBeans index that produced linePoints[k].
     * Negative values are skipped, so values [3, -1, 5] give indices [0, 2]. drawDot uses these to
     * find each point's bean.
     */
    private val linePoints = arrayListOf<PointF>()
    private val linePointIndices = arrayListOf<Int>()
    /**
     * Pixel distance between adjacent left labels; the full axis height is five of these for the
     * six labels.
     */
    private var yMarkerSpace = DisplayUtils.dp2px(38.0f).toFloat()
    private val linePath = Path()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconRect = RectF()
    private val iconSize = DisplayUtils.dp2px(16f)
    private val barPath = Path()
    private var lineColor = 0
    private var leftAxisColor = 0
    private var rightAxisColor = 0
    private var barPaint: Paint
    private var barWidth = 0f
    /**
     * 0 draws the smoothed curve; any other value, including the default 1, uses the base class's
     * drawLinePath.
     */
    private var lineChartMode = 0

    init {
        // Placeholder with six slots; updateYLabels overwrites them in place, and several methods
        // index [5] directly.
        yLabels = arrayOf("1", "2", "3", "4", "5", "6")
        val array = context.obtainStyledAttributes(attrs, R.styleable.BarLineChart)
        lineColor = array.getColor(
            R.styleable.BarLineChart_lineColor, context.getColor(color.lib_res_color_FABD3A)
        )
        leftAxisColor = array.getColor(
            R.styleable.BarLineChart_leftAxisColor, context.getColor(color.lib_res_color_8C000000)
        )
        rightAxisColor = array.getColor(
            R.styleable.BarLineChart_rightAxisColor,
            context.getColor(color.lib_res_color_FABD3A)
        )
        barWidth =
            array.getDimension(R.styleable.BarLineChart_barWidth, DEFAULT_BAR_WIDTH)
        lineChartMode = array.getInt(R.styleable.BarLineChart_lineChartMode, 1)
        touchEnabled = array.getBoolean(R.styleable.BarLineChart_enableTouch, false)
        array.recycle()

        // Left axis labels take the left axis color; the right axis color is applied later in
        // drawYLabels.
        yLabelColor = leftAxisColor
        linePaint.setStyle(Paint.Style.STROKE)
        barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        barPaint.setStyle(Paint.Style.FILL)
    }

    /**
     * 更新Y轴数据,使柱状图最高点靠近Y轴最顶部刻度
     */
    private fun updateYLabels(maxValue: Float) {
        // The step is the max divided into five intervals, rounded up, so the top label is never
        // below the max. Example: max 23 gives step 5 and labels 0, 5, 10, 15, 20, 25.
        val step = ceil(maxValue / 5).toInt()
        var yStart = 0
        for (i in 0 until 6) {
            yLabels[i] = yStart.toString()
            yStart += step
        }
    }

    /**
     * Marks one line point; dataIndex is an index into lineChartBeans. A bean with an iconBitmap
     * gets that bitmap scaled into an iconSize square centred on the point. Otherwise it gets a
     * circle of diameter barWidth. Single-value charts draw a white fill with a 1.5dp ring in
     * dotColor. Stacked charts draw a dotColor fill with a 0.5dp white ring, whose radius is grown
     * by half the stroke so the ring sits outside the fill.
     */
    private fun drawDot(
        canvas: Canvas, pointF: PointF, dotColor: Int, dataIndex: Int
    ) {
        if (lineChartBeans.isEmpty()) {
            return
        }

        if (lineChartBeans[dataIndex].iconBitmap == null) {
            linePaint.setStyle(Paint.Style.FILL)
            linePaint.setColor(
                if (hasMultiValues) dotColor else Color.WHITE
            )
            canvas.drawCircle(pointF.x + scrollOffset, pointF.y, barWidth / 2, linePaint)
            // Restores STROKE after the fill so the shared linePaint is in stroke mode for the
            // ring and for the next path draw.
            linePaint.setStyle(Paint.Style.STROKE)
            if (hasMultiValues) {
                linePaint.setColor(Color.WHITE)
                linePaint.setStrokeWidth(DisplayUtils.dp2px(0.5f).toFloat())
                canvas.drawCircle(
                    pointF.x + scrollOffset,
                    pointF.y,
                    barWidth / 2 + linePaint.getStrokeWidth() / 2,
                    linePaint
                )
            } else {
                linePaint.setColor(dotColor)
                linePaint.setStrokeWidth(DisplayUtils.dp2px(1.5f).toFloat())
                canvas.drawCircle(pointF.x + scrollOffset, pointF.y, barWidth / 2, linePaint)
            }
        } else {
            val left = pointF.x + scrollOffset - iconSize / 2f
            val top = pointF.y - iconSize / 2f
            iconRect.set(left, top, left + iconSize, top + iconSize)
            val iconBitmap = lineChartBeans[dataIndex].iconBitmap
            canvas.drawBitmap(iconBitmap!!, null, iconRect, linePaint)
        }
    }

    /**
     * In stacked mode each segment runs from the previous point's y (the axis for the first) up to
     * its own y. Each yValues entry therefore marks the top of its segment measured from the axis,
     * not a segment height. Only the bottom segment gets a rounded bottom and only the top one a
     * rounded top. A single value is drawn rounded at both ends, and only when its top is above
     * the axis.
     */
    private fun drawBarGroup(entryPoint: EntryPoint, canvas: Canvas) {
        val points = entryPoint.points
        if (points != null) {
            for (i in points.indices) {
                val top = points[i].y
                val left = points[i].x + scrollOffset
                val right = left + barWidth
                val bottom = if (i == 0) origin.y else points[i - 1].y
                // shaders is built alongside points in onDataChanged, so index i matches the
                // segment.
                barPaint.setShader(entryPoint.shaders!![i])
                if (hasMultiValues) {
                    drawBar(left, top, right, bottom, i == points.size - 1, i == 0, canvas)
                } else {
                    if (top < bottom) drawBar(left, top, right, bottom, true, true, canvas)
                }
            }
        }
    }

    /**
     * Traces the bar outline counter-clockwise from the lower left. A rounded end is a half
     * ellipse barWidth tall spanning the bar's width, drawn with arcTo from 180° or 0° through
     * 180°. A square end is plain corner lines. The path is reused and reset on every call.
     */
    private fun drawBar(
        rectLeft: Float, rectTop: Float, rectRight: Float, rectBottom: Float, roundCornersTop: Boolean, roundCornersBottom: Boolean, canvas: Canvas
    ) {
        barPath.reset()

        if (roundCornersBottom) barPath.moveTo(rectLeft, rectBottom - barWidth)
        else barPath.moveTo(rectLeft, rectBottom)

        if (roundCornersTop) {
            barPath.lineTo(rectLeft, rectTop + barWidth)
            barPath.arcTo(rectLeft, rectTop, rectRight, rectTop + barWidth, 180f, 180f, false)
        } else {
            barPath.lineTo(rectLeft, rectTop)
            barPath.lineTo(rectRight, rectTop)
        }

        if (roundCornersBottom) {
            barPath.lineTo(rectRight, rectBottom - barWidth)
            barPath.arcTo(
                rectLeft, rectBottom - barWidth, rectRight, rectBottom, 0f, 180f, false
            )
        } else {
            barPath.lineTo(rectRight, rectBottom)
            barPath.lineTo(rectLeft, rectBottom)
        }
        canvas.drawPath(barPath, barPaint)
    }

    /**
     * 获取支持固定显示Y轴刻度文字的宽度
     */
    private val secondYAxisWidth: Float
        get() {
            // Widest right label at the axis text size plus a 5px margin, or 0 with no labels.
            // Reading this property also changes labelPaint's text size.
            var width = 0f
            if (!rightFixedYAxis.isNullOrEmpty()) {
                labelPaint.setTextSize(AXIS_TEXT_SIZE.toFloat())
                for (text in rightFixedYAxis!!) {
                    width = labelPaint.measureText(text).coerceAtLeast(width)
                }
                width += 5f
            }
            return width
        }

    /**
     * Horizontal grid lines are always enabled for this chart.
     */
    override fun isYGridEnabled(): Boolean {
        return true
    }

    /**
     * Joins consecutive points with cubic Béziers whose control points lean 0.2 of the way toward
     * the neighbouring points; equal heights get a straight segment. The loop carries nextPoint
     * into point, and preIndex stops it re-reading points[i]. At the last point nextPoint is the
     * point itself.
     */
    override fun drawSmoothCurve(points: List<PointF>, path: Path) {
        if (points.size <= 1) return
        path.reset()
        var prePrePoint = points[0]
        var point = points[0]
        path.moveTo(point.x + scrollOffset, point.y)
        var prePoint = point
        var nextPoint: PointF
        var preIndex = -1
        var index: Int
        var nextIndex: Int
        var i = 1
        while (i < points.size) {
            if (preIndex != i) {
                point = points[i]
            }
            nextIndex = i + 1
            index = if (nextIndex < points.size) {
                nextIndex
            } else {
                i
            }
            preIndex = index
            nextPoint = points[index]
            if (point.y == prePoint.y) {
                path.lineTo(point.x + scrollOffset, point.y)
            } else {
                var controlX1 = prePoint.x + (point.x - prePrePoint.x) * .2f + scrollOffset
                var controlY1 = prePoint.y + (point.y - prePrePoint.y) * .2f
                var controlX2 = point.x - (nextPoint.x - prePoint.x) * .2f + scrollOffset
                var controlY2 = point.y - (nextPoint.y - prePoint.y) * .2f
                // Screen y grows downward, so taking the smaller value keeps control points from
                // pulling the curve below the x axis.
                controlY1 = Math.min(controlY1, origin.y)
                controlY2 = Math.min(controlY2, origin.y)
                // When prePoint is a visual peak and the first control point would rise above it,
                // a quadratic with its control level with the peak is used instead. Example:
                // points (0,100), (10,50), (20,80) give controlY1 = 50 + (80−100)·0.2 = 46, so
                // quadTo with control (15,50) is drawn.
                if (point.y > prePoint.y && prePoint.y < prePrePoint.y && controlY1 < prePoint.y) {
                    path.quadTo(
                        prePoint.x + (point.x - prePoint.x) / 2 + scrollOffset,
                        prePoint.y,
                        point.x + scrollOffset,
                        point.y
                    )
                } else {
                    path.cubicTo(
                        controlX1,
                        controlY1,
                        controlX2,
                        controlY2,
                        point.x + scrollOffset,
                        point.y
                    )
                }
            }
            prePrePoint = prePoint
            prePoint = point
            point = nextPoint
            i++
        }
    }

    /**
     * Copies both lists into this view's own lists before rebuilding; a null line list removes the
     * line. The line beans must be stored before updateData because bindData and onDataChanged
     * read them.
     */
    fun setData2(barChartBeans: List<BarChartBean>, lineChartBeans: List<LineChartBean> ?) {
        this.barChartBeans.clear()
        this.barChartBeans.addAll(barChartBeans)
        this.lineChartBeans.clear()
        if (lineChartBeans != null) {
            this.lineChartBeans.addAll(lineChartBeans)
        }
        entryPoints.clear()
        updateData(this.barChartBeans, true)
    }

    /**
     * 设置基准线
     *
     * @param drawRecommendLineByRightAxis 是否按照右侧轴坐标绘制
     */
    fun setRecommendLine(
        recommendValue: Float, recommendLineColor: Int, drawRecommendLineByRightAxis: Boolean
    ) {
        // Only stores the values and builds a dashed 0.5dp paint with 4dp dashes and 4dp gaps;
        // drawGrid applies the color and position on each draw.
        this.recommendValue = recommendValue
        this.recommendLineColor = recommendLineColor
        this.drawRecommendLineByRightAxis = drawRecommendLineByRightAxis
        recommendPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        recommendPaint?.setStyle(Paint.Style.STROKE)
        recommendPaint?.setStrokeWidth(DisplayUtils.dp2px(0.5f).toFloat())
        recommendPaint?.setPathEffect(
            DashPathEffect(
                floatArrayOf(DisplayUtils.dp2px(4f).toFloat(), DisplayUtils.dp2px(4f).toFloat()), 0f
            )
        )
    }

    /**
     * Splits the width between origin.x and the right edge, minus the right axis strip and
     * xPadding on both sides, into axisXMaximumNum − 1 intervals. Example: right 1000, origin.x
     * 100, strip 40 and padding 20 give 820 / 6 ≈ 136.7 px for seven slots.
     */
    override fun computeXStep(): Float {
        val width: Float
        if (enableRightFixedYAxis) {
            secondYAxisRect = RectF(
                contentRect!!.right - measuredSecondYAxisWidth,
                contentRect!!.top,
                contentRect!!.right,
                contentRect!!.bottom
            )
            width = contentRect!!.right - origin.x - measuredSecondYAxisWidth - xPadding * 2
        } else {
            width = contentRect!!.right - origin.x - xPadding * 2
        }
        return width / (axisXMaximumNum - 1)
    }

    override fun getYMarkerSpace(): Float {
        return yMarkerSpace
    }

    override fun bindData(chartDataBeans: List<BarChartBean>?) {
        if (chartDataBeans.isNullOrEmpty()) return
        hasMultiValues = chartDataBeans.getOrNull(0)?.yValues != null
        xLabels = Array(chartDataBeans.size) { "" }
        // Float.MIN_VALUE is the smallest positive float, so this maximum starts just above zero
        // rather than at the most negative value.
        var maxVal = Float.MIN_VALUE
        for (i in chartDataBeans.indices) {
            xLabels[i] = chartDataBeans[i].xLabel
            if (hasMultiValues) {
                for (j in chartDataBeans[i].yValues!!.indices) {
                    val num = chartDataBeans[i].yValues!![j]
                    if (num != null) {
                        maxVal = maxOf(maxVal.toFloat(), num.toFloat())
                    }
                }
            } else {
                maxVal = maxOf(maxVal, chartDataBeans[i].yValue)
            }
        }
        // With fixedYAxis set, the caller's labels are kept and the data does not rescale the
        // axis.
        if (!fixedYAxis) updateYLabels(maxVal)
        // The right axis strip is measured and reserved only when it is enabled and there is both
        // line data and right labels to show.
        if (enableRightFixedYAxis && !lineChartBeans.isEmpty() && !rightFixedYAxis.isNullOrEmpty()) {
            measuredSecondYAxisWidth = secondYAxisWidth
            setRightAxisWidth(measuredSecondYAxisWidth)
        }
    }

    /**
     * Maps each value to y = origin.y − value / yRange · axisHeight. Example: labels 0..25 and a
     * 38px label spacing give axisHeight 190, so a value of 10 sits 76px above the axis.
     */
    override fun onDataChanged(chartDataBeans: List<BarChartBean>?) {
        if (chartDataBeans.isNullOrEmpty()) return
        val axisHeight = yMarkerSpace * (yLabels.size - 1)
        for (i in chartDataBeans.indices) {
            val entryPoint = EntryPoint()
            val yRange = yLabels[yLabels.size - 1].toInt() - yLabels[0].toInt()
            val yBottomY = origin.y
            val points = arrayListOf<PointF>()
            val shaders = arrayListOf<Shader>()
            // Centres the bar on the i-th x slot by shifting left by half its width.
            val x = originX + i * xStep - barWidth / 2.0f
            if (hasMultiValues) {
                var hasValue = false
                for (j in chartDataBeans[i].yValues!!.indices) {
                    val num = chartDataBeans[i].yValues!![j]
                    if (num != null) {
                        val y = yBottomY - (num / yRange.toFloat()) * axisHeight
                        points.add(PointF(x, y))
                        // If the bean has barColors, segment j uses barColors[j] for both gradient
                        // ends, giving a solid color. It falls back to the bean's start and end
                        // colors when the list is absent or too short.
                        val barStartColor =
                            if (chartDataBeans[i].barColors != null) chartDataBeans[i].barColors!!.getOrNull(
                                j
                            )
                                ?: chartDataBeans[i].barStartColor
                            else chartDataBeans[i].barStartColor
                        val barEndColor =
                            if (chartDataBeans[i].barColors != null) chartDataBeans[i].barColors!!.getOrNull(
                                j
                            )
                                ?: chartDataBeans[i].barEndColor
                            else chartDataBeans[i].barEndColor
                        // The gradient runs from the axis up to the segment top, so the start
                        // color is at the bottom.
                        val shader = LinearGradient(
                            x,
                            yBottomY,
                            x,
                            y,
                            barStartColor,
                            barEndColor,
                            Shader.TileMode.CLAMP
                        )
                        shaders.add(shader)
                        hasValue = true
                    }
                }
                // A bean whose yValues are all null gets no entry at all.
                if (!hasValue) continue
            } else {
                // Zero values produce no bar; invalid data is drawn in a single solid
                // barInvalidColor.
                if (chartDataBeans[i].yValue == 0f) continue
                val y = yBottomY - (chartDataBeans[i].yValue / yRange) * axisHeight
                points.add(PointF(x, y))
                val barStartColor: Int
                val barEndColor: Int
                if (chartDataBeans[i].isInvalidData) {
                    barStartColor = chartDataBeans[i].barInvalidColor
                    barEndColor = barStartColor
                } else {
                    barStartColor = chartDataBeans[i].barStartColor
                    barEndColor = chartDataBeans[i].barEndColor
                }
                val shader = LinearGradient(
                    x, yBottomY, x, y, barStartColor, barEndColor, Shader.TileMode.CLAMP
                )
                shaders.add(shader)
            }
            entryPoint.points = points
            entryPoint.shaders = shaders
            entryPoint.content = chartDataBeans[i].description
            entryPoint.title = chartDataBeans[i].bubbleLabel
            entryPoints.add(entryPoint)
        }

        linePoints.clear()
        linePointIndices.clear()
        linePath.reset()
        // The line is scaled to the right axis: entry [0] is the bottom and entry [5] the top, so
        // that array needs at least six integer labels. gap covers five label steps.
        if (!lineChartBeans.isEmpty() && !rightFixedYAxis.isNullOrEmpty()) {
            val gap = yStep * 5
            for (i in lineChartBeans.indices) {
                if (lineChartBeans[i].value < 0) continue
                val x = originX + i * xStep
                val maxV = rightFixedYAxis!![5].toInt()
                val minV = rightFixedYAxis!![0].toInt()
                val y =
                    origin.y - (lineChartBeans[i].value - minV) / (maxV - minV) * gap
                linePoints.add(PointF(x, y))
                linePointIndices.add(i)
                // The computed pixel position is also written back into the bean, so holders of
                // the bean see where its point was drawn.
                lineChartBeans[i].dataPoint = PointF(x, y)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Pixel positions depend on the view size, so they are rebuilt; the list is cleared first
        // because onDataChanged appends.
        entryPoints.clear()
        updateData(barChartBeans, true)
    }

    override fun drawDecorations(canvas: Canvas) {
        super.drawDecorations(canvas)
        // Bars go first, then the line, then the dots, so dots cover the line and the line covers
        // the bars.
        for (entryPoint in entryPoints) {
            drawBarGroup(entryPoint, canvas)
        }
        if (lineChartMode == 0) {
            drawSmoothCurve(linePoints, linePath)
        } else {
            drawLinePath(linePoints, linePath)
        }
        linePaint.setStyle(Paint.Style.STROKE)
        if (hasMultiValues) {
            // In stacked mode the line color field is replaced by a fixed resource color, which
            // then also sets the dot colors.
            lineColor = context.getColor(color.lib_res_color_2AD181)
            linePaint.setStrokeWidth(DisplayUtils.dp2px(2.0f).toFloat())
        } else {
            linePaint.setStrokeWidth(DisplayUtils.dp2px(1.5f).toFloat())
        }
        linePaint.setColor(lineColor)
        canvas.drawPath(linePath, linePaint)
        for (i in linePoints.indices) {
            drawDot(canvas, linePoints[i], lineColor, linePointIndices[i])
        }
    }

    override fun drawGrid(canvas: Canvas?) {
        super.drawGrid(canvas)
        // Draws nothing until setRecommendLine has supplied all three values.
        if (recommendValue == null || recommendLineColor == null || recommendPaint == null) return
        recommendPaint?.setColor(recommendLineColor!!)

        val gap = yStep * 5
        var maxV: Float
        var minV: Float
        if (drawRecommendLineByRightAxis && rightFixedYAxis != null) {
            maxV = rightFixedYAxis!![5].toFloat()
            minV = rightFixedYAxis!![0].toFloat()
        } else {
            maxV = yLabels[5].toFloat()
            minV = yLabels[0].toFloat()
        }
        val y = origin.y - (recommendValue!! - minV) / (maxV - minV) * gap
        // The dashed line spans from the y axis to the right edge of contentRect, across the right
        // axis strip too.
        val x1 = origin.x
        val x2 = contentRect!!.right
        canvas!!.drawLine(x1, y, x2, y, recommendPaint!!)
    }

    /**
     * 是否显示右侧数据轴
     */
    fun setEnableRightFixedYAxis(enable: Boolean) {
        // Must be set before data is bound so bindData reserves the strip and computeXStep narrows
        // the plot.
        this.enableRightFixedYAxis = enable
    }

    /**
     * 设置右侧数据轴刻度
     */
    fun setRightFixedYAxis(yAxisArray: Array<String>) {
        // Entries [0] and [5] define the line scale and are parsed as numbers; empty entries are
        // skipped in drawYLabels but keep their slot.
        rightFixedYAxis = yAxisArray
    }

    fun setYAxisSpace(yMarkerSpace: Float) {
        // Takes effect when points are next rebuilt, since onDataChanged reads this spacing.
        this.yMarkerSpace = yMarkerSpace
    }

    override fun drawYLabels(canvas: Canvas) {
        super.drawYLabels(canvas)
        if (enableRightFixedYAxis && !rightFixedYAxis.isNullOrEmpty()) {
            if (secondYAxisRect != null) {
                backgroundPaint.setColor(Color.parseColor("#ffffffff"))
                canvas.drawRect(secondYAxisRect!!, backgroundPaint)
            }
            labelPaint.setTextSize(AXIS_TEXT_SIZE.toFloat())
            if (hasMultiValues) {
                // In stacked mode the right labels switch to the same fixed color the line uses,
                // and the field keeps that value.
                rightAxisColor = context.getColor(color.lib_res_color_2AD181)
            }
            labelPaint.setColor(rightAxisColor)

            val labels = rightFixedYAxis!!.copyOf(rightFixedYAxis!!.size)
            for (i in labels.indices) {
                // Label i is drawn at height yStep · i whether or not earlier labels were skipped,
                // so an empty entry hides one tick without shifting the others.
                if (TextUtils.isEmpty(labels[i])) continue
                val textWidth = labelPaint.measureText(labels[i])
                val textHeight = getTextHeight(labelPaint)
                // Right-aligned to the content edge and vertically centred on the tick using the
                // text height and baseline offset.
                canvas.drawText(
                    labels[i]!!,
                    contentRect!!.right - textWidth,
                    origin.y - yStep * i - textHeight / 2 + getBaselineOffset(labelPaint),
                    labelPaint
                )
            }
        }
    }

    /**
     * Pixel geometry for one bar bean. points and shaders are parallel lists ordered bottom
     * segment first; title and content are copied from bubbleLabel and description.
     */
    private data class EntryPoint(
        var points: List<PointF>? = null,
        var title: String? = null,
        var shaders: List<Shader>? = null,
        var content: String? = null
    )
}
