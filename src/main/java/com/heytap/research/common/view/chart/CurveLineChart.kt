/*
 * Draws one or more data series as smooth Bézier curves or straight polylines over a five-step Y
 * grid. It can add a right-hand Y axis for the second series, dashed recommendation lines, and a
 * dot or icon at each point. Series come in through setLineData or setSingleLineData, which store
 * them and call setData with the first series. The bindData override derives X labels and the
 * label scales of both axes, and onDataChanged maps every non-negative value to a PointF kept in
 * pointLists and on the bean itself. Drawing and touch hit-testing read those stored points and
 * add scrollOffset only at draw or hit time, so horizontal scrolling never changes the stored
 * coordinates.
 */
package com.heytap.research.common.view.chart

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
import com.heytap.research.common.R.styleable
import com.heytap.research.common.bean.ChartBubbleBean
import com.heytap.research.common.bean.CurveLineChartBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.resource.R.color
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Chart view whose geometry and data flow come from BaseBarLineChart; this class supplies the axis
 * scaling, point mapping and drawing hooks.
 */
class CurveLineChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseBarLineChart<CurveLineChartBean>(context, attrs) {

    companion object

    /**
     * All series. Index 0 is the one handed to setData and is always scaled on the left axis;
     * index 1 uses the right axis when it is enabled.
     */
    private var dataLists: List<MutableList<CurveLineChartBean>>? = null
    /**
     * Colors matched to series by index; drawing dereferences this with !!, so it needs an entry
     * for every series that has points.
     */
    private var lineColorList: List<Int>? = null
    private var lineColor: Int
    private var fill: Boolean
    private var leftAxisColor: Int

    private var rightAxisColor: Int
    private var rightAxisEnabled: Boolean

    // 0: 平滑曲线, 其他: 折线
    private val lineMode: Int

    //曲线
    private val pointLists = ArrayList<List<PointF>>()
    /**
     * For each series, the bean index of each plotted point. Negative values get no point, so for
     * values [5, -1, 7] the points are two and the indices are [0, 2].
     */
    private val pointBeanIndexLists = ArrayList<List<Int>>()
    private val curvePaths = ArrayList<Path>()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    //图标
    private val iconRect = RectF()
    private val iconSize: Float = DisplayUtils.dp2px(16f).toFloat()

    /**
     * Width of the widest right-axis label, set in bindData and subtracted from the plot width in
     * computeXStep.
     */
    private var secondYAxisWidth = 0f

    /**
     * Five right-axis labels from bottom to top, overwritten in place by computeYAxisLabels.
     */
    private val rightAxisLabels = arrayOf("0", "1", "2", "3", "4")
    private var rightAxisRect: RectF? = null

    /**
     * Entry 0 is measured on the left axis; later entries are measured on the right axis when it
     * is enabled.
     */
    private var recommendValues: IntArray? = null
    private var recommendLineColors: IntArray? = null
    private var dashPaint: Paint? = null

    /**
     * Horizontal room kept for the Y markers, returned by getYMarkerSpace.
     */
    private var yAxisSpace = DisplayUtils.dp2px(38f).toFloat()

    init {
        yLabels = arrayOf("0", "1", "2", "3", "4")
        val typedArray = context.obtainStyledAttributes(attrs, styleable.CurveLineChart)
        lineColor = typedArray.getColor(
            styleable.CurveLineChart_lineColor,
            context.getColor(color.lib_res_color_2AD181)
        )
        leftAxisColor = typedArray.getColor(
            styleable.CurveLineChart_leftAxisColor,
            context.getColor(color.lib_res_color_8C000000)
        )
        rightAxisColor = typedArray.getColor(
            styleable.CurveLineChart_rightAxisColor,
            context.getColor(color.lib_res_color_FABD3A)
        )
        fill = typedArray.getBoolean(styleable.CurveLineChart_isFill, false)
        rightAxisEnabled =
            typedArray.getBoolean(styleable.CurveLineChart_enableRightAxis, false)
        // Any value other than 0 draws straight segments, so the default of 1 gives a polyline.
        lineMode = typedArray.getInt(styleable.CurveLineChart_lineMode, 1)
        touchEnabled = typedArray.getBoolean(styleable.CurveLineChart_enableTouch, false)
        typedArray.recycle()
        // Left labels use the base class label color, so they take the left axis color here.
        yLabelColor = leftAxisColor
        gridPaint.style = Paint.Style.STROKE
    }

