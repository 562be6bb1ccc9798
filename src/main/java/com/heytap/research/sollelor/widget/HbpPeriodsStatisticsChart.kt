/*
 * Draws one column per data group with its child values as side-by-side gradient bars that have
 * rounded tops, over a full-height background column, and scales the Y labels from the largest
 * value. setChartData keeps its own copy of the beans, clears the cached entries and hands the
 * copy to updateData. bindData then sets the X labels, the Y labels and groupWidth. onDataChanged
 * turns each group's child bars into pixel points, gradients and bubble text, stored in entries.
 * drawDecorations paints them, and onSizeChanged repeats the whole rebuild because every cached
 * coordinate is in pixels.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import com.heytap.research.common.bean.BarChartBean
import com.heytap.research.common.bean.ChartBubbleBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.chart.BaseBarLineChart
import com.heytap.research.sollelor.R
import com.heytap.research.resource.R as ResourceR
import kotlin.math.ceil

/**
 * 各阶段HBP条形统计视图
 */
class HbpPeriodsStatisticsChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseBarLineChart<BarChartBean>(context, attrs) {

    /**
     * Pixel width of the widest group seen, as child count times bar width; processChildData only
     * ever raises it, and computeXPadding uses half of it as a minimum padding.
     */
    private var groupWidth = 0f
    /**
     * Kept so that onSizeChanged can rebuild the pixel entries and drawBarBackgrounds can draw one
     * column per group, including groups with no child bars.
     */
    private val chartData: ArrayList<BarChartBean> = ArrayList()
    /**
     * Holds one entry per group that has child bars; groups that are skipped leave no gap, so an
     * index here need not match the same index in chartData.
     */
    private val entries: MutableList<EntryPoint> = ArrayList()

    // 填充画笔
    private lateinit var fillPaint: Paint

    // 高亮背景的画笔
    private lateinit var mHighlightPaint: Paint

    // 是否有数据，决定背景使用的画笔
    private var mHasData: Boolean = true

    // 普通背景的画笔
    private val mNormalPaint: Paint

    // 条形图路径
    private val mBarPath = Path()

    /**
     * 条形图条目：坐标点、标题、着色器与内容
     */
    private data class EntryPoint(
        // 坐标点集合
        var points: List<PointF>? = null,
        // 标题
        var title: String? = null,
        // 着色器
        var shader: List<Shader>? = null,
        // 内容
        var contents: MutableList<String?>? = null
    )

    /**
     * Picks a step of max/4 + 1 using integer division, so the fifth label always exceeds the
     * maximum. For example, max 10 gives step 3 and labels 0, 3, 6, 9, 12, while max 0 gives 0 to
     * 4. It writes indices 0 to 4 only, so yLabels must already hold at least five slots.
     */
    private fun buildYAxisLabels(maxYValue: Int) {
        val valueStep = (maxYValue / 4) + 1
        var currentValue = 0
        for (i in 0..4) {
            yLabels[i] = currentValue.toString() // 设置 Y 轴标签数组
            currentValue += valueStep
        }
    }

    /**
     * Measures every Y label the same way drawYLabels draws it, adding the unit to the last one,
     * so that the reserved axis width fits the widest text. It also sets labelPaint's text size as
     * a side effect.
     */
    override fun getAxisYMaximumWidth(): Float {
        var maxWidth = 0f

        if (yLabels.isNullOrEmpty()) {
            return maxWidth
        }

        labelPaint.textSize = AXIS_TEXT_SIZE.toFloat()

        for (index in yLabels.indices) {
            val axisText = if (index == yLabels.size - 1) {
                yLabels[index] + context.getString(R.string.sollelor_chart_y_axis_unit)
            } else {
                yLabels[index] ?: ""
            }
            val labelWidth = labelPaint.measureText(axisText)
            maxWidth = maxWidth.coerceAtLeast(labelWidth)
        }

        return maxWidth
    }

    init {
        // 初始化 Y 轴标签
        yLabels = arrayOf("0", "1", "2", "3", "4")
        // 禁用触摸功能
        touchEnabled = false
        // 设置画笔的样式为FILL
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        // 创建高亮画笔，并设置样式为FILL，颜色为特定颜色
        mHighlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(ResourceR.color.lib_res_color_0FF99191)
        }

