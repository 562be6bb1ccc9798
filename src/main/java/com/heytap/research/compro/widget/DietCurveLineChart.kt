/*
 * Draws a diet chart with one or more value lines over a five-label Y axis. When enabled, a second
 * Y axis on the right scales every list after the first. setLineData and setSingleLineData keep
 * all lists in dataLists and pass the first list to the base chart's setData. The bindData hook
 * rebuilds the axis labels, and onDataChanged turns each non-negative value into an unscrolled
 * screen point and collects per-point recommended range bands in entries. At draw time
 * scrollOffset is added to every stored x; bands are filled and outlined, recommended values
 * become dashed horizontal lines, and each line is stroked with a dot or icon per point. Taps
 * hit-test the points stored on the beans and move the bubble to the matching one.
 */
package com.heytap.research.compro.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.heytap.research.common.bean.ChartBubbleBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.chart.BaseBarLineChart
import com.heytap.research.compro.R
import com.heytap.research.compro.bean.DietCurveLineChartBean
import com.heytap.research.resource.R as ResR
import kotlin.math.ceil

/**
 * Styled attributes set the line style (lineType 0 is smooth, any other value straight, default
 * 1), the right axis and tap handling; touch is off unless enableTouch is set.
 */
class DietCurveLineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseBarLineChart<DietCurveLineChartBean>(context, attrs) {

    // 曲线、点线颜色
    @ColorInt
    private var lineColor: Int = 0
    // 左边坐标轴颜色
    @ColorInt
    private var leftAxisColor: Int = 0
    // 右边坐标轴颜色
    @ColorInt
    private var rightAxisColor: Int = 0

    // 是否填充曲线区域
    private var isFill: Boolean = false
    // 是否右侧轴
    private var enableRightAxis: Boolean = false
    // 线条类型，直线、圆角
    private val lineType: Int

    // 每条折线的颜色
    private var lineColors: List<Int>? = null
    /**
     * One bean list per drawn line. Index 0 is the list passed to setData, and it is always scaled
     * on the left axis.
     */
    private var dataLists: List<List<DietCurveLineChartBean>>? = null
    /**
     * Five right-axis labels rising from 0 in equal steps; indexes 0 and 4 give the scale's lower
     * and upper bounds.
     */
    private val secondYAxisArray: Array<String>
    /**
     * Width of the widest right-axis label, taken off the plotting width in computeXStep and
     * addRangeEntry.
     */
    private var secondYAxisWidth: Float = 0F
    /**
     * Built by computeXStep only when the right axis is enabled; drawYLabels paints it white
     * behind the right labels.
     */
    private var rightAxisRect: RectF? = null

    /**
     * Values in chart units. Index 0 is measured on the left axis, and later indexes on the right
     * axis when it is enabled. Paired by index with recommendLineColors.
     */
    private var recommendValues: IntArray? = null
    private var recommendLineColors: IntArray? = null
    /**
     * Shared by the dashed recommend lines in drawGrid and by the band helpers, which reset it
     * before each use.
     */
    private var recommendPaint: Paint? = null

    @ColorInt
    private var fillColor: Int = 0
    @ColorInt
    private var dashColor: Int = 0
    /**
     * Parallel to dataLists: screen points of each list's non-negative values, stored without
     * scrollOffset.
     */
    private val linePointsLists = ArrayList<ArrayList<PointF>>()
    /**
     * One reusable path per list, rebuilt on every draw.
     */
    private val linePaths = ArrayList<Path>()
    /**
     * Returned by getYMarkerSpace and replaced through setYAxisSpace.
     */
    private var markerSpace = DisplayUtils.dp2px(38F).toFloat()

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconRect = RectF()
    private val iconSize = DisplayUtils.dp2px(16F).toFloat()
    /**
     * Range bands from all lists in collection order; drawRangeLines links each band to the next
     * one in this list.
     */
    private val entries = ArrayList<EntryPoint>()
    /**
     * Scratch path shared by drawFillArea and drawRangeLines.
     */
    private val curvePath = Path()
    /**
     * List index of the bean collectRange is handling; addRangeEntry reads it to choose the left
     * or right scale.
     */
    private var rangeLineIndex = 0