    /**
     * 计算Y轴标签
     */
    private fun computeYAxisLabels(maxValue: Float, yAxisArray: Array<String>) {
        // Rounds a step from a quarter of the maximum so that four steps cover it. For maxValue
        // 10, ceil(2.5)=3 and the step becomes 4, giving 0,4,8,12,16. For maxValue 37,
        // ceil(9.25)=10 and 11 has two digits, so the step becomes (1+2)*10=30, giving
        // 0,30,60,90,120.
        var interval = ceil(maxValue / 4).toInt()
        val intervalLen: Int = (interval + 1).toString().length
        // Above 5, the step becomes the leading digit plus 2 times the matching power of ten,
        // which is always larger than interval+1. For example, 11 becomes 30 and 250 becomes 400.
        if ((interval + 1) > 5) {
            interval = ((Integer.parseInt((interval + 1).toString().substring(
                0,
                1
            )) + 2) * 10.0.pow((intervalLen - 1).toDouble())).toInt()
        } else {
            interval += 1
        }
        // Writes exactly five labels, so the target array needs at least five slots.
        for (i in 0..4) {
            yAxisArray[i] = ((interval * i).toString())
        }
    }

    override fun isYGridEnabled(): Boolean {
        return true
    }

    override fun getYMarkerSpace(): Float {
        return yAxisSpace
    }

    /**
     * Spreads axisXMaximumNum points across the usable width after padding on both sides. For
     * example, a width of 300 with xPadding 10 and 7 points gives 280/6 ≈ 46.7 per step.
     */
    override fun computeXStep(): Float {
        val usableWidth = if (rightAxisEnabled) {
            // Rebuilt here so drawYLabels has a current rectangle to clear behind the right
            // labels.
            rightAxisRect = RectF(
                contentRect.right - secondYAxisWidth,
                contentRect.top,
                contentRect.right,
                contentRect.bottom
            )
            contentRect.right - origin.x - secondYAxisWidth
        } else {
            contentRect.right - origin.x
        }
        return (usableWidth - 2 * xPadding) / (axisXMaximumNum - 1)
    }

