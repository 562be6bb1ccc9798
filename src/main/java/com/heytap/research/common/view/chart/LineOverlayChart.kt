/*
 * A view that draws each x-axis category as a group of narrow capsule-shaped bars filled with
 * vertical gradients, and opens a bubble for the group that is tapped. bindData scans the beans
 * for their largest end value and builds the y-axis labels. onDataChanged then turns every
 * non-zero segment into pixel coordinates plus a gradient shader and stores them as one EntryPoint
 * per group. drawDecorations paints those entries shifted by scrollOffset, and onChartClick
 * hit-tests the same stored points. The points are stored in pixels, so setChartData and
 * onSizeChanged clear overlayEntries before handing chartData back to the base class's updateData.
 */
package com.heytap.research.common.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import com.heytap.research.common.bean.ChartBubbleBean
import com.heytap.research.common.bean.LineOverlayChartBean
import com.heytap.research.common.utils.DisplayUtils
import kotlin.math.ceil

class LineOverlayChart @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null, ) : BaseBarLineChart<LineOverlayChartBean>(context, attributeSet) {

    /**
     * Width of the widest group, computed as bar count × cornerRadius. It is never reset, so it
     * only grows across binds.
     */
    private var maxGroupWidth = 0f
    /**
     * Kept so that onSizeChanged can rebuild the pixel geometry from the same beans.
     */
    private val chartData = arrayListOf<LineOverlayChartBean>()
    /**
     * onDataChanged only appends to this list and never clears it. Every caller shown here clears
     * it first, which stops stale groups from being drawn twice.
     */
    private val overlayEntries = arrayListOf<EntryPoint>()
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    override fun isYGridEnabled(): Boolean = true

    init {
        yLabels = arrayOf("0", "1", "2", "3", "4", "5")
        paint.style = Paint.Style.FILL
    }

    /**
     * The step is chosen so that the top label (5 × step) always exceeds the maximum. For example,
     * a maximum of 12 gives step 3 and labels 0,3,6,9,12,15, while a maximum of 0 gives 0..5.
     */
    private fun buildYLabels(maxBarHeightValue: Int) {
        val step = maxBarHeightValue / 5 + 1
        var value = 0
        for (i in 0 until 6) {
            yLabels[i] = "${value}"
            value += step
        }
    }

    /**
     * Entries are checked in order, and the first one with a hit updates the bubble and consumes
     * the touch.
     */
    override fun onChartClick(x: Float, y: Float): Boolean {
        if (!touchEnabled) {
            return false
        }
        overlayEntries.forEach {
            var bottom = origin.y
            // The pixel top of the plot, found from the number of label intervals times yStep.
            val top = bottom - yStep * (yLabels.size - 1)
            var hitIndex = -1
            var hitY = 0f
            // For each later point, the vertical band shrinks to lie between the plot top and the
            // previous point's top.
            for (i in it.points!!.indices) {
                val points = it.points
                if (!points.isNullOrEmpty()) {
                    val currentPoint = points[i]
                    val pointX = currentPoint.x + scrollOffset
                    val pointY = currentPoint.y
                    // Touches count within DEFAULT_SPACING on either side of the bar's left edge.
                    // The last match wins.
                    if (pointX - DEFAULT_SPACING <= x && x <= pointX + DEFAULT_SPACING && y >= top
                        && y <= bottom
                    ) {
                        hitIndex = i
                        hitY = pointY
                    }
                    // 下一个点的判定下边界取当前点的顶部
                    bottom = points[i].y
                }
            }
            // Setting touchPoint.y again after updateBubble keeps it on the matched segment's top.
            if (hitIndex >= 0) {
                updateBubble(it, hitIndex)
                touchPoint?.y = hitY
                return true
            }
        }
        return false
    }

    /**
     * 刷新气泡
     */
    private fun updateBubble(entry: EntryPoint, index: Int) {
        entry.points?.takeIf { it.isNotEmpty() }?.get(index)?.let {
            if (touchPoint == null) {
                touchPoint = PointF()
            }
            touchPoint?.apply {
                // Adding half of cornerRadius to the left edge gives the horizontal centre of the
                // bar, because a bar is cornerRadius wide.
                x = it.x + cornerRadius / 2f + scrollOffset
                y = it.y
            }
            if (bubbleData == null) {
                bubbleData = ChartBubbleBean()
            }

            bubbleData?.apply {
                title = entry.title
                contents = entry.contents
                iconColors = entry.colors
            }
        }
    }

