/*
 * Draws a fixed-height chart of one series of values on a 0..1 scale, with filled index ranges and
 * state bands over the curve. setChartData is the entry point. It smooths and normalizes a copy of
 * the values, copies the start/end ranges and turns per-index state values into merged Area bands.
 * It then rebuilds the x labels, counts the curve runs and passes the values to the base chart's
 * updateData. onDataChanged maps each value to a PointF in the shared points list, and the draw
 * methods read points, starts/ends and areas. A value of exactly zero lands on the baseline and
 * splits the curve into separate runs.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.chart.BaseBarLineChart
import com.heytap.research.resource.R
import kotlin.math.max
import kotlin.math.min

class BpLineChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseBarLineChart<Float>(context, attrs) {
    private val awakePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val areaPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridDashPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val linePath: Path = Path()
    private val areaPath: Path = Path()
    private var curveHeight: Float = 0f  // 曲线高度
    /**
     * Smoothed and normalized values; one entry longer than the input, because smoothData appends
     * the first input value to the end.
     */
    private val curveValues: ArrayList<Float> = ArrayList()
    /**
     * starts[i] and ends[i] form one range of inclusive indices into points; drawAreas uses a
     * range only when both lists are non-empty and the same size.
     */
    private val starts: ArrayList<Int> = ArrayList()
    private val ends: ArrayList<Int> = ArrayList()
    /**
     * Screen positions of curveValues. onDataChanged only appends to this list, so every caller
     * that rebuilds it clears it first, or old and new points would mix.
     */
    private val points = ArrayList<PointF>()
    /**
     * When true, the data is not smoothed and curve pieces are coloured by area membership; when
     * false, it is smoothed and each run is drawn in one green.
     */
    private var taycanVersion = false
    /**
     * Number of runs of at least two consecutive non-zero values, recomputed on every
     * setChartData.
     */
    var curveNum: Int = 0
        private set
    /**
     * Inclusive index ranges built from the state list; drawn as bands and also queried by
     * isAwakeAt for curve colouring.
     */
    private var areas: MutableList<Area> = ArrayList()
    private val cornerRadius = DisplayUtils.dp2px(12f).toFloat()

    init {
        axisXMaximumNum = 5

        awakePaint.strokeWidth = DisplayUtils.dp2pxWithContext(context, 2f).toFloat()
        awakePaint.style = Paint.Style.STROKE
        awakePaint.strokeCap = Paint.Cap.ROUND
        awakePaint.color = context.getColor(R.color.lib_res_color_2AD181)

        areaPaint.style = Paint.Style.FILL
        areaPaint.color = context.getColor(R.color.lib_res_color_0DFF4C25)

        gridDashPaint.strokeWidth = DisplayUtils.dp2pxWithContext(context, 0.5f).toFloat()
        gridDashPaint.color = context.getColor(R.color.lib_res_color_80FF4C25)
        gridDashPaint.pathEffect = dashEffect

        // These labels set only the value scale: onDataChanged puts the first label at the
        // baseline and the last at the top. drawYLabels draws nothing, so they also set the number
        // of horizontal grid rows.
        yLabels = arrayOf("0", "0.25", "0.5", "0.75", "1")
    }

    override fun isYGridEnabled(): Boolean {
        return true
    }

    private fun initLabels() {
        // Builds the five x labels 0, 6, 12, 18 and 24 on every setChartData call.
        xLabels = arrayOfNulls(5)
        for (i in 0 until 5) {
            if (i == 0) {
                xLabels[i] = "0"
            } else {
                xLabels[i] = (i * 6).toString()
            }
        }
    }

    @Synchronized
    fun setChartData(
        chartBeans: List<Float>?,
        starts: List<Int>?,
        ends: List<Int>?,
        sleepCurveState: List<Int>?,
        isTaycanVersion: Boolean
    ) {
        // Stored before smoothing because smoothData branches on it.
        taycanVersion = isTaycanVersion
        curveNum = 0
        points.clear()
        curveValues.clear()
        // taycanVersion is assigned first because smoothData reads it to decide whether to smooth.
        // smoothData also appends to the list it is given, so it receives a copy of chartBeans.
        smoothData(chartBeans?.let { ArrayList(it) })?.let { curveValues.addAll(it) }

        // The caller's range lists are copied, so later changes to them do not reach the drawing
        // code.
        this.starts.clear()
        if (starts != null) {
            this.starts.addAll(starts)
        }
        this.ends.clear()
        if (ends != null) {
            this.ends.addAll(ends)
        }

        // Areas must be built before drawing, because drawSegments colours pieces through
        // isAwakeAt.
        setSleepCurveStateData(sleepCurveState)
        initLabels()
        calcCurveNum()
        updateData(curveValues, true)
    }

    /**
     * drawAreas pairs starts[i] with ends[i], so both lists must be non-empty and of equal length.
     */
    fun hasValidRanges(): Boolean {
        return starts.isNotEmpty() && ends.isNotEmpty() && starts.size == ends.size
    }

    fun hasAreas(): Boolean {
        return areas.isNotEmpty()
    }

    /**
     * Example: values [0, 1, 1, 0, 1, 0, 1, 1, 1] hold runs of lengths 2, 1 and 3, so curveNum is
     * 2; a single isolated value is not counted.
     */
    private fun calcCurveNum() {
        curveNum = 0
        // 记录连续数据的个数（周围的都不为0）
        var continuousCount = 0
        for (value in curveValues) {
            if (value == 0f) {
                if (continuousCount >= 2) {
                    curveNum++
                }
                continuousCount = 0
            } else {
                continuousCount++
            }
        }
        // A run that reaches the end of the list is never closed by a zero, so it is counted here.
        if (continuousCount >= 2) {
            curveNum++
        }
    }

    /**
     * Sets the label text size and returns a negative gap rather than a label width.
     */
    override fun getAxisYMaximumWidth(): Float {
        labelPaint.setTextSize(AXIS_TEXT_SIZE.toFloat())
        return -AXIS_GAP.toFloat()
    }

    /**
     * 获取 y 轴 label 与 marker 之间的距离
     *
     * @return 距离
     */
    override fun getYMarkerSpace(): Float {
        return DisplayUtils.dp2pxWithContext(context, 39f).toFloat()
    }

    override fun bindData(chartDataBeans: List<Float>?) {}

    override fun layoutAxes() {
        super.layoutAxes()
        // Lifts the baseline above the bottom padding by one label-text height plus LABEL_GAP,
        // leaving room for the x labels under it.
        origin.y = measuredHeight - paddingBottom - getTextHeight(labelPaint) - LABEL_GAP
    }

    override fun onDataChanged(chartDataBeans: List<Float>?) {
        if (!chartDataBeans.isNullOrEmpty()) {
            val dataSize = chartDataBeans.size
            // x positions are fractions of 48 slots across the axis. For example, i = 24 gives
            // half of xAxisLength; the last point is pinned to contentRect.right, whatever the
            // list size.
            val listSize = 48

            // Both spans are step size times label count minus one: four x steps and four y steps.
            val xAxisLength = xStep * (xLabels.size - 1)
            curveHeight = yStep * (yLabels.size - 1)
            for (i in 0 until dataSize) {
                val x: Float
                if (i == 0) {
                    x = origin.x
                } else if (i == chartDataBeans.size - 1) {
                    x = contentRect.right.toFloat()
                } else {
                    x = originX + i.toFloat() / listSize.toFloat() * xAxisLength
                }
                // With labels 0..1 this is origin.y - value * curveHeight, so 0.5 sits halfway up
                // and 0 lies exactly on origin.y, which collectSegment treats as a gap.
                val y =
                    origin.y - (chartDataBeans[i] - yLabels[0].toFloat()) / (yLabels[yLabels.size - 1].toFloat() - yLabels[0].toFloat()) * curveHeight
                points.add(PointF(x, y))
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // The height is always 176 dp; only the width comes from the parent's measure spec.
        viewHeight = DisplayUtils.dp2pxWithContext(context, 176f)
        setMeasuredDimension(width, viewHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Positions depend on the view size, so points are rebuilt from the stored values after a
        // resize.
        points.clear()
        updateData(curveValues, true)
        requestLayout()
    }

    /**
     * Order sets the layering: range fills and then state bands are painted over the curve.
     */
    override fun drawDecorations(canvas: Canvas?) {
        if (this.points.isEmpty()) {
            return
        }
        drawCurves(canvas)
        drawAreas(canvas)
        drawSleepAreas(canvas)
    }

    override fun drawGrid(canvas: Canvas?) {
        gridPaint.color = context.getColor(R.color.lib_res_color_EEEEEE)
        gridPaint.pathEffect = dashEffect
        // drawHorizontalGrid returns the y of the top row, which becomes the top of the vertical
        // lines and of the rounded frame.
        val y = if (isYGridEnabled()) drawHorizontalGrid(canvas) else 0f
        if (showXGrid && xLabels != null) {
            drawVerticalGrid(canvas, y)
        }
        // The rounded rectangle forms the outer border, which is why the grid helpers skip their
        // first and last lines.
        if (isYGridEnabled() && showXGrid && xLabels != null) {
            canvas!!.drawRoundRect(
                origin.x,
                y,
                this.contentRect.right.toFloat() - DisplayUtils.dp2pxWithContext(context, 0.25f).toFloat(),
                origin.y,
                this.cornerRadius,
                this.cornerRadius,
                gridPaint
            )
        }
        // The path effect is cleared so that later users of gridPaint do not draw dashed lines.
        gridPaint.pathEffect = null
    }

    override fun drawYLabels(canvas: Canvas?) {}

    private fun drawCurves(canvas: Canvas?) {
        // One point cannot form a path, so it is drawn as a filled 1.5 dp dot.
        if (this.points.size == 1) {
            awakePaint.style = Paint.Style.FILL
            canvas!!.drawCircle(
                this.points[0].x, this.points[0].y,
                DisplayUtils.dp2pxWithContext(context, 1.5f).toFloat(), awakePaint
            )
        } else {
            awakePaint.style = Paint.Style.STROKE
            // The layer is clipped to contentRect and popped by canvas.restore() below.
            canvas!!.saveLayer(contentRect, null)
            // 用于记录一条线
            val linePoints = ArrayList<PointF>()
            // 用于记录每条线的段
            val linePointsIndex = ArrayList<Int>()
            for (i in this.points.indices) {
                collectSegment(
                    i,
                    linePoints,
                    linePointsIndex,
                    canvas
                )
            }
            // The last run is not followed by a baseline point, so it is flushed here.
            if (linePoints.isNotEmpty()) {
                drawSegments(linePoints, linePointsIndex, canvas)
                linePoints.clear()
                linePointsIndex.clear()
            }
            canvas.restore()
        }
    }

    private fun drawAreas(canvas: Canvas?) {
        if (!hasValidRanges()) {
            return
        }
        val count = starts.size
        for (i in 0 until count) {
            areaPath.reset()
            areaPaint.color = context.getColor(R.color.lib_res_color_0DFF4C25)
            val leftIndex = starts[i]
            val rightIndex = ends[i]
            drawArea(canvas, leftIndex, rightIndex)
        }
    }

    private fun drawHorizontalGrid(canvas: Canvas?): Float {
        var y = 0f
        for (i in yLabels.indices) {
            y = origin.y - yStep.toFloat() * i
            // The bottom and top rows are still walked so that y ends at the top row, but they are
            // not drawn because the frame covers them.
            if (i == 0 || i == yLabels.size - 1) {
                continue
            }
            canvas!!.drawLine(origin.x, y, contentRect.right.toFloat(), y, gridPaint)
        }
        return y
    }

    private fun drawVerticalGrid(canvas: Canvas?, y: Float) {
        // x advances only for labels that shouldSkipLabel keeps, and the first and last kept
        // labels are skipped because the frame draws those edges.
        var x = originX + scrollOffset
        for (i in xLabels.indices) {
            if (!shouldSkipLabel(i, xLabels.size)) {
                if (i == 0 || i == xLabels.size - 1) {
                    x += (xStep * xInterval).toFloat()
                    continue
                }
                canvas!!.drawLine(x, origin.y, x, y, gridPaint)
                x += (xStep * xInterval).toFloat()
            }
        }
    }

    private fun collectSegment(
        i: Int,
        linePoints: MutableList<PointF>,
        linePointsIndex: MutableList<Int>,
        canvas: Canvas
    ) {
        // A point on the baseline ends the current run. A run of a single point is dropped
        // undrawn, and longer runs are drawn and reset.
        if (this.points[i].y == origin.y) {
            if (linePoints.isNotEmpty()) {
                if (linePoints.size == 1) {
                    linePoints.clear()
                    linePointsIndex.clear()
                    return
                }
                drawSegments(linePoints, linePointsIndex, canvas)
                linePoints.clear()
                linePointsIndex.clear()
            }
        } else {
            linePoints.add(this.points[i])
            linePointsIndex.add(i)
        }
    }

    private fun drawSegments(
        linePoints: MutableList<PointF>,
        linePointsIndex: MutableList<Int>,
        canvas: Canvas
    ) {
        // A piece is drawn only when the area-membership flag changes or the last point is
        // reached. Consecutive pieces share an end point, so the curve stays joined.
        if (this.taycanVersion) {
            var segmentStart = 0
            var isAwake = false
            var lastPointIsAwake = false
            for (i in linePointsIndex.indices) {
                val activeIndex = linePointsIndex[i]
                val currentPointAwake = isAwakeAt(activeIndex)
                // 跳过首个点，首次在状态变化时绘制
                if (i == 0 || (currentPointAwake == isAwake && i != linePointsIndex.lastIndex)) {
                    isAwake = currentPointAwake
                    lastPointIsAwake = currentPointAwake
                    continue
                }
                val segmentEnd: Int
                // Green when the piece ran outside all areas, or when it is the first piece and no
                // point after the first lies in an area.
                val drawColorAwake = !isAwake || (segmentStart == 0 && (1 until linePointsIndex.size).all { !isAwakeAt(linePointsIndex[it]) })
                // 根据当前段的睡眠/清醒状态设置颜色
                awakePaint.color = context.getColor(
                    if (drawColorAwake) R.color.lib_res_color_2AD181 else R.color.lib_res_color_14000000
                )
                // When membership ends at this point, the piece stops one point earlier, so the
                // final step back out is drawn by the next piece.
                if (!currentPointAwake && lastPointIsAwake) {
                    segmentEnd = i - 1
                } else {
                    segmentEnd = i
                }
                // 绘制当前段
                drawSmoothCurve(linePoints.subList(segmentStart, segmentEnd + 1), linePath)
                canvas.drawPath(linePath, awakePaint)
                LogUtils.logInfoWithTag(
                    "BpLineChart",
                    "Segment drawn: $segmentStart to $segmentEnd [${if (drawColorAwake) "AWAKE" else "SLEEP"}]"
                )
                // 如果是倒数第二个，补上最后一段
                if (segmentEnd == linePointsIndex.lastIndex - 1) {
                    awakePaint.color = context.getColor(R.color.lib_res_color_2AD181)
                    drawSmoothCurve(linePoints.subList(segmentEnd, linePointsIndex.size), linePath)
                    canvas.drawPath(linePath, awakePaint)
                    LogUtils.logInfoWithTag(
                        "BpLineChart",
                        "Segment drawn: $segmentStart to ${linePointsIndex.lastIndex} [AWAKE]"
                    )
                }
                // 保存当前段的状态
                isAwake = currentPointAwake
                lastPointIsAwake = currentPointAwake
                // The next piece starts at this piece's end index, so pieces overlap by one point.
                segmentStart = segmentEnd
            }
        } else {
            // 非 taycan 版本，整体绘制为绿色
            awakePaint.color = context.getColor(R.color.lib_res_color_2AD181)
            drawSmoothCurve(linePoints, linePath)
            canvas.drawPath(linePath, awakePaint)
        }
    }

    private fun drawArea(canvas: Canvas?, left: Int, right: Int) {
        // Four cases, depending on whether the range touches the first and/or last point. Only the
        // ends of the chart get rounded corners, matching the rounded grid frame; the fill always
        // spans the full curve height.
        if (left == 0 && right == points.size - 1) {
            canvas?.drawRoundRect(
                origin.x,
                origin.y - curveHeight,
                contentRect.right.toFloat() - DisplayUtils.dp2pxWithContext(context, 0.25f).toFloat(),
                origin.y.toFloat(),
                cornerRadius,
                cornerRadius,
                areaPaint
            )
        } else if (left == 0) {
            // The radii go in corner pairs: top-left, top-right, bottom-right, bottom-left.
            // Callers reset areaPath first because addRoundRect appends to it.
            areaPath.addRoundRect(
                origin.x, origin.y - curveHeight, points[right].x, origin.y.toFloat(),
                floatArrayOf(
                    cornerRadius, cornerRadius, // top-left
                    0f, 0f,
                    0f, 0f,
                    cornerRadius, cornerRadius  // bottom-left
                ),
                Path.Direction.CW
            )
            canvas?.drawPath(areaPath, areaPaint)
        } else if (right == points.size - 1) {
            areaPath.addRoundRect(
                points[left].x,  // left
                origin.y - curveHeight,  // top
                contentRect.right.toFloat() - DisplayUtils.dp2pxWithContext(context, 0.25f).toFloat(),  // right
                origin.y.toFloat(),  // bottom
                floatArrayOf(
                    0f, 0f,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0f, 0f
                ),
                Path.Direction.CW
            )
            canvas?.drawPath(areaPath, areaPaint)
        } else {
            // An interior range has square corners and spans exactly from points[left].x to
            // points[right].x.
            canvas?.drawRect(
                points[left].x, origin.y - curveHeight, points[right].x, origin.y.toFloat(),
                areaPaint
            )
        }
    }

    /**
     * 绘制睡眠区间
     *
     * @param canvas
     */
    private fun drawSleepAreas(canvas: Canvas?) {
        if (!hasAreas()) {
            return
        }
        // The colour is set on every pass because drawAreas and drawSleepAreas share areaPaint.
        for (i in areas.indices) {
            areaPath.reset()
            areaPaint.color = context.getColor(R.color.lib_res_color_DFDFFF66)
            drawArea(canvas, areas[i].left, areas[i].right)
        }
    }

    /**
     * Each non-zero index covers one neighbour on each side. The area is extended when the same
     * type continues within one index of the last area's end; otherwise a new one starts.
     */
    private fun buildAreas(curveState: List<Int>) {
        for (i in curveState.indices) {
            if (curveState[i] == 0) {
                continue
            }
            val last = areas.lastOrNull()
            // Example: states [0, 1, 1, 0] give Area(0, 2) at i=1, then i=2 extends it to Area(0,
            // 3).
            if (last != null && last.type == curveState[i] && last.right >= i - 1) {
                last.right = i + 1
            } else {
                areas.add(Area(max(i - 1, 0), i + 1, curveState[i]))
            }
        }
        // Walks backwards, so removing element i + 1 does not shift any index still to be visited.
        // It joins areas of the same type whose bounds are exactly one index apart.
        for (i in areas.size - 2 downTo 0) {
            val prevArea = areas[i]
            val currentArea = areas[i + 1]
            // 如果前一个区间的结束索引加一等于后一个区间的开始索引，并且类型相同，则合并
            if (prevArea.right + 1 == currentArea.left && prevArea.type == currentArea.type) {
                prevArea.right = currentArea.right
                areas.removeAt(i + 1)
            }
        }
    }

    private fun isAwakeAt(index: Int): Boolean {
        // Inclusive on both ends, so the neighbour indices added by buildAreas also count as
        // inside.
        return areas.any { index in it.left..it.right }
    }

    private fun smoothData(chartDataBeans: ArrayList<Float>?): List<Float>? {
        if (chartDataBeans.isNullOrEmpty()) {
            return null
        } else {
            // The input is modified in place, which is why setChartData passes a copy.
            chartDataBeans.add(chartDataBeans[0])
            val smoothedData = ArrayList<Float>()
            for (bean in chartDataBeans) {
                smoothedData.add(bean)
            }
            // The loop below reads from chartDataBeans and writes to smoothedData, so a smoothed
            // value never feeds the next one.
            if (!taycanVersion) {
                val consecutiveIndices = arrayListOf<Int>()
                // 获取连续不为0数据的索引
                for (i in chartDataBeans.indices) {
                    if (chartDataBeans[i] == 0f && consecutiveIndices.isNotEmpty()) {
                        // 如果有数据，进行平滑
                        val result = ArrayList(consecutiveIndices)
                        // Only interior points of a run change, with weights 1/4, 1/2 and 1/4.
                        // Example: run 0.4, 0.8, 0.4 gives a middle value of (0.2 + 0.8 + 0.2) / 2
                        // = 0.6; the run's end points keep their values.
                        for (j in 1 until result.size - 1) {
                            smoothedData[result[j]] =
                                (chartDataBeans[result[j - 1]] / 2 + chartDataBeans[result[j]] + chartDataBeans[result[j + 1]] / 2) / 2
                        }
                        consecutiveIndices.clear()
                    } else if (chartDataBeans[i] != 0f) {
                        consecutiveIndices.add(i)
                    }
                }
                // 最后一段不为0数据，补充到这一段
                val result = ArrayList(consecutiveIndices)
                // The last run is not followed by a zero, so it is smoothed after the loop.
                for (j in 1 until result.size - 1) {
                    smoothedData[result[j]] =
                        (chartDataBeans[result[j - 1]] / 2 + chartDataBeans[result[j]] + chartDataBeans[result[j + 1]] / 2) / 2
                }
                consecutiveIndices.clear()
            }
            // 统计非0的数据
            val validDataList = ArrayList<Float>()
            for (value in smoothedData) {
                if (value != 0f) {
                    validDataList.add(value)
                }
            }
            // With no non-zero values, normalize is skipped: min() and max() would throw on an
            // empty list.
            if (validDataList.isEmpty()) {
                return smoothedData
            }
            // 数据转化
            normalize(validDataList, smoothedData)
            return smoothedData
        }
    }

    private fun normalize(validDataList: List<Float>, smoothedData: MutableList<Float>) {
        // Only non-zero values are rescaled, so gaps stay on the baseline.
        val oriMinValue = validDataList.min()
        val oriMaxValue = validDataList.max()
        // Linear map onto a band whose low end is at least 0.25 and whose high end is clamped to
        // 0.6..0.8. Example: min 0.1, max 0.5 gives the band 0.25..0.6, and 0.3 maps to 0.5 * 0.35
        // + 0.25 = 0.425.
        if (oriMaxValue - oriMinValue > 1e-6) {
            val minValue = max(oriMinValue, 0.25f)
            val maxValue = min(max(oriMaxValue, 0.6f), 0.8f)
            for (i in smoothedData.indices) {
                if (smoothedData[i] != 0f) {
                    smoothedData[i] =
                        (smoothedData[i] - oriMinValue) / (oriMaxValue - oriMinValue) * (maxValue - minValue) + minValue
                }
            }
        } else {
            // 最大/最小相同值的情况,范围在 0.25-0.8
            val centerValue = min(max(oriMinValue, 0.25f), 0.8f)
            for (i in smoothedData.indices) {
                if (smoothedData[i] != 0f) {
                    smoothedData[i] =
                        centerValue
                }
            }
        }
    }

    /**
     * 初始化睡眠数据
     *
     * @param curveState
     */
    private fun setSleepCurveStateData(curveState: List<Int>?) {
        areas.clear()
        if (null != curveState) {
            LogUtils.logInfoWithTag("BpLineChart", "init sleep data: $curveState")
            // The threshold is 60% of the largest state value. Example: a maximum of 5 gives 3.0,
            // so [0, 3, 4, 2] becomes [0, 1, 1, 0].
            val totalDays = curveState.maxOrNull() ?: 0
            val threshold = totalDays * 0.6f
            var state = 0
            val binaryState: MutableList<Int> = mutableListOf()
            // state only records whether the previous index was 1; each value is compared against
            // the same threshold.
            for (value in curveState) {
                if (state == 0 && value >= threshold) {
                    state = 1
                    binaryState.add(1)
                } else if (state != 0 && value < threshold) {
                    state = 0
                    binaryState.add(state)
                } else if (state != 0 && value > 0) {
                    binaryState.add(1)
                } else {
                    binaryState.add(0)
                }
            }
            LogUtils.logInfoWithTag(
                "BpLineChart",
                "totalDays: $totalDays, threshold: $threshold, binary state: $binaryState"
            )
            buildAreas(binaryState)
            // If the first state is 1 and the last area ends at index 47, its right bound is moved
            // to 48.
            if (binaryState.firstOrNull() == 1 && areas.isNotEmpty() && areas.last().right == 47) {
                // 全夜可能最后的索引不是刚好超1，所以手动+1
                areas.last().right = 48
            }
            LogUtils.logInfoWithTag("BpLineChart", "modified areas:\n $areas")
            // 移除少于2h的睡眠区间
            val sleepAreasFor2h: MutableList<Area> =
                ArrayList()
            for (area in areas) {
                // Areas narrower than four indices are dropped. For example, Area(10, 13) is
                // removed and Area(10, 14) is kept.
                if (area.right - area.left < 4) {
                    continue
                }
                sleepAreasFor2h.add(area)
            }
            // The field is replaced by a new list rather than filtered in place.
            this.areas = sleepAreasFor2h
            LogUtils.logInfoWithTag("BpLineChart", "modified areas 2h:\n $areas")
        }
    }

    /**
     * left and right are inclusive indices into points; right is a var so buildAreas can extend
     * and merge areas.
     */
    private data class Area(
        val left: Int, // 左侧索引
        var right: Int, // 右侧索引
        val type: Int // 区间类型
    )

    companion object
}