    /**
     * Tests every series in order and selects the first bean whose stored point lies inside a
     * square of DEFAULT_SPACING around the touch. Scroll is added because stored points are
     * unscrolled.
     */
    override fun onChartClick(x: Float, y: Float): Boolean {
        if (!touchEnabled) {
            return false
        }
        dataLists?.forEachIndexed { _, it ->
            it.forEachIndexed { _, chartBean ->
                chartBean.dataPoint?.run {
                    // 判断触摸点是否在某个点周围
                    if (this.x + scrollOffset - DEFAULT_SPACING <= x && x <= this.x + scrollOffset + DEFAULT_SPACING && this.y - DEFAULT_SPACING <= y && y <= this.y + DEFAULT_SPACING) {
                        setSelectedMarkerInfo(chartBean)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Takes X labels and the left-axis maximum from the given list. Other series add to the left
     * maximum only when there is no right axis to carry them.
     */
    override fun bindData(chartDataBeans: MutableList<CurveLineChartBean>?) {
        if (chartDataBeans.isNullOrEmpty()) {
            return
        }

        xLabels = arrayOfNulls<String>(chartDataBeans.size)
        // Float.MIN_VALUE is the smallest positive float, so the maxima never fall below zero even
        // when all values are negative.
        var maxLeftAxisVal = Float.MIN_VALUE
        var maxRightAxisVal = Float.MIN_VALUE
        for (i in chartDataBeans.indices) {
            xLabels[i] = chartDataBeans[i].label
            maxLeftAxisVal = max(maxLeftAxisVal, chartDataBeans[i].value)
        }
        if (!rightAxisEnabled) {
            dataLists?.forEach { line ->
                line.forEach { maxLeftAxisVal = max(maxLeftAxisVal, it.value) }
            }
        }

        // With a fixed Y axis the left labels are kept as they are; otherwise the first
        // recommendation value can raise the left range.
        if (!fixedYAxis) {
            recommendValues?.run {
                if (isNotEmpty()) {
                    maxLeftAxisVal = max(maxLeftAxisVal, this[0].toFloat())
                }
            }
            computeYAxisLabels(maxLeftAxisVal, yLabels)
        }

        // The second series overwrites X labels at the indices it shares and alone sets the
        // right-axis scale, which the second recommendation value can raise.
        if (rightAxisEnabled && dataLists != null && dataLists!!.size >= 2) {
            for (i in dataLists!![1].indices) {
                if (i < xLabels.size) xLabels[i] = dataLists!![1][i].label
                maxRightAxisVal = max(maxRightAxisVal, dataLists!![1][i].value)
            }
            recommendValues?.run {
                if (size >= 2) {
                    maxRightAxisVal = max(maxRightAxisVal, this[1].toFloat())
                }
            }
            computeYAxisLabels(maxRightAxisVal, rightAxisLabels)
            // Measured after the right labels are recomputed, since their widths depend on the new
            // numbers.
            secondYAxisWidth = getSecondYAxisWidth()
        }
    }

    /**
     * Walks the points, keeping the two previous ones. Equal heights give a straight segment.
     * Otherwise each control point is offset by 0.2 of the difference between neighbours. For
     * prePre (0,100), pre (50,40), cur (100,80): firstCtrlX = 50+100*0.2 = 70 and firstY =
     * 40−20*0.2 = 36, which is above 40, so the quadratic case applies with control (75,40).
     */
    override fun drawSmoothCurve(points: List<PointF>, path: Path) {
        if (points.size <= 1) {
            return
        }
        path.reset()
        var index = 0
        var prePrePoint = points[index]
        var curPoint = points[index]
        var prePoint = curPoint
        var nextIndex = index
        path.moveTo(curPoint.x + scrollOffset, curPoint.y)
        index++
        while (index < points.size) {
            // On the first pass nextIndex is still 0, so the second point is loaded. Later passes
            // already hold points[index] from the end of the loop.
            if (nextIndex != index) {
                curPoint = points[index]
            }
            // At the last point the "next" point is the point itself, so the second control point
            // collapses onto it.
            nextIndex = if (index + 1 < points.size) index + 1 else index
            val nextPoint = points[nextIndex]
            if (curPoint.y == prePoint.y) {
                path.lineTo(curPoint.x + scrollOffset, curPoint.y)
            } else {
                // curPoint是线段的终点, 控制点取相邻点差值的0.2倍
                // 起点(prePoint)坐标加一个差值得到第一个控制点
                // 笛卡尔坐标系向右向上为正向, 折线图坐标系向右向下为正向, 因此Y值计算加减要颠倒
                val firstCtrlX = prePoint.x + (curPoint.x - prePrePoint.x) * 0.2f + scrollOffset
                var firstControlY = prePoint.y + (curPoint.y - prePrePoint.y) * 0.2f
                var secondControlX = curPoint.x - (nextPoint.x - prePoint.x) * 0.2f + scrollOffset
                var secondControlY = curPoint.y - (nextPoint.y - prePoint.y) * 0.2f

                // Larger Y is lower on screen, so capping at origin.y keeps control points from
                // pulling the curve below the X axis.
                firstControlY = min(firstControlY, origin.y)
                secondControlY = min(secondControlY, origin.y)

                // 起点是局部高点且第一个控制点高于起点时, 改用二次贝塞尔曲线, 避免曲线超出起点
                if (curPoint.y > prePoint.y && prePoint.y < prePrePoint.y && firstControlY < prePoint.y) {
                    path.quadTo(
                        prePoint.x + (curPoint.x - prePoint.x) / 2 + scrollOffset,
                        prePoint.y,
                        curPoint.x + scrollOffset,
                        curPoint.y
                    )
                } else {
                    path.cubicTo(
                        firstCtrlX,
                        firstControlY,
                        secondControlX,
                        secondControlY,
                        curPoint.x + scrollOffset,
                        curPoint.y
                    )
                }
            }
            prePrePoint = prePoint
            prePoint = curPoint
            index++
            curPoint = nextPoint
        }
    }

    /**
     * 设置多条折线数据
     *
     * @param dataList data set
     * @param colorList color list
     */
    fun setLineData(
        dataList: MutableList<MutableList<CurveLineChartBean>>,
        colorList: List<Int>
    ) {
        // The list must hold at least one series, because the first one is passed to setData.
        this.dataLists = dataList
        this.lineColorList = colorList

        curvePaths.clear()
        // One reusable Path per series, indexed like pointLists.
        dataList.forEach { _ ->
            curvePaths.add(Path())
        }
        setData(dataLists!![0])
    }

    /**
     * Ignores its argument and rebuilds points for every series from dataLists. With labels
     * 0..120, yStep*4 = 200 and origin.y = 250, a value of 30 maps to y = 250 − 30/120*200 = 200.
     */
    override fun onDataChanged(chartDataBeans: MutableList<CurveLineChartBean>?) {
        var bubbleChartBean: CurveLineChartBean? = null
        pointLists.clear()
        pointBeanIndexLists.clear()
        dataLists?.run {
            val yAxisLength = yStep * 4
            forEachIndexed { index, it ->
                val points = ArrayList<PointF>()
                val beanIndices = ArrayList<Int>()
                it.forEachIndexed { valueIndex, chartBean ->
                    // 点设置
                    if (!(chartBean.value < 0)) {
                        // Ends as the last non-negative bean of the last series, which becomes the
                        // initially selected bubble when touch is enabled.
                        bubbleChartBean = chartBean
                        val x = originX + xStep * valueIndex
                        val yTop: Int
                        val yLow: Int
                        // Series 0, or any series when there is no right axis, is scaled by the
                        // left labels.
                        if (index == 0 || !rightAxisEnabled) {
                            // 左Y轴
                            yTop = yLabels[4].toInt()
                            yLow = yLabels[0].toInt()
                        } else {
                            // 右Y轴
                            yTop = rightAxisLabels[4].toInt()
                            yLow = rightAxisLabels[0].toInt()
                        }
                        val y = origin.y - (chartBean.value - yLow) / (yTop - yLow) * yAxisLength
                        points.add(
                            PointF(x, y)
                        )
                        beanIndices.add(valueIndex)
                        chartBean.dataPoint = PointF(x, y)
                    }
                }
                pointLists.add(points)
                pointBeanIndexLists.add(beanIndices)
            }
            if (touchEnabled && bubbleChartBean != null) {
                setSelectedMarkerInfo(bubbleChartBean!!)
                showBubble = true
            }
        }
    }

    /**
     * Recomputes labels and points from the first series, because positions depend on the new view
     * size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        dataLists?.let {
            setData(it[0])
        }
    }

    /**
     * A series with a single point gets only its dot. Otherwise the path is stroked first and the
     * dots are drawn after, so they sit on top of the line.
     */
    override fun drawDecorations(canvas: Canvas) {
        super.drawDecorations(canvas)
        pointLists.forEachIndexed { index, it ->
            if (it.size == 1) {
                val point = it[0]
                // The bean index, not the point index, is passed so that drawDot finds the right
                // bean's icon.
                drawDot(canvas, point, lineColorList!![index], index, pointBeanIndexLists[index][0])
            } else {
                if (lineMode == 0) {
                    drawSmoothCurve(it, curvePaths[index])
                } else {
                    drawLinePath(it, curvePaths[index])
                }
                linePaint.style = Paint.Style.STROKE
                linePaint.strokeWidth = DisplayUtils.dp2px(1.5f).toFloat()
                linePaint.color = lineColorList!![index]
                canvas.drawPath(curvePaths[index], linePaint)
                it.forEachIndexed { pointIndex, point ->
                    drawDot(canvas, point, lineColorList!![index], index, pointBeanIndexLists[index][pointIndex])
                }
            }
        }
    }

    /**
     * Draws the bean's icon centred on the point when it has one; otherwise it draws a ring with a
     * radius of 3dp.
     */
    private fun drawDot(
        canvas: Canvas,
        pointF: PointF,
        dotColor: Int,
        lineIndex: Int,
        dataIndex: Int
    ) {
        if (dataLists.isNullOrEmpty() || dataLists!![lineIndex].isEmpty()) return
        val iconBitmap = dataLists!![lineIndex][dataIndex].iconBitmap
        if (iconBitmap == null) {
            // The white fill covers the line under the ring before the colored outline is stroked.
            linePaint.style = Paint.Style.FILL
            linePaint.color = Color.WHITE
            canvas.drawCircle(pointF.x + scrollOffset, pointF.y, DisplayUtils.dp2px(3f).toFloat(), linePaint)
            linePaint.style = Paint.Style.STROKE
            linePaint.color = dotColor
            linePaint.strokeWidth = DisplayUtils.dp2px(1.5f).toFloat()
            canvas.drawCircle(pointF.x + scrollOffset, pointF.y, DisplayUtils.dp2px(3f).toFloat(), linePaint)
        } else {
            val left = pointF.x + scrollOffset - iconSize / 2
            val top = pointF.y - iconSize / 2
            iconRect.set(left, top, left + iconSize, top + iconSize)
            canvas.drawBitmap(iconBitmap, null, iconRect, linePaint)
        }
    }

    /**
     * Places each recommendation value with the same value-to-Y mapping as the data points, as a
     * dashed line across the plot width.
     */
    override fun drawGrid(canvas: Canvas) {
        super.drawGrid(canvas)
        if (recommendLineColors != null && recommendValues != null && dashPaint != null) {
            val yAxisLength = yStep * 4
            // recommendLineColors needs at least as many entries as recommendValues.
            for (index in recommendValues!!.indices) {
                dashPaint!!.color = recommendLineColors!![index]
                val maxY: Float
                val minY: Float
                if (index == 0 || !rightAxisEnabled) {
                    maxY = yLabels[4].toFloat()
                    minY = yLabels[0].toFloat()
                } else {
                    maxY = rightAxisLabels[4].toFloat()
                    minY = rightAxisLabels[0].toFloat()
                }
                val y = origin.y - (recommendValues!![index] - minY) / (maxY - minY) * yAxisLength
                canvas.drawLine(origin.x, y, contentRect.right, y, dashPaint!!)
            }
        }
    }

    /**
     * 添加线
     *
     * @param dataList data set
     */
    fun setSingleLineData(dataList: MutableList<CurveLineChartBean>) {
        // A single series uses the color read from the lineColor attribute.
        dataLists = listOf(dataList)
        lineColorList = listOf(lineColor)

        curvePaths.clear()
        dataList.forEach { _ ->
            curvePaths.add(Path())
        }
        setData(dataLists!![0])
    }

    /**
     * 设置推荐值数组
     *
     * @param recommendValues     推荐值数组
     * @param recommendLineColors 线的颜色
     */
    fun setRecommendLines(recommendValues: IntArray, recommendLineColors: IntArray) {
        this.recommendValues = recommendValues
        this.recommendLineColors = recommendLineColors
        this.dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dashPaint!!.style = Paint.Style.STROKE
        dashPaint!!.strokeWidth = DisplayUtils.dp2px(0.5f).toFloat()
        // 虚线段长度与间隔均为4dp
        val intervals = floatArrayOf(DisplayUtils.dp2px(4f).toFloat(), DisplayUtils.dp2px(4f).toFloat())
        dashPaint!!.pathEffect = DashPathEffect(intervals, 0f)
    }


    /**
     * The new space is returned by getYMarkerSpace.
     */
    fun setYAxisSpace(yMarkerSpace: Float) {
        yAxisSpace = yMarkerSpace
    }

    /**
     * Clears the right-axis strip with white, then right-aligns label i at contentRect.right, one
     * yStep above label i−1 and vertically centred on its grid line.
     */
    override fun drawYLabels(canvas: Canvas) {
        super.drawYLabels(canvas)
        if (rightAxisEnabled && rightAxisLabels.isNotEmpty()) {
            rightAxisRect?.let {
                backgroundPaint.color = Color.parseColor("#ffffffff")
                canvas.drawRect(it, backgroundPaint)
            }
            labelPaint.textSize = AXIS_TEXT_SIZE.toFloat()
            labelPaint.color = rightAxisColor
            val labels = rightAxisLabels.copyOf()
            for (i in labels.indices) {
                if (TextUtils.isEmpty(labels[i])) {
                    continue
                }
                val textWidth = labelPaint.measureText(labels[i])
                canvas.drawText(
                    labels[i],
                    contentRect.right - textWidth,
                    (origin.y - yStep * i - getTextHeight(labelPaint) / 2 + getBaselineOffset(
                        labelPaint
                    )),
                    labelPaint
                )
            }
        }
    }

    /**
     * Uses the axis text size, so the width matches what drawYLabels draws.
     */
    private fun getSecondYAxisWidth(): Float {
        if (rightAxisLabels.isEmpty()) {
            return 0f
        }
        labelPaint.textSize = AXIS_TEXT_SIZE.toFloat()
        var maxWidth = 0f
        rightAxisLabels.forEach {
            maxWidth = max(maxWidth, labelPaint.measureText(it))
        }
        return maxWidth
    }

    /**
     * Creates the bubble and touch point when first needed. The touch point is placed 3dp above
     * the stored point, the dot radius, and shifted by the current scroll.
     */
    private fun setSelectedMarkerInfo(chartBean: CurveLineChartBean) {
        if (bubbleData == null) {
            bubbleData = ChartBubbleBean()
        }
        bubbleData!!.title = chartBean.bubbleText
        bubbleData!!.contents = chartBean.bubbleContents

        if (touchPoint == null) {
            touchPoint = PointF()
        }

        val dataPoint = chartBean.dataPoint
        dataPoint?.let {
            touchPoint!!.apply {
                x = it.x + scrollOffset
                y = it.y - DisplayUtils.dp2px(3f)
            }
        }
    }
}
