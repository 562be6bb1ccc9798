/*
 * Draws a scrollable bar chart where each x position holds a group of child bars, either placed
 * side by side or stacked into one column, as chosen by the bar_orientation attribute. Data given
 * to setChartData is kept in chartData and handed to the base chart's updateData. bindData derives
 * the x labels, the y scale and the group width. onDataChanged turns every non-zero child bar into
 * a pixel point plus a vertical gradient in entryPoints. drawDecorations paints those points, and
 * onChartClick hit-tests them to fill the shared touchPoint and bubbleData.
 */
package com.heytap.research.common.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import com.heytap.research.common.R
import com.heytap.research.common.bean.BarChartBean
import com.heytap.research.common.bean.ChartBubbleBean
import com.heytap.research.common.utils.DisplayUtils
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.pow

class BarChartView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : BaseBarLineChart<BarChartBean>(context, attrs) {

    companion object {
        /**
         * Default pixel gap between two y grid lines, 40dp converted once for the whole class.
         */
        private val defaultYMarkerSpace = DisplayUtils.dp2px(40f)
    }

    /**
     * Own copy of the last data set, kept so onSizeChanged can rebuild the points for the new
     * size.
     */
    private val chartData = mutableListOf<BarChartBean>()
    /**
     * One entry per data group that has at least one non-zero bar, so its indices can drift from
     * chartData's; onDataChanged only appends, so callers clear it before each rebuild.
     */
    private val entryPoints = mutableListOf<EntryPoint>()
    private val barRect = RectF()
    /**
     * Width of one child bar in pixels; the fallback 8f is taken as raw pixels, not dp.
     */
    private var barWidth: Float = 0f
    /**
     * Horizontal extent of the widest group: barWidth times the child count when side by side,
     * just barWidth when stacked.
     */
    private var barGroupWidth: Float = 0f
    private var roundBar: Boolean = true
    /**
     * 0 places child bars side by side; any other value stacks them, and onChartClick narrows hit
     * ranges only for 1.
     */
    private val orientation: Int
    private val barPath = Path()
    /**
     * Pixel distance between y grid lines, which also scales bar heights in onDataChanged.
     */
    private var yMarkerSpace: Int = defaultYMarkerSpace
    private val barPaint: Paint

    init {
        // Five default labels; buildYLabels writes into exactly these five slots.
        yLabels = arrayOf("0", "1", "2", "3", "4")
        val a = context.obtainStyledAttributes(attrs, R.styleable.BarChartView)
        barWidth = a.getDimension(R.styleable.BarChartView_bar_width, 8f)
        roundBar = a.getBoolean(R.styleable.BarChartView_is_round_bar, true)
        touchEnabled = a.getBoolean(R.styleable.BarChartView_touch_enable, true)
        orientation = a.getInt(R.styleable.BarChartView_bar_orientation, 0)
        a.recycle()

        barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        barPaint.style = Paint.Style.FILL
        barGroupWidth = barWidth
    }

    /**
     * 生成Y轴数据
     */
    private fun buildYLabels(max: Int) {

        val area = max / 4 + 1
        val length = area.toString().length
        val unit: Int
        if (area <= 5) {
            unit = 5
        } else {
            val first = area.toString().substring(0, 1).toInt() + 2
            unit = (first * 10.0.pow((length - 1).toDouble())).toInt()
        }
        var y = 0
        for (i in 0 until 5) {
            yLabels!![i] = y.toString()
            y += unit
        }
    }

    /**
     * 绘制并排的柱状图，每根柱子都从原点高度开始
     */
    private fun drawVerticalBars(entryPoint: EntryPoint, canvas: Canvas) {
        entryPoint.points!!.forEachIndexed { index, point ->
            val top = point.y
            val right = point.x + scrollOffset + barWidth
            val left = point.x + scrollOffset
            val bottom = origin.y
            val color = entryPoint.shader!![index]
            barPaint.shader = color
            drawRoundedBar(left, top, right, bottom, canvas)
        }
    }

    /**
     * Path runs up the left edge, takes the upper half of an oval barWidth tall spanning
     * left..right as a cap reaching exactly to top, then down the right edge; the arc's
     * forceMoveTo false joins it to the lines.
     */
    private fun drawRoundedBar(left: Float, top: Float, right: Float, bottom: Float, canvas: Canvas) {
        barPath.reset()
        barPath.moveTo(left, bottom)
        barPath.lineTo(left, top + barWidth)
        barPath.arcTo(left, top, right, top + barWidth, 180f, 180f, false)
        barPath.lineTo(right, bottom)
        barPath.close()
        canvas.drawPath(barPath, barPaint)
    }