    override fun onDataChanged(chartDataBeans: List<LineOverlayChartBean>?) {
        if (!chartDataBeans.isNullOrEmpty()) {
            // The pixel height of the whole y-axis, which maps values onto screen coordinates.
            val yRange = yStep * (yLabels.size - 1)
            for (i in chartDataBeans.indices) {
                val firstX = originX + i * xStep
                val barGroup = chartDataBeans[i].childBars
                if (barGroup.isNullOrEmpty()) continue
                // 分组内的柱子
                val entry = EntryPoint()
                val points = arrayListOf<PointF>()
                val startYs = arrayListOf<Float>()
                val shaderList = arrayListOf<Shader>()
                val contents = arrayListOf<String>()
                val colors = arrayListOf<Int>()
                // The axis span is read back from the label strings, so those labels must parse as
                // integers.
                val maxValue = yLabels[yLabels.size - 1].toInt()
                val minValue = yLabels[0].toInt()
                val yAxis = (maxValue - minValue).toFloat()
                val bottomY = origin.y
                for (j in barGroup.indices) {
                    if (barGroup[j].yEndValue.isNullOrEmpty()) {
                        continue
                    }
                    // 柱子组合
                    val (startValues, endValues, startColor, endColor, bubbleContents,
                        bubbleColorList, solidColor, isSolidColor
                    ) = barGroup[j]
                    // 每柱子的位置偏移 = 前序分组内柱子数 * 柱子宽度 + 分组内距
                    for (k in endValues!!.indices) {
                        // 值为0的柱子不画
                        val endValue = endValues[k]
                        if (endValue == 0f) {
                            continue
                        }
                        // This centres the group's bars on firstX, with every segment of bar j
                        // sharing one x. For example, 3 bars with cornerRadius 8 sit at firstX-12,
                        // firstX-4 and firstX+4.
                        val startX =
                            firstX - barGroup.size * cornerRadius / 2f + cornerRadius * j
                        val startY = startValues?.get(k) ?: 0f
                        // A value v maps to bottomY - v/yAxis*yRange. With labels 0..15 and yRange
                        // 300, a value of 6 lands 120 px above the axis. A missing start value
                        // maps to the axis itself.
                        val startYScale = bottomY - startY / yAxis * yRange
                        val topY = bottomY - endValue / yAxis * yRange

                        points += PointF(startX, topY)
                        startYs += startYScale
                        // A solid bar uses the same colour at both ends of the gradient. A missing
                        // gradient colour falls back to white.
                        val startColorInt = if (isSolidColor) solidColor else {
                            startColor?.get(k) ?: Color.WHITE
                        }
                        val endColorInt =
                            if (isSolidColor) solidColor else endColor?.get(k) ?: Color.WHITE
                        // The gradient runs from the segment's base up to its top, so the start
                        // colour sits at the bottom.
                        shaderList += LinearGradient(
                            startX,
                            startYScale,
                            startX,
                            topY,
                            startColorInt,
                            endColorInt,
                            Shader.TileMode.CLAMP
                        )
                    }
                    //气泡内容、icon颜色
                    bubbleContents?.let { contents.addAll(it) }
                    bubbleColorList?.let { colors.addAll(it) }
                }
                // A group whose segments are all zero or missing gets no entry, so it is neither
                // drawn nor tappable. Bubble contents are merged across all bars of the group and
                // are not index-aligned with the points.
                if (points.isNotEmpty()) {
                    entry.points = points
                    entry.startY = startYs
                    entry.shader = shaderList
                    entry.contents = contents
                    entry.title = chartDataBeans[i].bubbleTitle
                    entry.colors = colors
                    overlayEntries += entry
                }
            }
            selectLastEntry()
        }
    }