        // 创建正常画笔，并设置样式为FILL，颜色为特定颜色
        mNormalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(ResourceR.color.lib_res_color_0F000000)
        }
        showXGrid = false
    }

    /**
     * Width in pixels of one bar and of each background column, and also the height of the rounded
     * cap.
     */
    companion object {
        // 条形图宽度
        private val sBarWidth = DisplayUtils.dp2px(9.0f)
    }

    /**
     * Clears entries first because onDataChanged only appends, so leftover entries would be drawn
     * twice.
     */
    @Synchronized
    fun setChartData(barChartBeans: List<BarChartBean>) {
        entries.clear()

        chartData.clear()
        chartData.addAll(barChartBeans)

        updateData(chartData, true)
    }

    /**
     * 设置是否有数据
     */
    fun setHasData(hasData: Boolean) {
        mHasData = hasData
    }

    /**
     * Stops with a !! exception on any null element. maxY starts at a sentinel, which survives
     * only when every group lacks child bars. When fixedYAxis is set, the current yLabels are kept
     * unchanged.
     */
    override fun bindData(dataList: MutableList<BarChartBean?>?) {
        if (dataList.isNullOrEmpty()) {
            // Empty data resets only the Y labels; xLabels keeps its previous contents.
            yLabels = arrayOf("0", "1", "2", "3", "4")
            return
        }

        this.xLabels = Array(dataList.size) { "" }
        var maxY = Int.Companion.MIN_VALUE

        // 遍历数据列表，设置 x 轴标签并找到 y 轴最大值
        for (i in dataList.indices) {
            xLabels[i] = dataList[i]!!.xLabel
            // 处理子数据，更新 y 轴最大值和组宽度
            val childData = dataList[i]!!.childBars
            if (childData.isNullOrEmpty()) {
                continue
            }

            maxY = processChildData(childData, maxY)
        }

        // 如果 y 轴最大值无效，设置默认的 y 轴标签
        if (maxY == Int.Companion.MIN_VALUE) {
            yLabels = arrayOf("0", "1", "2", "3", "4")
            return
        }

        // 如果不固定 y 轴，构建 y 轴标签
        if (!fixedYAxis) {
            buildYAxisLabels(maxY)
        }
    }


    /**
     * 处理子数据，更新 y 轴最大值和组宽度
     */
    private fun processChildData(childData: List<BarChartBean.ChildBar>, maxY: Int): Int {
        var localMaxY = 0
        // 遍历子数据，更新 y 轴最大值
        for (j in childData.indices) {
            // Rounds up, so a value of 7.2 counts as 8. Because localMaxY starts at 0, every group
            // with children reports at least 0.
            localMaxY = localMaxY.coerceAtLeast(ceil(childData[j].yValue.toDouble()).toInt())
        }

        // 更新数据组宽度
        groupWidth = groupWidth.coerceAtLeast((childData.size * sBarWidth).toFloat())
        return maxY.coerceAtLeast(localMaxY)
    }

    override fun onDataChanged(dataList: MutableList<BarChartBean?>?) {
        if (dataList.isNullOrEmpty()) {
            return
        }
        // Pixel height from the origin up to the top label, which is the span the value range maps
        // onto.
        val viewPortHeight = yStep * (yLabels.size - 1)

        // 遍历数据列表
        for (i in dataList.indices) {
            // 获取子数据列表
            val childData = dataList[i]!!.childBars
            if (childData.isNullOrEmpty()) {
                continue
            }

            // 初始化坐标点元素
            val entryPoint = EntryPoint()
            val points: MutableList<PointF> = ArrayList()
            val shaders: MutableList<Shader> = ArrayList()
            val contents = ArrayList<String?>()

            // 计算数值范围
            val minValue = yLabels[yLabels.size - 1].toInt() - yLabels[0].toInt()
            val valueRatio = minValue.toFloat()
            val maxY =
                origin.y.toFloat()

            // 遍历子数据，计算坐标点
            for (j in childData.indices) {
                calculateCoordinates(points, shaders, contents, i, j, childData, viewPortHeight, valueRatio, maxY)
            }

            // 设置坐标点元素属性并添加到条目列表中
            if (points.isNotEmpty()) {
                setEntryAttributes(entryPoint, points, shaders, contents, dataList[i]!!.bubbleLabel)
                entries.add(entryPoint)
            }
        }

        // 展示最后一个条形图的气泡
        showLastEntryBubble()
    }


    /**
     * 计算坐标点
     */
    private fun calculateCoordinates(
        points: MutableList<PointF>,
        shaders: MutableList<Shader>,
        contents: MutableList<String?>,
        i: Int,
        j: Int,
        childData: List<BarChartBean.ChildBar>,
        viewPortHeight: Float,
        rangeValue: Float,
        maxY: Float
    ) {
        // Lays the group's n bars side by side and centres them on the group's x position: bar j
        // has its left edge at centre - n*w/2 + j*w. With n = 3 and w = 9, the offsets are -13.5,
        // -4.5 and 4.5. The y value maps proportionally from the baseline, so yValue 6 with range
        // 12 and a height of 400 puts the top 200px above the baseline.
        val (yValue, startColor, endColor, content) = childData[j]
        // 水平坐标
        val x = originX + (i * xStep) - (childData.size * sBarWidth).toFloat() / 2 + j * sBarWidth
        // 垂直坐标
        val y: Float = (maxY - (yValue / rangeValue) * viewPortHeight)
        val point = PointF(x, y)
        points.add(point)
        // The gradient runs from startColor at the baseline to endColor at the bar top.
        val shader = LinearGradient(
            x, maxY,
            x,
            y, startColor, endColor, Shader.TileMode.CLAMP
        )
        shaders.add(shader)
        // Null content adds nothing, so contents may hold fewer items than points, and their
        // indices need not line up.
        content?.let { contents.add(it) }
    }

    /**
     * 设置坐标点元素属性
     */
    private fun setEntryAttributes(
        newEntry: EntryPoint,
        points: MutableList<PointF>,
        shaders: MutableList<Shader>,
        contents: MutableList<String?>,
        bubbleContent: String?
    ) {
        // Stores the list references themselves, not copies.
        newEntry.points = points
        newEntry.shader = shaders
        newEntry.contents = contents
        newEntry.title = bubbleContent
    }

    /**
     * 展示最后一个条形图的气泡
     */
    private fun showLastEntryBubble() {
        // 如果启用触摸功能并且存在条目
        if (touchEnabled && entries.isNotEmpty()) {
            // init sets touchEnabled to false, so this bubble appears only if a caller enables
            // touch again.
            updateBubble(entries[entries.size - 1], 0)
            showBubble = true
        }
    }

    /**
     * 更新气泡
     *
     * @param entry      条目
     * @param childIndex 子索引
     */
    private fun updateBubble(entry: EntryPoint, childIndex: Int) {
        // Places the anchor at the horizontal centre of the bar's top edge, with the scroll
        // applied. It reuses any existing touchPoint and bubbleData objects. The bubble shows all
        // of the entry's contents whatever childIndex is.
        val points = entry.points
        if (points.isNullOrEmpty()) {
            return
        }
        val point = points[childIndex]
        var touchPoint1 = touchPoint
        if (touchPoint1 == null) {
            touchPoint1 = PointF()
        }
        touchPoint1.x = point.x + sBarWidth / 2f + scrollOffset
        touchPoint1.y = point.y
        this@HbpPeriodsStatisticsChart.touchPoint = touchPoint1
        var bubbleData = this@HbpPeriodsStatisticsChart.bubbleData
        if (bubbleData == null) {
            bubbleData = ChartBubbleBean()
            this@HbpPeriodsStatisticsChart.bubbleData = bubbleData
        }
        bubbleData.title = entry.title
        bubbleData.contents = entry.contents?.filterNotNull()
    }

    /**
     * 处理图表点击，命中条形时更新气泡
     */
    override fun onChartClick(sx: Float, sy: Float): Boolean {
        // Each bar's hit window is ±DEFAULT_SPACING around the bar's left edge, not its centre.
        // Vertically, a tap must lie between the plot top and a lower limit that starts at the
        // baseline. Screen y grows downward, so the variable named top holds the larger value.
        if (!touchEnabled) {
            return false
        }
        for (entry in entries) {
            // 可能会触摸到多个点,默认为第一个
            var top = origin.y.toFloat()
            var bottom =
                top - yStep * (yLabels.size - 1)
            val points = entry.points
            for (j in entry.points!!.indices) {
                if (points.isNullOrEmpty()) {
                    continue
                }
                val point = points[j]
                val broadBarX = point.x + scrollOffset
                val left = (broadBarX - DEFAULT_SPACING)

                // 点击判定右边界 = 柱子横坐标 + 额外扩大的距离
                val right = (broadBarX + DEFAULT_SPACING)

                if ((sx >= left) && (sx <= right) && (sy >= bottom)
                    && (sy <= top)
                ) {
                    updateBubble(entry, j)
                    val tp: PointF? = touchPoint
                    tp?.y = point.y
                    return true
                } else {
                    // After a miss, the lower limit moves up to that bar's top, so a later bar in
                    // the group matches only taps above the earlier bar.
                    top = points[j].y.toFloat()
                }
            }
        }

        return false
    }

    /**
     * Bar coordinates and gradients are in pixels for the old size, so they are discarded and
     * rebuilt.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        entries.clear()
        updateData(this.chartData, true)
    }

    override fun drawOverlay(canvas: Canvas) {
        // 不使用基类的默认绘制
    }

    override fun drawDecorations(canvas: Canvas) {
        // Backgrounds are drawn first so that the bars paint over them.
        drawBarBackgrounds(canvas)

        // 遍历 entries 列表并绘制条目
        for (entry in entries) {
            if (entry.points.isNullOrEmpty()) {
                continue
            }

            // 绘制条目点
            drawEntryPoint(entry, canvas)
        }
    }

    /**
     * 绘制条形图背景
     */
    private fun drawBarBackgrounds(canvas: Canvas) {
        // 判断chartData列表是否为空，为空则直接返回
        if (chartData.isEmpty()) {
            return
        }

        // 根据mHasData变量决定使用哪个画笔
        val paintType = if (mHasData) mHighlightPaint else mNormalPaint

        // 遍历chartData列表，对每个数据点进行绘制
        for (i in chartData.indices) {
            // Each column is one bar wide, centred on the group's x position, and spans the full
            // plot height. Its colour depends only on mHasData, not on the data values.
            val chartLeft = originX + (i * xStep)
            val positionX = (chartLeft - sBarWidth / 2f)
            val chartX: Float = positionX + scrollOffset
            val chartY = origin.y.toFloat()
            val chartRight = chartX + sBarWidth
            val chartTop = chartY - yStep * (yLabels.size - 1)

            // 根据数据绘制对应的背景矩形
            canvas.drawRect(chartX, chartTop, chartRight, chartY, paintType)
        }
    }

    /**
     * 绘制条目点
     */
    private fun drawEntryPoint(entry: EntryPoint, canvas: Canvas) {
        // 遍历 entry 的 points 列表并绘制条目点
        for (j in entry.points!!.indices) {
            val entryPoint = entry.points!![j]
            val x: Float = entryPoint.x + scrollOffset
            val y = entryPoint.y
            val left = x
            val top = y
            val right: Float = (left + sBarWidth).toFloat()
            val bottom: Float = origin.y.toFloat()
            // Skips bars whose top sits exactly on the baseline, meaning a value of zero, which
            // would have no height. The shader index j matches the point index because both lists
            // gain one item per child.
            if (top != bottom) {
                // 设置 fillPaint 的 shader
                fillPaint.shader = entry.shader!![j]

                // 绘制条目点所对应的矩形
                drawRoundedBar(left, top, right, bottom, canvas)
            }
        }
    }

    /**
     * 绘制条目点所对应的矩形
     */
    private fun drawRoundedBar(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        canvas: Canvas
    ) {
        // Builds a rectangle whose top is a half circle of diameter w. The arc goes from 180°
        // clockwise through the top to the right side. The clip keeps bars shorter than w from
        // drawing their cap below the baseline.
        mBarPath.reset()
        mBarPath.moveTo(left, bottom)
        mBarPath.lineTo(left, top + sBarWidth)
        mBarPath.arcTo(left, top, right, top + sBarWidth, 180F, 180F, false)
        mBarPath.lineTo(right, bottom)
        mBarPath.close()
        canvas.save()
        canvas.clipRect(left, top, right, bottom)
        canvas.drawPath(mBarPath, fillPaint)
        canvas.restore()
    }

    override fun shouldSkipLabel(position: Int, count: Int): Boolean {
        // Draws label 0 plus every label whose position + 1 is a multiple of xInterval. With
        // xInterval 3, those are 0, 2, 5 and 8; with xInterval 1, every label is drawn.
        return position != 0 && ((position + 1) % xInterval > 0)
    }

    override fun drawXLabels(canvas: Canvas?) {
        labelPaint.textSize = AXIS_TEXT_SIZE.toFloat()
        labelPaint.color = xLabelColor

        // Text sits LABEL_GAP below the X axis. copyOf draws from a snapshot of the labels.
        val baseline = (origin.y.toFloat()
                + LABEL_GAP
                + getBaselineOffset(labelPaint).toFloat()
                )
        val labels = xLabels.copyOf()
        for (i in labels.indices) {
            if (TextUtils.isEmpty(labels[i]) || shouldSkipLabel(i, labels.size)) {
                continue
            }
            // 坐标轴绘制的X坐标
            val originXPosition = (originX + scrollOffset + i * xStep).toFloat()

            // Only the last label carries the unit. The label is centred under its group, then
            // pulled left if it would cross the content's right edge.
            val axisText = if (i == labels.size - 1) {
                labels[i] + context.getString(R.string.sollelor_chart_x_axis_unit)
            } else {
                labels[i]!!
            }
            val labelWidth = labelPaint.measureText(axisText)
            var textX = (originXPosition - labelWidth / 2).toFloat()
            val rightBound = contentRect!!.right
            if (textX + labelWidth > rightBound) {
                textX = (rightBound - labelWidth).toFloat()
            }
            canvas!!.drawText(axisText, textX, baseline, labelPaint) // 绘制文本
        }
    }

    /**
     * Label j sits at origin.y - yStep*j and is right-aligned AXIS_GAP left of the axis. The top
     * label also carries the unit, matching getAxisYMaximumWidth.
     */
    override fun drawYLabels(canvas: Canvas?) {
        labelPaint.textSize = AXIS_TEXT_SIZE.toFloat()
        labelPaint.color = yLabelColor
        val labels = yLabels.copyOf()
        for (j in labels.indices) {
            if (TextUtils.isEmpty(labels[j])) {
                continue
            }

            val axisText = if (j == labels.size - 1) {
                labels[j] + context.getString(R.string.sollelor_chart_y_axis_unit)
            } else {
                labels[j]!!
            }
            val labelWidth = labelPaint.measureText(axisText)

            // 文本右对齐到 Y 轴，依据文本宽度计算出X坐标
            val textX = (origin.x - AXIS_GAP - labelWidth).toFloat()
            // 计算Y轴标签基线, 垂直居中对齐
            val baseline = ((origin.y.toFloat() - yStep * j - getTextHeight(labelPaint) / 2).toFloat()
                    + getBaselineOffset(labelPaint).toFloat()
                    )
            canvas?.drawText(axisText, textX, baseline, labelPaint) // 绘制文本
        }
    }

    override fun isYGridEnabled(): Boolean {
        return false
    }

    override fun getYMarkerSpace(): Float {
        return DisplayUtils.dp2pxWithContext(context, 39.0f).toFloat()
    }

    /**
     * Ensures the outermost group's bars fit within the padding; with three 9px bars, the padding
     * is at least 13. The conversion to Int truncates.
     */
    override fun computeXPadding() {
        super.computeXPadding()
        xPadding = xPadding.toFloat().coerceAtLeast(groupWidth / 2).toInt()
    }
}