    /**
     * 绘制堆叠的柱状图，每段从上一段的顶部开始，只有最顶部一段是圆角
     */
    private fun drawHorizontalBars(entryPoint: EntryPoint, canvas: Canvas) {
        // Each segment starts where the previous one ended, so segments stack upward from the
        // axis.
        var bottom = origin.y
        entryPoint.points!!.forEachIndexed { index, point ->
            val top = point.y
            val left = point.x + scrollOffset
            val right = left + barWidth
            barRect.set(left, top, right, bottom)
            val color = entryPoint.shader!![index]
            barPaint.shader = color
            // Only the top segment gets the rounded cap; lower ones are plain rectangles in
            // barRect.
            if (index == entryPoint.points!!.size - 1) {
                drawRoundedBar(left, top, right, bottom, canvas)
            } else {
                canvas.drawRect(barRect, barPaint)
            }
            bottom = top
        }
    }

    private fun showLatestBubble() {
        if (!touchEnabled || entryPoints.isEmpty()) {
            return
        }
        // Shows the first bar of the last drawn group.
        updateBubble(entryPoints[entryPoints.size - 1], 0)
        showBubble = true
    }

    private fun updateBubble(entryPoint: EntryPoint, index: Int) {

        if (entryPoint.points.isNullOrEmpty()) {
            return
        }
        val point = entryPoint.points!![index]
        if (touchPoint == null) {
            touchPoint = PointF()
        }
        // 气泡指向柱子的中心
        touchPoint!!.x = point.x + barWidth / 2 + scrollOffset
        touchPoint!!.y = point.y
        if (bubbleData == null) {
            bubbleData = ChartBubbleBean()
        }
        bubbleData!!.title = entryPoint.title
        bubbleData!!.contents = entryPoint.contents
    }

    override fun isYGridEnabled(): Boolean {
        return true
    }

    override fun onChartClick(x: Float, y: Float): Boolean {

        if (!touchEnabled) {
            return false
        }
        entryPoints.forEachIndexed { _, entryPoint ->

            var y1 = origin.y
            // Top of the grid: origin.y minus yStep for each of the label intervals.
            val y2 = y1 - (yLabels!!.size - 1) * yStep
            entryPoint.points!!.forEachIndexed { index, point ->

                val x1 = point.x + scrollOffset
                val y3 = point.y
                // Hit window is DEFAULT_SPACING either side of the bar's left x, vertically from
                // the grid top to y1; the first match wins and stops the search.
                if (x1 - DEFAULT_SPACING <= x && x <= x1 + DEFAULT_SPACING
                        && y2 <= y && y <= y1) {

                    updateBubble(entryPoint, index)
                    touchPoint!!.y = y3
                    return true
                }
                // 堆叠时下一根柱子的可点击范围以当前柱子的顶部为下边界
                if (orientation == 1) {
                    // Stacked segments lie in ascending order, so a tap below this top already
                    // missed this segment and the next one is tested above it.
                    y1 = point.y
                }
            }

        }
        return false
    }

    override fun getYMarkerSpace(): Float {
        return yMarkerSpace.toFloat()
    }


    override fun computeXPadding() {
        super.computeXPadding()
        // Keeps at least half a group width of padding so a group centred on the first or last x
        // position stays inside the padding.
        xPadding = max(xPadding.toFloat(), barGroupWidth / 2).toInt()
    }

    override fun bindData(chartDataBeans: List<BarChartBean>?) {
        val barChartDataBeans = chartDataBeans
        // Reset on every bind so a previous, wider data set cannot leave its group width behind.
        barGroupWidth = barWidth
        if (!barChartDataBeans.isNullOrEmpty()) {

            xLabels = arrayOfNulls(barChartDataBeans.size)
            var maxValue = Int.MIN_VALUE
            for (i in barChartDataBeans.indices) {

                xLabels[i] = barChartDataBeans[i].xLabel

                val childBars = barChartDataBeans[i].childBars
                if (childBars.isNullOrEmpty()) {
                    continue
                }
                //设置图表最大值
                var currMax = 0
                // Side by side, the tallest child sets the scale; stacked, the sum does. Example:
                // stacked 2.3 and 4.1 round up to 3 + 5 = 8, giving labels 0..20.
                if (orientation == 0) {

                    for (bar in childBars) {
                        currMax = max(currMax, ceil(bar.yValue).toInt())
                    }
                    barGroupWidth = max(barGroupWidth, barWidth * childBars.size)
                } else {
                    for (bar in childBars) {
                        currMax += ceil(bar.yValue).toInt()
                    }
                    barGroupWidth = barWidth
                }
                maxValue = max(maxValue, currMax)
            }
            // Still MIN_VALUE only when every group had no child bars, so the default labels are
            // restored.
            if (maxValue == Int.MIN_VALUE) {
                yLabels = arrayOf("0", "1", "2", "3", "4")
                return
            }
            // With a fixed axis the existing labels are kept and bars are scaled against them.
            if (!fixedYAxis) {
                buildYLabels(maxValue)
            }
        } else {
            yLabels = arrayOf("0", "1", "2", "3", "4")
        }
    }