    companion object {

    }

    init {
        // Placeholder labels until fillYAxisLabels replaces them. Both arrays need five entries,
        // since indexes 0 and 4 are read as the scale bounds.
        yLabels = arrayOf("0", "1", "2", "3", "4")
        secondYAxisArray = arrayOf("0", "1", "2", "3", "4")
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DietCurveLineChart)
        lineColor = typedArray.getColor(R.styleable.DietCurveLineChart_lineColor,
            context.getColor(ResR.color.lib_res_color_2AD181))
        leftAxisColor = typedArray.getColor(R.styleable.DietCurveLineChart_leftAxisColor,
            context.getColor(ResR.color.lib_res_color_8C000000))
        rightAxisColor = typedArray.getColor(R.styleable.DietCurveLineChart_rightAxisColor,
            context.getColor(ResR.color.lib_res_color_FABD3A))
        isFill = typedArray.getBoolean(R.styleable.DietCurveLineChart_isFill, false)
        enableRightAxis = typedArray.getBoolean(R.styleable.DietCurveLineChart_enableRightAxis, false)
        lineType = typedArray.getInt(R.styleable.DietCurveLineChart_lineType, 1)
        touchEnabled = typedArray.getBoolean(R.styleable.DietCurveLineChart_enableTouch, false)
        typedArray.recycle()

        yLabelColor = leftAxisColor

