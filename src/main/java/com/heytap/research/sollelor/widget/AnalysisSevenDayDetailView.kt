/*
 * Draws one of three small health charts from a HealthAnalysisBean.BaseTagData, chosen by its
 * chartType: "progress_bar", "four_category" or "date". setData stores the bean and asks for a new
 * layout and a redraw. onMeasure picks a fixed height for each chart type, and updateSizes derives
 * the column and block widths from the measured width. onDraw paints three layers in a fixed
 * order: the background shape from drawBase, the axis text from drawLabels, then the foreground
 * from drawChart. A null or unknown chartType draws nothing, and a single paint and path are
 * reused for every shape.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.utils.nullIfEmptyList
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.HealthAnalysisBean
import com.heytap.research.resource.R.color

/**
 * 健康分析-7日趋势-详细-柱图.
 */
class AnalysisSevenDayDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Horizontal gap between the seven icon columns of the date chart, set by updateSizes.
     */
    private var columnWidth = 0f

    /**
     * Width of each of the four segments in the four_category bar, set by updateSizes.
     */
    private var blockWidth = 0f

    private var tagData: HealthAnalysisBean.BaseTagData? = null

    /**
     * Passed as the bottom y-coordinate of bars and segment paths, not added to paddingTop.
     */
    private var barHeight: Float = DisplayUtils.dp2px(16f).toFloat()

    private var dateHeight: Float = DisplayUtils.dp2px(20f).toFloat()

    private var itemOffsetX: Float = DisplayUtils.dp2px(5f).toFloat()

    private var itemOffsetY: Float = DisplayUtils.dp2px(3f).toFloat()

    private var cornerRadius: Float = DisplayUtils.dp2px(12f).toFloat()

    private var iconSize: Float = DisplayUtils.dp2px(14f).toFloat()

    private var itemGap: Float = DisplayUtils.sp2px(2f).toFloat()

    private var groupGap: Float = DisplayUtils.sp2px(3f).toFloat()

    private var smallRadius: Float = DisplayUtils.dp2px(8f).toFloat()

    private var pointerOffset: Float = DisplayUtils.dp2px(1f).toFloat()

    /**
     * Left-to-right colours of the four segments; drawBase works on a copy.
     */
    private var segmentColors: IntArray = intArrayOf()

    private var textMargin: Float = DisplayUtils.dp2px(4f).toFloat()

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = TextPaint()

    /**
     * Shared by all segments, so it must be reset before each one is built.
     */
    private val path: Path = Path()

    private var colorBackground = context.getColor(color.lib_res_color_FAFAFA)

    private var colorAbnormal = context.getColor(color.lib_res_color_F99191)

    private var colorNormal = context.getColor(color.lib_res_color_2AD181)

    private var abnormalIcon: Drawable? = null

    private var normalIcon: Drawable? = null

    private var thumbIcon: Drawable? = null

    init {
        abnormalIcon = AppCompatResources.getDrawable(
            context, R.drawable.sollelor_ic_analysis_abnormal
        )
        // The status icons get square iconSize bounds at the origin, so each draw moves the canvas
        // to place them.
        abnormalIcon?.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
        normalIcon = AppCompatResources.getDrawable(
            context, R.drawable.sollelor_ic_analysis_normal
        )
        normalIcon?.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())

        thumbIcon = AppCompatResources.getDrawable(context, R.drawable.sollelor_ic_bmi_thumb)
        // The thumb keeps its intrinsic size; if the drawable is missing, the bounds fall back to
        // zero.
        thumbIcon?.setBounds(0, 0, thumbIcon?.intrinsicWidth ?: 0, thumbIcon?.intrinsicHeight ?: 0)

        segmentColors = intArrayOf(
            context.getColor(color.lib_res_color_FABD3A),
            context.getColor(color.lib_res_color_2AD181),
            context.getColor(color.lib_res_color_F78545),
            context.getColor(color.lib_res_color_EF6359),
        )

        textPaint.color = context.getColor(color.lib_res_color_66000000)
        textPaint.textSize = DisplayUtils.sp2px(12f).toFloat()
    }

    private fun updateSizes() {
        // Content width minus both itemOffsetX margins and seven icons, split over six gaps; e.g.
        // content 300, offset 5 and icon 14 give (300-10-98)/6 = 32. Blocks split the content
        // width over four after three gaps: (300-6)/4 = 73.5.
        columnWidth = (measuredWidth - paddingStart - paddingEnd - itemOffsetX * 2 - iconSize * 7) / 6
        blockWidth = (measuredWidth - paddingStart - paddingEnd - itemGap * 3) / 4
    }

    private fun drawChart(canvas: Canvas) {
        when (tagData?.chartType) {
            "progress_bar" -> drawProgressBar(canvas)
            "four_category" -> drawPointer(canvas)
            "date" -> drawDateMarkers(canvas)
        }
    }

    private fun drawBase(canvas: Canvas) {
        when (tagData?.chartType) {
            "progress_bar" -> {
                paint.color = colorBackground
                canvas.drawRoundRect(
                    paddingStart.toFloat(), paddingTop.toFloat(), measuredWidth.toFloat() - paddingEnd,
                    barHeight, cornerRadius, cornerRadius, paint
                )
            }

            "four_category" -> {
                // Copied so that the sleep override below does not change segmentColors for later
                // frames.
                var colors = segmentColors.copyOf()
                // For the sleep category the first segment takes the same colour as the second.
                if (tagData?.category == "sleep") {
                    colors[0] = context.getColor(color.lib_res_color_2AD181)
                }
                // With a pointer the segments move down by groupGap. Without one they start at y
                // 0, and onMeasure makes the view only bar-high.
                val offsetY = if (hasPointer()) {
                    groupGap
                } else {
                    // Without a pointer, the four segments are replaced by plain background
                    // blocks. Only this frame's colours change; the stored array is kept.
                    colors = IntArray(4) {
                        context.getColor(color.lib_res_color_FAFAFA)
                    }
                    0f
                }

                colors.forEachIndexed { index, segColor ->
                    paint.color = segColor
                    // Without the reset, earlier segments' contours would be repainted in the
                    // current colour.
                    path.reset()
                    buildSegmentPath(index, offsetY)
                    canvas.drawPath(path, paint)
                }
            }

            "date" -> {
                paint.color = colorBackground
                canvas.drawRoundRect(
                    paddingStart.toFloat(), paddingTop.toFloat(), measuredWidth.toFloat() - paddingEnd,
                    dateHeight, cornerRadius, cornerRadius, paint
                )
            }
        }
    }

    /**
     * Adds the contour of segment index to path. Segments 0 and 3 get a rounded outer end, and 1
     * and 2 are rectangles whose left edge is paddingStart + index*(blockWidth+itemGap); e.g.
     * index 2 with block 73.5 and gap 2 starts 151 in.
     */
    private fun buildSegmentPath(index: Int, offsetY: Float) {
        when (index) {
            0 -> {
                path.moveTo(paddingStart + smallRadius, offsetY)
                // Arc starts at 270° (top) and sweeps -180° through the left side to the bottom;
                // with barHeight 16dp and smallRadius 8dp the oval is a circle, giving a
                // semicircular end.
                path.arcTo(
                    paddingStart.toFloat(),
                    offsetY,
                    paddingStart + smallRadius * 2,
                    offsetY + barHeight,
                    270.toFloat(),
                    -180.toFloat(),
                    false
                )
                path.lineTo(paddingStart + blockWidth, offsetY + barHeight)
                path.lineTo(paddingStart + blockWidth, offsetY)
                path.lineTo(paddingStart + smallRadius, offsetY)
            }

            3 -> {
                path.moveTo(measuredWidth - blockWidth - paddingEnd, offsetY)
                path.lineTo(measuredWidth - blockWidth - paddingEnd, offsetY + barHeight)
                path.lineTo(measuredWidth - smallRadius - paddingEnd, offsetY + barHeight)
                // Arc starts at 90° (bottom) and sweeps -180° through the right side back to the
                // top.
                path.arcTo(
                    measuredWidth - smallRadius * 2 - paddingEnd,
                    offsetY,
                    measuredWidth.toFloat() - paddingEnd,
                    offsetY + barHeight,
                    90.toFloat(),
                    -180.toFloat(),
                    false
                )
                path.lineTo(measuredWidth - blockWidth - paddingEnd, offsetY)
            }

            else -> {
                path.moveTo(
                    paddingStart + index * (blockWidth + itemGap),
                    offsetY
                )
                path.lineTo(
                    paddingStart + index * (blockWidth + itemGap),
                    offsetY + barHeight
                )
                path.lineTo(
                    paddingStart + index * (blockWidth + itemGap) + blockWidth,
                    offsetY + barHeight
                )
                path.lineTo(
                    paddingStart + index * (blockWidth + itemGap) + blockWidth,
                    offsetY
                )
                path.lineTo(
                    paddingStart + index * (blockWidth + itemGap),
                    offsetY
                )
            }
        }
    }

    private fun drawLabels(canvas: Canvas) {
        if (tagData?.chartType == "date") {
            // Each axis date is reduced to its day and centred under its icon column:
            // index*(columnWidth+iconSize) + iconSize/2 + padding + offset, minus half the text
            // width; e.g. index 1 with column 32 and icon 14 centres at 46+7+5 = 58 past
            // paddingStart.
            tagData?.dataAxis?.nullIfEmptyList()?.forEachIndexed { index, text ->
                val label = DateUtil.convertFormat(
                    text,
                    DateUtil.Format.YYYYMMDD_SHORT,
                    DateUtil.Format.DD
                )
                val startX = index * (columnWidth + iconSize) + iconSize / 2 - textPaint.measureText(label) / 2 +
                    paddingStart + itemOffsetX
                // The baseline is raised by the descent so that descenders end at the bottom
                // padding.
                canvas.drawText(
                    label,
                    startX,
                    measuredHeight - paddingBottom - textPaint.fontMetrics.descent, textPaint
                )
            }
        } else if (tagData?.chartType == "progress_bar") {
            // Index 0 is left-aligned at paddingStart; every later entry is right-aligned to the
            // end edge.
            tagData?.dataAxis?.nullIfEmptyList()?.forEachIndexed { index, text ->
                val startX = when (index) {
                    0 -> paddingStart.toFloat()
                    else -> measuredWidth - textPaint.measureText(text) - paddingEnd
                }
                canvas.drawText(
                    text,
                    startX,
                    measuredHeight - paddingBottom - textPaint.fontMetrics.descent, textPaint
                )
            }
        }
    }

    /**
     * Looks up each date of focusDate (abnormal icon) and normalItemDate (normal icon) in
     * dataAxis, and puts the icon at the left of that column. Dates missing from dataAxis give -1
     * and are skipped. A date in both lists gets both icons, with the normal one on top.
     */
    private fun drawDateMarkers(canvas: Canvas) {
        tagData?.focusDate?.nullIfEmptyList()?.forEach { date ->
            val pos = tagData?.dataAxis?.nullIfEmptyList()?.indexOf(date) ?: -1
            if (pos >= 0) {
                val startX = pos * (columnWidth + iconSize) +
                    paddingStart + itemOffsetX
                // Save and restore undo the translate even if drawing throws, so later layers are
                // not shifted.
                val saveCount = canvas.save()
                canvas.translate(startX, itemOffsetY)
                try {
                    abnormalIcon?.draw(canvas)
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            }
        }

        tagData?.normalItemDate?.nullIfEmptyList()?.forEach { date ->
            val pos = tagData?.dataAxis?.nullIfEmptyList()?.indexOf(date) ?: -1
            if (pos >= 0) {
                val startX = pos * (columnWidth + iconSize) +
                    paddingStart + itemOffsetX
                val saveCount = canvas.save()
                canvas.translate(startX, itemOffsetY)
                try {
                    normalIcon?.draw(canvas)
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            }
        }
    }

    /**
     * pointerPosition encodes segment and fraction, e.g. 2.25 is a quarter into segment 2. The
     * thumb is centred there, then clamped inside that segment widened by pointerOffset. With
     * block 73.5, gap 2, no padding, thumb 10 and offset 1: centre 151+18.375-5 = 164.375, clamped
     * to [150, 215.5].
     */
    private fun drawPointer(canvas: Canvas) {
        tagData?.pointerPosition?.apply {
            val (itemIndex, percent) = splitPointerPosition(this)
            val start = when {
                itemIndex == 0 -> paddingStart.toFloat()
                else -> paddingStart + itemIndex * (blockWidth + itemGap) - pointerOffset
            }
            val end = when {
                // A segment whose index equals the last index of dataAxis may run to the view's
                // end edge; a null dataAxis never matches.
                itemIndex == tagData?.dataAxis?.lastIndex -> {
                    measuredWidth.toFloat() - paddingEnd - thumbIcon!!.intrinsicWidth
                }

                else -> {
                    paddingStart + itemIndex * (blockWidth + itemGap) +
                        blockWidth + pointerOffset - thumbIcon!!.intrinsicWidth
                }
            }
            val progressStart = paddingStart + itemIndex * (blockWidth + itemGap) +
                blockWidth * percent - thumbIcon!!.intrinsicWidth / 2
            val saveCount = canvas.save()
            // The thumb is placed at paddingTop, above the segments that start at groupGap.
            canvas.translate(progressStart.coerceIn(start, end), paddingTop.toFloat())
            try {
                thumbIcon?.draw(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }

            drawPointerValue(canvas, itemIndex)
        }
    }

    /**
     * Draws the dataAxis entry for the pointer's segment, centred under that segment, e.g. index
     * 1: 2*73.5 - 36.75 + 2 = 112.25 past paddingStart, less half the text. It is clamped inside
     * the padding and skipped for out-of-range indices.
     */
    private fun drawPointerValue(canvas: Canvas, valueIndex: Int) {
        val dataAxis = tagData?.dataAxis
        if (!dataAxis.isNullOrEmpty() && valueIndex in dataAxis.indices) {
            val value = dataAxis[valueIndex]
            val startX = ((valueIndex + 1) * blockWidth - blockWidth / 2 -
                textPaint.measureText(value) / 2 + itemGap * valueIndex + paddingStart)
                .coerceIn(
                    paddingStart.toFloat(),
                    measuredWidth.toFloat() - paddingEnd - textPaint.measureText(value)
                )
            canvas.drawText(
                value, startX, measuredHeight - paddingBottom - textPaint.fontMetrics.descent,
                textPaint
            )
        }
    }

    /**
     * A null comparison leaves only the background. If the actual value reaches the last axis
     * value, the whole bar is filled in the normal colour. Otherwise the abnormal bar covers
     * actual/last of the content width with the value text at its end, e.g. 30 of 60 over 300 ends
     * 150 past paddingStart.
     */
    private fun drawProgressBar(canvas: Canvas) {
        when (compareActualWithLast()) {
            null -> return
            true -> {
                paint.color = colorNormal
                canvas.drawRoundRect(
                    paddingStart.toFloat(), paddingTop.toFloat(),
                    (measuredWidth - paddingEnd.toFloat()).coerceAtLeast(barHeight + paddingStart.toFloat()),
                    barHeight, cornerRadius, cornerRadius, paint
                )
            }

            false -> {
                paint.color = colorAbnormal
                val progress = paddingStart + (
                    measuredWidth - paddingStart - paddingEnd
                    ) * tagData?.actualValue!!.toFloat() / tagData?.dataAxis?.last()!!.toFloat()
                canvas.drawRoundRect(
                    paddingStart.toFloat(), paddingTop.toFloat(), progress.coerceAtLeast(barHeight + paddingStart.toFloat()),
                    barHeight, cornerRadius, cornerRadius, paint
                )

                // The value text is kept between the first and last axis labels that drawLabels
                // drew, with textMargin on each side.
                val textStartX = paddingStart + textPaint.measureText(tagData?.dataAxis?.first()!!) + textMargin
                val textEndX = measuredWidth - paddingEnd - textPaint.measureText(tagData?.dataAxis?.last()!!) -
                    textMargin - textPaint.measureText(tagData?.actualValue!!)
                // The text is centred on the bar's end before clamping.
                val startX = (progress - textPaint.measureText(tagData?.actualValue!!) / 2
                    ).coerceIn(textStartX, textEndX)
                canvas.drawText(
                    tagData?.actualValue!!, startX,
                    measuredHeight - paddingBottom - textPaint.fontMetrics.descent,
                    textPaint
                )
            }
        }
    }

    /**
     * 整数部分为分段索引，小数部分为段内比例.
     */
    private fun splitPointerPosition(pointerPosition: Float): Pair<Int, Float> {
        // toInt truncates toward zero: 2.25 gives (2, 0.25), and -0.5 gives (0, -0.5).
        val intPart = pointerPosition.toInt()
        val floatPart = pointerPosition - intPart
        return Pair(intPart, floatPart)
    }

    /**
     * drawBase and onMeasure both use this, so the segment offset and the view height always
     * agree.
     */
    private fun hasPointer(): Boolean {
        if (tagData?.chartType == "four_category") {
            if (tagData?.pointerPosition != null) {
                return true
            }
        }
        return false
    }

    /**
     * 实际值与坐标轴最大值比较，任一值无效时返回 null.
     */
    private fun compareActualWithLast(): Boolean? {
        // Null if actualValue is missing, is not a signed decimal, or is ≤ 0, or if the last axis
        // entry is missing or not decimal. Otherwise it compares actual ≥ last, e.g. "75" against
        // "60" is true. The returns inside apply leave the whole function.
        tagData?.actualValue?.apply actual@{
            if (!StringUtils.isSignedDecimal(this) || this.toFloat() <= 0) return null
            tagData?.dataAxis?.nullIfEmptyList()?.lastOrNull()?.apply {
                if (!StringUtils.isSignedDecimal(this)) return null
                return this@actual.toFloat() >= this.toFloat()
            }
        }
        return null
    }

    /**
     * A layout request is needed because the height depends on chartType and on the pointer. A
     * null bean measures 38dp and draws nothing.
     */
    fun setData(bean: HealthAnalysisBean.BaseTagData?) {
        tagData = bean
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBase(canvas)

        drawLabels(canvas)

        drawChart(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // 44dp leaves room for thumb, bar and pointer text; a four_category chart without a
        // pointer is only bar-high.
        val height = when (tagData?.chartType) {
            "four_category" -> {
                if (hasPointer()) DisplayUtils.dp2px(44f) else DisplayUtils.dp2px(16f)
            }

            "date" -> {
                DisplayUtils.dp2px(42f)
            }

            else -> {
                DisplayUtils.dp2px(38f)
            }
        }
        setMeasuredDimension(width, height)

        // Must follow setMeasuredDimension, because updateSizes reads measuredWidth.
        updateSizes()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recomputed when layout assigns a size other than the measured one.
        updateSizes()
    }

    companion object
}