    override fun onDataChanged(chartDataBeans: List<BarChartBean>?) {
        if (chartDataBeans.isNullOrEmpty()) {
            return
        }
        // Pixel height covered by the labels, e.g. five labels at 40 px give 160 px.
        val yGridRange = ((yLabels!!.size - 1) * yMarkerSpace).toFloat()
        for (i in chartDataBeans.indices) {
            val childBars = chartDataBeans[i].childBars
            if (childBars.isNullOrEmpty()) {
                continue
            }
            val entryPoint = EntryPoint()
            val points = mutableListOf<PointF>()
            val shaders = mutableListOf<Shader>()
            val contents = mutableListOf<String>()
            // Labels must parse as integers; their span maps value units to pixels.
            val maxAsY = yLabels!![yLabels!!.size - 1].toInt()
            val minAsY = yLabels!![0].toInt()
            val divider = (maxAsY - minAsY).toFloat()
            var lastTopY = origin.y
            for (j in childBars.indices) {

                val barChartBean = childBars[j]
                // Zero bars add no point, but j still advances, so side by side they leave an
                // empty slot.
                if (barChartBean.yValue == 0f) {
                    continue
                }
                val (yValue, startColor, endColor, tip) = barChartBean
                val x: Float
                val topY: Float
                if (orientation == 0) {
                    // Centres the group on x position i: three bars 8 px wide start at offsets
                    // -12, -4 and 4.
                    x = originX + i * xStep - barWidth * childBars.size / 2 + j * barWidth
                    // Example: yValue 5 on a 0..20 scale over 160 px rises 5/20·160 = 40 px above
                    // lastTopY.
                    topY = lastTopY - yValue / divider * yGridRange

                } else {
                    x = originX + i * xStep - barWidth / 2
                    topY = lastTopY - yValue / divider * yGridRange
                }
                points.add(PointF(x, topY))
                // Gradient runs from startColor at the segment's bottom to endColor at its top.
                val color = LinearGradient(x, lastTopY, x, topY,
                        startColor,
                        endColor, Shader.TileMode.CLAMP)
                shaders.add(color)
                // Only non-null tips are collected, so contents can be shorter than points.
                tip?.let {
                    contents.add(it)
                }
                if (orientation == 1) {
                    lastTopY = topY
                }
            }
            if (points.isEmpty()) {
                continue
            }
            entryPoint.points = points
            entryPoint.shader = shaders
            entryPoint.contents = contents
            entryPoint.title = chartDataBeans[i].bubbleLabel
            entryPoints.add(entryPoint)
        }

        showLatestBubble()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Points are in pixels, so a resize discards them and recomputes them from chartData.
        entryPoints.clear()
        updateData(chartData, true)
    }

    override fun drawDecorations(canvas: Canvas) {
        for (entryPoint in entryPoints) {
            if (entryPoint.points.isNullOrEmpty()) {
                continue
            }
            if (orientation == 0) {
                drawVerticalBars(entryPoint, canvas)
            } else {
                drawHorizontalBars(entryPoint, canvas)
            }
        }
    }

    @Synchronized
    fun setChartData(barChartBeans: List<BarChartBean>) {
        entryPoints.clear()
        chartData.clear()
        chartData.addAll(barChartBeans)
        updateData(chartData, true)
    }

    /**
     * Only stores the gap; bar heights change on the next rebuild.
     */
    fun setYAxisSpace(yMarkerSpace: Float) {
        this.yMarkerSpace = yMarkerSpace.toInt()
    }

    /**
     * 锚点集合
     */
    private data class EntryPoint(var points: MutableList<PointF>? = null,
                                  var title: String? = null,
                                  var shader: MutableList<Shader>? = null,
                                  var contents: MutableList<String>? = null)

}