        // 网格线
        gridPaint.style = Paint.Style.STROKE
        fillColor = context.getColor(ResR.color.lib_res_color_33FAC5BD)
        dashColor = context.getColor(ResR.color.lib_res_color_33FF4C25)
    }

    override fun isYGridEnabled(): Boolean = true

    /**
     * The hit box reaches DEFAULT_SPACING on every side of a bean's stored point, shifted by
     * scrollOffset. Lists and points are checked in order and the first hit wins. Beans without a
     * dataPoint can't be hit.
     */
    override fun onChartClick(x: Float, y: Float): Boolean {
        if (!touchEnabled) {
            return false
        }
        dataLists?.let {
            for (index in it.indices) {
                for (secondIndex in it[index].indices) {
                    val item = it[index][secondIndex]
                    item.dataPoint?.let { point ->
                        if (point.x + scrollOffset - DEFAULT_SPACING <= x
                            && x <= point.x + scrollOffset + DEFAULT_SPACING
                            && point.y - DEFAULT_SPACING <= y
                            && y <= point.y + DEFAULT_SPACING
                        ) {
                            setSelectedMarkerInfo(item)
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 绘制平滑曲线。
     *
     * @param points 数据点坐标集合。
     * @param path 要绘制的曲线的路径。
     */
    override fun drawSmoothCurve(points: List<PointF>, path: Path) {
        // A path needs at least two points; a lone point is drawn as a dot by drawDecorations.
        if (points.size <= 1) {
            return
        }
        path.reset()
        // Control points use a tension of 0.2. The first follows the slope from the point before
        // the previous one to the current one; the second follows the slope from the previous
        // point to the next one.
        val controlPoints = arrayOf(PointF(), PointF())
        // curKey is always index and preKey the index before it, so the two never match and
        // points[curKey] is always taken.
        var preKey = -1
        // preX holds the point before the previous one and preY the previous point; both start at
        // the first point.
        var preX = points[0]
        // 前一个点坐标
        var preY = points[0]
        path.moveTo(preY.x + scrollOffset, preY.y)

        for (index in 1 until points.size) {
            var curKey = index
            val curPoint: PointF
            val nextPoint: PointF
            if (preKey != curKey) {
                curPoint = points[curKey]
            } else {
                curPoint = preY
            }
            // 下一个点坐标
            nextPoint = if (index + 1 < points.size) points[index + 1] else points[index]
            // Two points at equal height are joined with a straight segment.
            if (curPoint.y == preY.y) {
                path.lineTo(curPoint.x + scrollOffset, curPoint.y)
            } else {
                controlPoints[0].x = preY.x + 0.2F * (curPoint.x - preX.x) + scrollOffset
                controlPoints[0].y = preY.y + 0.2F * (curPoint.y - preX.y)
                controlPoints[1].x = curPoint.x - 0.2F * (nextPoint.x - preY.x) + scrollOffset
                controlPoints[1].y = curPoint.y - 0.2F * (nextPoint.y - preY.y)
                // 不允许超过底线，
                controlPoints[0].y = minOf(controlPoints[0].y, origin.y)
                // Screen y grows downward, so capping both control points at origin.y keeps the
                // curve from dipping below the X axis.
                controlPoints[1].y = minOf(controlPoints[1].y, origin.y)
                // This case is when the previous point is a peak on screen and the first control
                // point would rise above it. A quadratic whose control sits at the peak's height
                // keeps the curve from overshooting. Example: y values 200, 100 and 150 give
                // controlPoints[0].y = 100 + 0.2 × (150 − 200) = 90, which is above 100, so quadTo
                // is used.
                if (curPoint.y > preY.y && preY.y < preX.y && controlPoints[0].y < preY.y) {
                    path.quadTo(
                        preY.x + (curPoint.x - preY.x) / 2 + scrollOffset,
                        preY.y,
                        curPoint.x + scrollOffset,
                        curPoint.y
                    )
                } else {
                    path.cubicTo(
                        controlPoints[0].x,
                        controlPoints[0].y,
                        controlPoints[1].x,
                        controlPoints[1].y,
                        curPoint.x + scrollOffset,
                        curPoint.y
                    )
                }
            }
            // Slide the three-point window one step forward.
            preX = preY
            preY = curPoint
            preKey = curKey
        }
    }


    /**
     * Creates one path per list. colorList needs an entry for every list, because drawDecorations
     * reads it by list position.
     */
    fun setLineData(dataList: List<List<DietCurveLineChartBean>>, colorList: List<Int>) {
        dataLists = dataList
        lineColors = colorList
        linePaths.clear()
        for (list in dataList) {
            linePaths.add(Path())
        }
        // Only the first list goes through setData; the other lists are read from dataLists.
        setData(dataLists!![0])
    }

    /**
     * values[0] and values[1] also raise the left and right axis maxima in bindData.
     */
    fun setRecommendValues(recommendValues: IntArray, recommendLineColors: IntArray) {
        this.recommendValues = recommendValues
        this.recommendLineColors = recommendLineColors
        // Each call builds a fresh 0.5dp stroke paint with 4dp dashes and 4dp gaps.
        recommendPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        recommendPaint?.let { paint ->
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = DisplayUtils.dp2px(0.5F).toFloat()
        }
        recommendPaint?.let { paint ->
            paint.pathEffect = DashPathEffect(floatArrayOf(
                DisplayUtils.dp2px(4F).toFloat(),
                DisplayUtils.dp2px(4F).toFloat()
            ), 0F)
        }
    }

    /**
     * Splits the plotting width into axisXMaximumNum − 1 equal gaps after padding on both sides.
     * Example: right 1000, origin.x 100, secondYAxisWidth 40, xPadding 10 and axisXMaximumNum 7
     * give (1000 − 100 − 40 − 20) / 6 = 140.
     */
    override fun computeXStep(): Float {
        if (enableRightAxis) {
            rightAxisRect = RectF(contentRect.right - secondYAxisWidth, contentRect.top,
                contentRect.right, contentRect.bottom)
            return (contentRect.right - origin.x - secondYAxisWidth - xPadding * 2) / (axisXMaximumNum - 1).toFloat()
        }
        return (contentRect.right - origin.x - xPadding * 2) / (axisXMaximumNum - 1).toFloat()
    }

    override fun getYMarkerSpace(): Float = markerSpace

    /**
     * X labels are sized from and filled by the first list. The left maximum covers its values and
     * heatMax, plus recommendValues[0] unless fixedYAxis is set.
     */
    override fun bindData(chartDataBeans: List<DietCurveLineChartBean>?) {
        if (chartDataBeans.isNullOrEmpty()) {
            return
        }
        xLabels = arrayOfNulls(chartDataBeans.size)
        val size = chartDataBeans.size
        // 找出Y轴最大值
        var maxValue = Float.MIN_VALUE
        // maxValue starts at the smallest positive float, so negative values never lower it.
        for (i in 0 until size) {
            xLabels[i] = chartDataBeans[i].label
            maxValue = maxOf(maxValue, chartDataBeans[i].value)
            chartDataBeans[i].let { item ->
                item.heatMax?.let { heat ->
                    maxValue = maxOf(maxValue, heat)
                }
            }
        }
        // With fixedYAxis the left labels are kept; the right axis is still rescaled below.
        if (!fixedYAxis) {
            recommendValues?.let { values ->
                if (values.isNotEmpty()) {
                    maxValue = maxOf(maxValue, values[0].toFloat())
                }
            }
            fillYAxisLabels(maxValue, yLabels)
        }

        // The right axis scales from the second list alone: its values, its oilMax and
        // recommendValues[1]. Its labels replace X labels wherever both lists have an entry. With
        // fewer than two lists, the right axis keeps its previous labels and width.
        if (enableRightAxis) {
            dataLists?.let { lists ->
                if (lists.size < 2) {
                    return
                }
                maxValue = Float.MIN_VALUE
                for (j in lists[1].indices) {
                    if (j < xLabels.size) {
                        xLabels[j] = lists[1][j].label
                    }
                    maxValue = maxOf(maxValue, lists[1][j].value)
                    lists[1][j].let { item ->
                        item.oilMax?.let { oil ->
                            maxValue = maxOf(maxValue, oil)
                        }
                    }
                }
                recommendValues?.let { values ->
                    if (values.size >= 2) {
                        maxValue = maxOf(maxValue, values[1].toFloat())
                    }
                }
                fillYAxisLabels(maxValue, secondYAxisArray)
                secondYAxisWidth = getSecondYAxisWidth()
            }
        }
    }

    /**
     * Rebuilds points and bands from every list in dataLists, not only the list passed in.
     */
    override fun onDataChanged(chartDataBeans: List<DietCurveLineChartBean>?) {
        linePointsLists.clear()
        entries.clear()
        dataLists?.let { lists ->
            val axisYHeight = yStep * 4
            // 遍历全部数据点，将数据值转化成对应的坐标点
            var selectedBean: DietCurveLineChartBean? = null
            // axisYHeight spans the four steps between the five labels.
            for (index in lists.indices) {
                val linePoints = ArrayList<PointF>()
                for (secondIndex in lists[index].indices) {
                    // Bands are collected even for beans with negative values, so a band can
                    // appear where no point is drawn.
                    collectRange(lists, index, secondIndex)
                    // Negative values are left off the line; beanIndexOf maps point positions back
                    // past them.
                    if (lists[index][secondIndex].value < 0) {
                        continue
                    }
                    selectedBean = addLinePoint(selectedBean, lists, index, secondIndex, axisYHeight, linePoints)
                }
                linePointsLists.add(linePoints)
            }
            // The bubble opens on the last plotted bean of the last list.
            if (touchEnabled && selectedBean != null) {
                setSelectedMarkerInfo(selectedBean)
                showBubble = true
            }
        }
    }

    /**
     * Stored points depend on layout sizes, so a resize recomputes them through setData.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        dataLists?.let { lists ->
            setData(lists[0])
        }
    }

    /**
     * Bands are drawn first, so the lines and dots sit above them.
     */
    override fun drawDecorations(canvas: Canvas) {
        super.drawDecorations(canvas)
        setRecommendPath(canvas)

        for (index in linePointsLists.indices) {
            val points = linePointsLists[index]
            // A list with a single point has no segment to stroke, only a dot.
            if (points.size == 1) {
                drawDot(canvas, points[0], lineColors!![index], index, beanIndexOf(index, 0))
            } else {
                // Type 0 is drawn smooth; every other type goes through the base drawLinePath.
                if (lineType == 0) {
                    drawSmoothCurve(points, linePaths[index])
                } else {
                    drawLinePath(points, linePaths[index])
                }

                dotPaint.style = Paint.Style.STROKE
                dotPaint.strokeWidth = DisplayUtils.dp2px(1.5F).toFloat()
                dotPaint.color = lineColors!![index]
                canvas.drawPath(linePaths[index], dotPaint)

                for (secondIndex in points.indices) {
                    drawDot(canvas, points[secondIndex], lineColors!![index], index, beanIndexOf(index, secondIndex))
                }
            }
        }
    }

    /**
     * 绘制网格
     */
    override fun drawGrid(canvas: Canvas) {
        // Each recommended value becomes a dashed horizontal line running from the first band's
        // left edge, or from origin, to the right edge of the content. A value without a matching
        // color ends the loop.
        super.drawGrid(canvas)
        val values = recommendValues
        val colors = recommendLineColors
        val p = recommendPaint
        if (values == null || colors == null || p == null) {
            return
        }

        val axisYHeight = yStep * 4

        val startPoint = entries.firstOrNull()?.pointsMin ?: origin
        val startX = startPoint.x
        // 绘制推荐参数
        for (index in values.indices) {
            if (colors.size <= index) {
                return
            }
            p.color = colors[index]
            val targetYMax: Float
            val targetYMin: Float
            if (index == 0 || !enableRightAxis) {
                targetYMax = yLabels[4].toFloat()
                targetYMin = yLabels[0].toFloat()
            } else {
                targetYMax = secondYAxisArray[4].toFloat()
                targetYMin = secondYAxisArray[0].toFloat()
            }
            // Example: labels 0 to 16, value 8 and yStep 50 give targetY = origin.y − 8 / 16 × 200
            // = origin.y − 100.
            val targetY = origin.y - ((values[index].toFloat() - targetYMin) /
                (targetYMax - targetYMin)) * axisYHeight

            canvas.drawLine(startX, targetY, contentRect.right, targetY, p)
        }
    }

    /**
     * 设置单条折线数据，使用默认的曲线颜色
     *
     * @param dataList 折线数据集合
     */
    fun setSingleLineData(dataList: List<DietCurveLineChartBean>) {
        // 将默认的单个折线数据转换成多折线的格式进行展示
        dataLists = listOf(dataList)
        // A single list uses the lineColor attribute.
        lineColors = listOf(lineColor)
        linePaths.clear()
        for (bean in dataList) {
            linePaths.add(Path())
        }
        setData(dataLists!![0])
    }

    fun setYAxisSpace(yMarkerSpace: Float) {
        markerSpace = yMarkerSpace
    }

    /**
     * Right labels are right-aligned to contentRect.right at the same heights as the left labels,
     * centred on each grid line.
     */
    override fun drawYLabels(canvas: Canvas) {
        super.drawYLabels(canvas)
        if (!enableRightAxis || secondYAxisArray.isEmpty()) {
            return
        }
        // The strip is filled white first, so the labels sit on a plain background.
        rightAxisRect?.let { axisRect ->
            backgroundPaint.color = Color.parseColor("#ffffffff")
            canvas.drawRect(axisRect, backgroundPaint)
        }

        labelPaint.textSize = AXIS_TEXT_SIZE.toFloat()
        labelPaint.color = rightAxisColor
        val tempYAxis = secondYAxisArray.copyOf()
        for (i in tempYAxis.indices) {
            if (!TextUtils.isEmpty(tempYAxis[i])) {
                val labelWidth = labelPaint.measureText(tempYAxis[i])
                val x = contentRect.right - labelWidth
                val y = origin.y - yStep * i - getTextHeight(labelPaint) / 2 +
                    getBaselineOffset(labelPaint)
                canvas.drawText(tempYAxis[i], x, y, labelPaint)
            }
        }
    }

    /**
     * Also leaves labelPaint at the axis text size.
     */
    private fun getSecondYAxisWidth(): Float {
        var width = 0F
        if (secondYAxisArray.isEmpty()) {
            return width
        }
        labelPaint.textSize = AXIS_TEXT_SIZE.toFloat()
        for (text in secondYAxisArray) {
            width = maxOf(width, labelPaint.measureText(text))
        }

        return width
    }

    /**
     * A heat range wins when both heat and oil pairs are set. A bean with neither complete pair
     * adds no band.
     */
    private fun collectRange(lists: List<List<DietCurveLineChartBean>>, index: Int, childIndex: Int) {
        rangeLineIndex = index
        val heatMin = lists[index][childIndex].heatMin
        val heatMax = lists[index][childIndex].heatMax
        if (heatMin != null && heatMax != null) {
            addRangeEntry(childIndex, lists[index].size, heatMin, heatMax)
            return
        }
        val oilMin = lists[index][childIndex].oilMin
        val oilMax = lists[index][childIndex].oilMax
        if (oilMin != null && oilMax != null) {
            addRangeEntry(childIndex, lists[index].size, oilMin, oilMax)
        }
    }

    /**
     * The first list, and every list when the right axis is off, uses the left labels. The value
     * is mapped linearly from the first label at origin.y to the last label axisYHeight above it.
     * The point is also stored on the bean for tap tests and bubble placement, and the bean is
     * returned.
     */
    private fun addLinePoint(
        selectedBean: DietCurveLineChartBean?,
        lists: List<List<DietCurveLineChartBean>>,
        index: Int,
        childIndex: Int,
        axisYHeight: Float,
        linePoints: ArrayList<PointF>
    ): DietCurveLineChartBean {
        val maxYValue: Int
        val minYValue: Int
        if (index != 0 && enableRightAxis) {
            maxYValue = secondYAxisArray[4].toInt()
            minYValue = secondYAxisArray[0].toInt()
        } else {
            maxYValue = yLabels[4].toInt()
            minYValue = yLabels[0].toInt()
        }
        val valueX = originX + childIndex * xStep
        // Example: labels 0 to 16, value 4 and axisYHeight 200 give valueY = origin.y − 4 / 16 ×
        // 200 = origin.y − 50.
        val valueY = origin.y - ((lists[index][childIndex].value - minYValue) /
            (maxYValue - minYValue)) * axisYHeight
        linePoints.add(PointF(valueX, valueY))
        lists[index][childIndex].dataPoint = PointF(valueX, valueY)
        return lists[index][childIndex]
    }

    /**
     * Creates the bubble data and touch point on first use. The bubble is anchored 3dp above the
     * point, shifted by scrollOffset.
     */
    private fun setSelectedMarkerInfo(chartBean: DietCurveLineChartBean) {
        if (bubbleData == null) {
            bubbleData = ChartBubbleBean()
        }
        bubbleData?.let {
            it.title = chartBean.bubbleText
            it.contents = chartBean.bubbleContents
        }
        if (touchPoint == null) {
            touchPoint = PointF()
        }
        chartBean.dataPoint?.let {
            touchPoint?.x = it.x + scrollOffset
            touchPoint?.y = it.y - DisplayUtils.dp2px(3F).toFloat()
        }
    }

    /**
     * childIndex is a bean index, not a point index. A bean with an iconBitmap gets a 16dp icon
     * centred on the point; any other bean gets a white 3dp disc with a 1.5dp ring in the line
     * color.
     */
    private fun drawDot(canvas: Canvas, point: PointF, dotColor: Int, index: Int, childIndex: Int) {
        if (dataLists.isNullOrEmpty()) {
            return
        }
        if (dataLists!![index].isEmpty()) {
            return
        }
        if (dataLists!![index][childIndex].iconBitmap == null) {
            dotPaint.style = Paint.Style.FILL
            dotPaint.color = Color.WHITE
            canvas.drawCircle(point.x + scrollOffset, point.y, DisplayUtils.dp2px(3F).toFloat(), dotPaint)
            dotPaint.style = Paint.Style.STROKE
            dotPaint.color = dotColor
            dotPaint.strokeWidth = DisplayUtils.dp2px(1.5F).toFloat()
            canvas.drawCircle(point.x + scrollOffset, point.y, DisplayUtils.dp2px(3F).toFloat(), dotPaint)
        } else {
            val left = point.x + scrollOffset - iconSize / 2
            val top = point.y - iconSize / 2
            iconRect.set(left, top, left + iconSize, iconSize + top)
            canvas.drawBitmap(dataLists!![index][childIndex].iconBitmap!!, null, iconRect, dotPaint)
        }
    }

    /**
     * Returns the bean index of the pointIndex-th non-negative value. Example: for values 5, −1,
     * 3, pointIndex 1 gives 2. If no such value exists, pointIndex is returned unchanged.
     */
    private fun beanIndexOf(index: Int, pointIndex: Int): Int {
        var count = -1
        val list = dataLists!![index]
        for (i in list.indices) {
            if (list[i].value >= 0) {
                count++
                if (count == pointIndex) {
                    return i
                }
            }
        }
        return pointIndex
    }

    /**
     * A band spans from this point's x to the next point's x. The first band starts at origin.x,
     * and the last runs to the plot's right edge, less the right axis width when that axis is
     * shown.
     */
    private fun addRangeEntry(index: Int, size: Int, min: Float, max: Float) {
        val entry = EntryPoint()
        var left = 0F
        var right = 0F
        if (index == 0) {
            left = origin.x
            right = originX + xStep
        } else if (index == size - 1) {
            left = originX + index * xStep
            right = if (enableRightAxis) contentRect.right - secondYAxisWidth else contentRect.right
        } else {
            left = originX + index * xStep
            right = originX + (index + 1) * xStep
        }
        val axisYHeight = yStep * 4
        val targetYMax: Int
        val targetYMin: Int
        if (rangeLineIndex == 0 || !enableRightAxis) {
            targetYMax = yLabels[4].toInt()
            targetYMin = yLabels[0].toInt()
        } else {
            targetYMax = secondYAxisArray[4].toInt()
            targetYMin = secondYAxisArray[0].toInt()
        }
        // Band bounds use the same linear mapping as addLinePoint, on the scale chosen above.
        val minValueY = origin.y - (min - targetYMin) / (targetYMax - targetYMin) * axisYHeight
        val maxValueY = origin.y - (max - targetYMin) / (targetYMax - targetYMin) * axisYHeight

        // A band whose top or bottom lands at or above the view's top edge is dropped.
        if (minValueY <= 0F || maxValueY <= 0F) {
            return
        }

        entry.pointsMin = PointF(left, minValueY)
        entry.pointsMax = PointF(right, maxValueY)

        "index=${index} ZERO_POINT=${origin.y} min=${min} max=${max} yMin=${targetYMin} yMax=${targetYMax} axisYHeight=${axisYHeight}"

        "index=${index} entry=${entry}"

        entries.add(entry)
    }

    /**
     * The paint is created here when setRecommendValues has not run, because both helpers
     * dereference it with !!.
     */
    private fun setRecommendPath(canvas: Canvas) {
        val rect = contentRect
        "rect=${rect}"

        for (index in entries.indices) {
            if (recommendPaint == null) {
                recommendPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            }
            drawFillArea(index, canvas)
            drawRangeLines(index, canvas)
        }
    }

    /**
     * Outlines a band so that neighbouring bands read as one stepped shape. It draws the bottom
     * edge, then vertical steps on the right edge up to the next band's bottom and top where those
     * differ, then the top edge. Only the first band draws its left side and only the last band
     * its right side.
     */
    private fun drawRangeLines(index: Int, canvas: Canvas) {
        recommendPaint?.let { paint ->
            paint.reset()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = DisplayUtils.dp2px(0.5F).toFloat()
            paint.color = dashColor
            paint.pathEffect = DashPathEffect(
                floatArrayOf(
                    DisplayUtils.dp2px(4F).toFloat(),
                    DisplayUtils.dp2px(4F).toFloat()
                ), 0F
            )
        }
        curvePath.reset()
        val pointsMin = entries[index].pointsMin!!
        val pointsMax = entries[index].pointsMax!!
        // 底部线段
        curvePath.moveTo(pointsMin.x, pointsMin.y)
        curvePath.lineTo(pointsMax.x, pointsMin.y)
        // 边缘线段
        if (index < entries.size - 1) {
            var minY = pointsMin.y
            val nextEntry = entries[index + 1]
            val nextEntryMinY = nextEntry.pointsMin!!.y
            if (minY != nextEntryMinY) {
                curvePath.lineTo(pointsMax.x, nextEntryMinY)
            }
            var maxY = pointsMax.y
            val nextEntryMaxY = nextEntry.pointsMax!!.y
            if (maxY != nextEntryMaxY) {
                curvePath.moveTo(pointsMax.x, maxY)
                curvePath.lineTo(pointsMax.x, nextEntryMaxY)
            }
        } else if (index == entries.size - 1) {
            val entry = entries[index]
            "index=size-1 entry=" + entry
            curvePath.lineTo(pointsMax.x, pointsMax.y)
        }
        // 顶边
        curvePath.moveTo(pointsMax.x, pointsMax.y)
        curvePath.lineTo(pointsMin.x, pointsMax.y)
        if (index == 0) {
            val entry = entries[index]
            "index=0 entry=" + entry
            curvePath.lineTo(pointsMin.x, pointsMin.y)
        }
        canvas.drawPath(curvePath, recommendPaint!!)
    }

    /**
     * Fills the band rectangle in fillColor; setRecommendPath calls this before the outline is
     * drawn over it.
     */
    private fun drawFillArea(index: Int, canvas: Canvas) {
        recommendPaint?.let { paint ->
            paint.reset()
            paint.style = Paint.Style.FILL
            paint.color = fillColor
        }
        curvePath.reset()
        val pointsMin = entries[index].pointsMin!!
        val pointsMax = entries[index].pointsMax!!
        curvePath.moveTo(pointsMin.x, pointsMin.y)
        curvePath.lineTo(pointsMax.x, pointsMin.y)
        curvePath.lineTo(pointsMax.x, pointsMax.y)
        curvePath.lineTo(pointsMin.x, pointsMax.y)
        canvas.drawPath(curvePath, recommendPaint!!)
    }

    /**
     * The step is ceil(max / 4) + 1, so the top label always exceeds the maximum. Example: max 10
     * gives a step of 4 and labels 0, 4, 8, 12, 16. Writes indexes 0 to 4.
     */
    private fun fillYAxisLabels(maxValue: Float, yAxisArray: Array<String>) {
        val yValueAverage = ceil((maxValue / 4)).toInt() + 1 // 矫正y轴上最大值
        var yValueAverageIndex = 0
        for (i in 0 until 5) {
            yAxisArray[i] = yValueAverageIndex.toString() + ""
            yValueAverageIndex += yValueAverage
        }
    }

    // 推荐范围区域的最小值点与最大值点
    private data class EntryPoint(var pointsMin: PointF? = null, var pointsMax: PointF? = null)

}
