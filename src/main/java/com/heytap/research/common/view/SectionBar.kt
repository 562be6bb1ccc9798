/*
 * Draws a horizontal bar split into equal-width coloured segments, a label centred under each one,
 * and a rounded marker over the current segment. setData copies the lists and calls
 * layoutSegments, which also runs on every size change. layoutSegments works out the segment rects
 * and the two semicircular end caps, and onDraw only paints those cached shapes. The height is at
 * least 50dp, and exactly 50dp under an AT_MOST spec.
 */
package com.heytap.research.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.resource.R

/**
 * 分段条.
 */
class SectionBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val barHeight = DisplayUtils.dp2px(12f).toFloat()

    /**
     * Half of barHeight, so the end caps form semicircles. The outer segments are inset by this
     * amount so the caps end exactly at the padded edges.
     */
    private val flatRadius = DisplayUtils.dp2px(6f).toFloat()

    private val lineFlatRadius = DisplayUtils.dp2px(4f).toFloat()

    /**
     * Padded content bounds, set by layoutSegments and reused by onDraw to centre labels and the
     * marker.
     */
    private var startX = 0f
    private var endX = 0f

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val segmentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val leftCapPath = Path()
    private val rightCapPath = Path()
    private val segments = ArrayList<RectF>()

    private val colors = ArrayList<Int>()
    private val labels = ArrayList<String>()
    /**
     * -1 means no marker. Any index that matches no segment also draws none.
     */
    private var currentIndex: Int = -1

    init {
        labelPaint.textSize = DisplayUtils.sp2px(12f).toFloat()
        labelPaint.color = context.getColor(R.color.lib_res_color_4D000000)

        segmentPaint.style = Paint.Style.FILL

        indicatorPaint.strokeWidth = DisplayUtils.dp2px(2f).toFloat()
    }

    private fun layoutSegments() {
        // With no colours, clearing segments makes onDraw draw nothing. It also guards the
        // segments[0] access below.
        if (colors.isEmpty()) {
            segments.clear()
            postInvalidate()
            return
        }

        startX = paddingLeft.toFloat()
        val startY = paddingTop + DisplayUtils.dp2px(9f).toFloat()
        // measuredWidth is 0 before the first measure pass; onSizeChanged runs this again once a
        // size is known.
        endX = (measuredWidth - paddingRight).toFloat()

        // Example: 300px of content and 3 colours give 100px slots. The first rect starts at
        // startX + 6dp and the last ends at endX - 6dp, and the caps fill those 6dp back out to
        // the edges.
        val segmentWidth = (endX - startX) / colors.size

        segments.clear()
        for (position in colors.indices) {
            val nowStartX = if (position == 0) {
                startX + flatRadius
            } else {
                startX + segmentWidth * position
            }
            val nowEndX =
                if (position == colors.size - 1) {
                    startX + segmentWidth * (position + 1) - flatRadius
                } else {
                    startX + segmentWidth * (position + 1)
                }
            segments.add(RectF(nowStartX, startY, nowEndX, startY + barHeight))
        }

        val firstRect = segments[0]
        leftCapPath.reset()
        leftCapPath.moveTo(firstRect.left, firstRect.top)
        leftCapPath.lineTo(firstRect.left, firstRect.bottom)
        // The oval is 12dp by 12dp, centred on the rect's left edge. Sweeping 180 degrees from 90
        // traces its left half.
        leftCapPath.arcTo(
            firstRect.left - flatRadius,
            firstRect.top,
            firstRect.left + flatRadius,
            firstRect.bottom,
            90f,
            180f,
            false
        )
        leftCapPath.close()

        val lastRect = segments[segments.size - 1]
        rightCapPath.reset()
        rightCapPath.moveTo(lastRect.right, lastRect.bottom)
        rightCapPath.lineTo(lastRect.right, lastRect.top)
        // Starting at -90 and sweeping 180 degrees traces the right half of the circle centred on
        // the last rect's right edge.
        rightCapPath.arcTo(
            lastRect.right - flatRadius,
            lastRect.top,
            lastRect.right + flatRadius,
            lastRect.bottom,
            -90f,
            180f,
            false
        )
        rightCapPath.close()

        postInvalidate()
    }

    private fun getTextBaseline(paint: Paint): Float {
        // Leading minus the negative ascent gives the distance from the top of the text box down
        // to the baseline.
        return paint.fontMetrics.leading - paint.fontMetrics.ascent
    }

    /**
     * 设置颜色.
     *
     * @param colors 颜色.
     * @param labels 标签.
     * @param currentIndex 当前位置.
     */
    fun setData(colors: List<Int>, labels: List<String>, currentIndex: Int) {
        this.colors.clear()
        this.labels.clear()
        this.colors.addAll(colors)
        this.labels.addAll(labels)
        this.currentIndex = currentIndex

        layoutSegments()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (segments.isEmpty()) {
            return
        }

        // Uses the same slot width as layoutSegments, not the inset rects, so labels and the
        // marker stay centred on the full slots.
        val segmentWidth = (endX - startX) / segments.size

        // Labels sit 12dp below the bar's bottom edge.
        val baseY = segments[0].bottom + DisplayUtils.dp2px(12f) + getTextBaseline(labelPaint)
        for (i in segments.indices) {
            segmentPaint.color = colors[i]
            canvas.drawRect(segments[i], segmentPaint)

            if (i == 0) {
                canvas.drawPath(leftCapPath, segmentPaint)
            }
            if (i == segments.size - 1) {
                canvas.drawPath(rightCapPath, segmentPaint)
            }

            // There may be fewer labels than segments. Labels beyond the segment count are never
            // drawn.
            if (i < labels.size) {
                val labelWidth = labelPaint.measureText(labels[i])
                val nowXCenter = startX + (i * segmentWidth) + (segmentWidth / 2)
                val startXForDraw = nowXCenter - (labelWidth / 2)

                canvas.drawText(labels[i], startXForDraw, baseY, labelPaint)
            }

            // The marker is 8dp wide and 18dp tall and starts at paddingTop, while the bar starts
            // 9dp lower, so the marker sticks out above the bar. It is drawn as a white 2dp
            // stroke, then filled with the segment colour inset by half the stroke.
            if (i == currentIndex) {
                val strokeWidth = DisplayUtils.dp2px(2f)
                val strokeOffset = strokeWidth / 2

                val xCenter = startX + i * segmentWidth + (segmentWidth / 2) - (DisplayUtils.dp2px(8f) / 2)
                val left = xCenter + strokeOffset
                val top = paddingTop + strokeOffset.toFloat()
                val right = left + DisplayUtils.dp2px(8f) - strokeOffset
                val bottom = top + DisplayUtils.dp2px(18f) - strokeOffset

                indicatorPaint.style = Paint.Style.STROKE
                indicatorPaint.color = Color.WHITE
                canvas.drawRoundRect(
                    left,
                    top,
                    right,
                    bottom,
                    lineFlatRadius,
                    lineFlatRadius,
                    indicatorPaint
                )

                indicatorPaint.style = Paint.Style.FILL
                indicatorPaint.color = colors[i]
                canvas.drawRoundRect(
                    left + strokeOffset,
                    top + strokeOffset,
                    right - strokeOffset,
                    bottom - strokeOffset,
                    lineFlatRadius - strokeWidth,
                    lineFlatRadius - strokeWidth,
                    indicatorPaint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // AT_MOST gives a fixed 50dp. EXACTLY and UNSPECIFIED take the larger of the spec size and
        // 50dp. The width is taken from the spec size as it is.
        val height: Int = if (heightMode == MeasureSpec.AT_MOST) {
            DisplayUtils.dp2px(50f)
        } else {
            Math.max(heightSize, DisplayUtils.dp2px(50f))
        }
        setMeasuredDimension(widthSize, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The segment positions depend on the measured width, so they are rebuilt on every size
        // change.
        layoutSegments()
    }

}
