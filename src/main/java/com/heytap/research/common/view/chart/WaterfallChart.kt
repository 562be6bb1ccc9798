/*
 * Draws a range chart with one vertical gradient bar per data point, spanning from its low value
 * to its high value, or a dot when the two ends meet. setChartData keeps a copy of the beans and
 * hands them to updateData. bindData turns them into x labels and five evenly stepped y labels.
 * onDataChanged reads those labels and converts each bean into an Entry2 in pixel coordinates
 * using origin, xStep and yStep. drawDecorations paints the entries shifted by scrollOffset,
 * onChartClick hit-tests them to pick the bubble content, and onSizeChanged rebuilds them because
 * their pixel positions depend on the view size.
 */
package com.heytap.research.common.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import com.heytap.research.common.R
import com.heytap.research.common.bean.ChartBubbleBean
import com.heytap.research.common.bean.WaterfallChartBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.resource.R as ResR
import kotlin.math.pow

class WaterfallChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBarLineChart<WaterfallChartBean>(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Serves as both the bar width and the diameter of the dot drawn for a zero-length range.
         */
        private val barWidth = DisplayUtils.dp2px(4f)
        private val cornerRadius = DisplayUtils.dp2px(4f)
    }

    private lateinit var paint: Paint
    private var startColor: Int = 0
    private var endColor: Int = 0
    /**
     * Holds the beans last passed to setChartData so that onSizeChanged can rebuild the entries
     * after a resize.
     */
    private val dataList = ArrayList<WaterfallChartBean>()
    /**
     * Contains only beans that are not both zero, so an index here need not match the bean's index
     * or its x label.
     */
    private val entries = ArrayList<Entry2>()
    private val rect = RectF()

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // These default labels stay in place until real data arrives, and bindData later
        // overwrites this same array element by element.
        yLabels = arrayOf("40", "60", "80", "100", "120")
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.WaterfallChart)
        startColor = typedArray.getColor(
            R.styleable.WaterfallChart_waterfall_start_color,
            context.getColor(ResR.color.lib_res_color_FE776E)
        )
        endColor = typedArray.getColor(
            R.styleable.WaterfallChart_waterfall_end_color,
            context.getColor(ResR.color.lib_res_color_FF4C25)
        )
        touchEnabled = typedArray.getBoolean(R.styleable.WaterfallChart_waterfall_enable_touch, true)
        typedArray.recycle()
    }

    override fun isYGridEnabled() = true

    /**
     * The hit box runs from DEFAULT_SPACING left of the bar's x to DEFAULT_SPACING right of it,
     * and from DEFAULT_SPACING above the high end to DEFAULT_SPACING below the low end. The first
     * entry that matches wins.
     */
    override fun onChartClick(x: Float, y: Float): Boolean {
        entries.forEach {
            val x1 = it.startPoint!!.x + scrollOffset
            val x2 = x1 + DEFAULT_SPACING
            val y1 = it.startPoint!!.y - DEFAULT_SPACING
            val y2 = it.endPoint!!.y + DEFAULT_SPACING
            if (x1 - DEFAULT_SPACING <= x && x <= x2 && y >= y1 && y <= y2) {
                val dataPointX = it.startPoint!!.x + scrollOffset
                val dataPointY = it.startPoint!!.y
                setSelectedMarkerInfo(it)
                touchPoint = PointF(dataPointX, dataPointY)
                return true
            }
        }
        return false
    }

    /**
     * Reuses the existing touchPoint and bubbleData objects and creates them only when they are
     * null.
     */
    private fun setSelectedMarkerInfo(entry: Entry2) {
        if (touchPoint == null) {
            touchPoint = PointF()
        }
        touchPoint!!.apply {
            this.x = entry.startPoint!!.x + scrollOffset
            this.y = entry.startPoint!!.y
        }
        if (bubbleData == null) {
            bubbleData = ChartBubbleBean()
        }
        bubbleData!!.title = entry.title
        bubbleData!!.contents = entry.contents
    }

    override fun getYMarkerSpace() = DisplayUtils.dp2px(40F).toFloat()

    override fun bindData(chartDataBeans: List<WaterfallChartBean>) {
        if (chartDataBeans.isEmpty()) {
            xLabels = null
            yLabels = arrayOf("40", "60", "80", "100", "120")
            return
        }

        xLabels = Array(chartDataBeans.size) { chartDataBeans[it].label }
        var yMax = Int.MIN_VALUE
        var yMin = Int.MAX_VALUE
        chartDataBeans.forEach {
            // A bean whose low and high values are both zero is treated as having no reading and
            // does not affect the axis range. onDataChanged applies the same test.
            if (it.lowValue != it.highValue || it.highValue != 0) {
                yMax = maxOf(yMax, it.highValue)
                yMin = minOf(yMin, it.lowValue)
            }
        }
        // Every bean was empty, so the default labels are restored.
        if (yMax == Int.MIN_VALUE || yMin == Int.MAX_VALUE) {
            yLabels = arrayOf("40", "60", "80", "100", "120")
            return
        }
        // The step is the span from yMin rounded down to a multiple of ten, split into four gaps,
        // plus one, then rounded up to a round figure.
        // For example, with yMin 62 and yMax 130: diff = ceil(70/4)+1 = 19, the first digit 1 plus
        // 2 gives 3, times 10 gives 30, so the labels are 60, 90, 120, 150, 180. A diff below 5
        // keeps the step at 5.
        val diff = Math.ceil((yMax - yMin / 10 * 10).toDouble() / 4).toInt() + 1
        val diffLength = diff.toString().length
        var minStep = 5
        if (diff >= 5) {
            minStep = diff.toString().substring(0, 1).toInt() + 2
            minStep = (minStep * 10.0.pow((diffLength - 1).toDouble())).toInt()
        }
        // Writes into the current label array in place, which assumes it has five slots.
        val yArr = yLabels!!
        var len = yMin / 10 * 10
        for (i in 0..4) {
            yArr[i] = len.toString()
            len += minStep
        }
    }

    override fun onDataChanged(chartDataBeans: List<WaterfallChartBean>) {
        entries.clear()
        if (chartDataBeans.isEmpty()) {
            return
        }
        // yStep * 4 is the pixel distance from the first y label to the fifth.
        val yChartHeight = yStep * 4
        val yMax = yLabels!![4].toInt()
        val yMin = yLabels!![0].toInt()
        val yDiff = (yMax - yMin).toFloat()
        val size = chartDataBeans.size
        for (index in 0 until size) {
            val data = chartDataBeans[index]
            if (data.lowValue != data.highValue || data.highValue != 0) {
                val x: Float = originX + index * xStep

                val entry = Entry2()
                entry.title = data.title
                entry.contents = data.contents

                // For example, with labels 60 to 180 and a high value of 150, the fraction is (150
                // - 60) / 120 = 0.75, so the top sits three quarters of the chart height above
                // origin.y.
                val startY: Float = origin.y - yChartHeight * ((data.highValue - yMin) / yDiff)
                entry.startPoint = PointF(x, startY)

                val endY: Float = origin.y - yChartHeight * ((data.lowValue - yMin) / yDiff)
                entry.endPoint = PointF(x, endY)

                // Both x coordinates are equal, so the gradient is vertical: startColor at the
                // high end fades to endColor at the low end.
                val xStart = x - barWidth / 2f
                entry.shader = LinearGradient(
                    xStart,
                    startY,
                    xStart,
                    endY,
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP
                )
                entries.add(entry)
            }
        }
        // The last drawn entry is selected by default, so the bubble shows the latest reading.
        if (touchEnabled && entries.isNotEmpty()) {
            //默认选中最后一个点
            setSelectedMarkerInfo(entries[entries.size - 1])
            showBubble = true
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //重新计算数据
        entries.clear()
        // Pixel positions depend on the new size, so the stored beans are mapped again.
        updateData(dataList, true)
    }

    override fun drawDecorations(canvas: Canvas) {
        for (entry in entries) {
            // Equal y coordinates mean the low and high values are equal but not zero. The shader
            // is cleared first because the paint is shared with the gradient bars.
            if (entry.endPoint!!.y == entry.startPoint!!.y) {
                paint.shader = null
                paint.color = endColor
                canvas.drawCircle(
                    entry.startPoint!!.x + scrollOffset,
                    entry.startPoint!!.y,
                    barWidth / 2f,
                    paint
                )
                continue
            }
            // The rectangle is barWidth wide, centred on the entry's x plus scrollOffset, and
            // spans from the low end's y to the high end's y.
            rect.set(
                entry.startPoint!!.x - barWidth / 2f + scrollOffset,
                entry.endPoint!!.y,
                entry.startPoint!!.x + barWidth / 2f + scrollOffset,
                entry.startPoint!!.y
            )
            paint.shader = entry.shader
            canvas.drawRoundRect(
                rect,
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                paint
            )
        }
    }

    /**
     * The beans are copied, so later changes to the caller's list do not affect this chart until
     * setChartData is called again.
     */
    fun setChartData(dataList: List<WaterfallChartBean>) {
        entries.clear()
        this.dataList.clear()
        this.dataList.addAll(dataList)
        updateData(this.dataList, true)
    }

    /**
     * Holds one bar's pixel end points, the gradient prepared for it, and the text shown in the
     * bubble when it is selected. startPoint is the high end and endPoint is the low end.
     */
    private data class Entry2(
        var startPoint: PointF? = null,
        var endPoint: PointF? = null,
        var shader: LinearGradient? = null,
        var contents: List<String>? = null,
        var title: String? = null
    ) {
        override fun toString(): String =
            "Entry(startPoint=$startPoint, endPoint=$endPoint, shader=$shader, contents=$contents, title=$title)"
    }
}