    override fun bindData(chartDataBeans: List<LineOverlayChartBean>?) {
        if (!chartDataBeans.isNullOrEmpty()) {
            xLabels = Array(chartDataBeans.size) { "" }
            // This stays at Int.MIN_VALUE only when every group has no child bars.
            var maxYValue = Int.MIN_VALUE
            for (i in chartDataBeans.indices) {
                xLabels[i] = chartDataBeans[i].xLabel
                val barGroup = chartDataBeans[i].childBars
                if (barGroup.isNullOrEmpty()) continue
                // 每个柱子最大值
                var maxBarValue = 0
                // 分组内的柱子
                for (j in barGroup.indices) {
                    if (barGroup[j].yEndValue.isNullOrEmpty()) {
                        continue
                    }
                    // 柱子组合
                    val (_, endValues) = barGroup[j]
                    // Values are rounded up with ceil, so 7.1 counts as 8. The labels then become
                    // 0,2,...,10.
                    for (k in endValues!!.indices) {
                        // 所有柱子最大值
                        maxBarValue = maxBarValue.coerceAtLeast(ceil(endValues[k]).toInt())
                    }
                }

                //找最宽的一组
                maxGroupWidth = maxGroupWidth.coerceAtLeast(barGroup.size.toFloat() * cornerRadius)
                // 最大柱子高度
                maxYValue = maxYValue.coerceAtLeast(maxBarValue)
            }
            // When no group has bars the labels fall back to 0..5. Otherwise fixedYAxis keeps
            // whatever labels are already set.
            if (maxYValue == Int.MIN_VALUE) {
                yLabels = arrayOf("0", "1", "2", "3", "4", "5")
            } else if (!fixedYAxis) {
                buildYLabels(maxYValue)
            }
        } else {
            yLabels = arrayOf("0", "1", "2", "3", "4", "5")
        }
    }

    override fun getYMarkerSpace(): Float = DisplayUtils.dp2px(30f).toFloat()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The stored points are pixel positions that depend on the view's size, so they are
        // discarded and rebuilt from chartData.
        overlayEntries.clear()
        updateData(chartData, true)
    }

    override fun drawDecorations(canvas: Canvas) {
        overlayEntries.forEach {
            if (!it.points.isNullOrEmpty()) {
                drawEntry(it, canvas)
            }
        }
    }

    private fun drawEntry(entry: EntryPoint, canvas: Canvas) {
        val points = entry.points
        for (i in points!!.indices) {
            val topY = points[i].y
            // Scrolling is applied only at draw time, so the stored points stay in unscrolled
            // coordinates.
            val startX = points[i].x + scrollOffset
            val endX = startX + cornerRadius
            paint.shader = entry.shader!![i]
            drawRoundRect(startX, topY, endX, entry.startY!![i], canvas)
        }
    }

    private fun drawRoundRect(
        rectLeft: Float,
        rectTop: Float,
        rectRight: Float,
        rectBottom: Float,
        canvas: Canvas
    ) {
        path.reset()
        // The path starts one cornerRadius above the bottom. The top and bottom caps are
        // half-circles of diameter cornerRadius, because the bar is exactly that wide.
        path.moveTo(rectLeft, rectBottom - cornerRadius)
        path.lineTo(rectLeft, rectTop + cornerRadius) //画左侧边
        // With forceMoveTo false, arcTo first draws a line from top+cornerRadius up to the arc's
        // start at the left edge. The arc then sweeps clockwise from 180° across the top to the
        // right edge.
        path.arcTo(rectLeft, rectTop, rectRight, rectTop + cornerRadius, 180f, 180f,
            false) //画顶部半圆
        path.lineTo(rectRight, rectBottom - cornerRadius) //画右侧边
        // The arc sweeps from 0° through the bottom point to the left edge. The FILL style closes
        // the open contour back to the starting point.
        path.arcTo(rectLeft, rectBottom - cornerRadius, rectRight, rectBottom, 0f,180f, false)
        //画底部半圆
        canvas.drawPath(path, paint)
    }

    /**
     * 选中最后一根柱子
     */
    private fun selectLastEntry() {
        // Preselects the first segment of the last group and shows its bubble, but only when touch
        // is enabled.
        if (touchEnabled && overlayEntries.isNotEmpty()) {
            updateBubble(overlayEntries[overlayEntries.size - 1], 0)
            showBubble = true
        }
    }

    @Synchronized
    fun setChartData(barChartBeans: List<LineOverlayChartBean>) {
        // The beans are copied into chartData so that later size changes can replay them.
        overlayEntries.clear()
        chartData.clear()
        chartData.addAll(barChartBeans)
        updateData(chartData, true)
    }

    /**
     * The points, startY and shader lists are parallel, so index i describes one drawn segment.
     * The title, contents and colors fill the bubble.
     */
    private data class EntryPoint(
        var points: List<PointF>? = null,
        var startY: List<Float>? = null,
        var title: String? = null,
        var shader: List<Shader>? = null,
        var contents: List<String>? = null,
        var colors: List<Int>? = null
    )

    companion object {
        /**
         * A pixel value converted from 4dp. It serves as both the bar width and the diameter of
         * the rounded caps.
         */
        private val cornerRadius = DisplayUtils.dp2px(4f)
    }
}
