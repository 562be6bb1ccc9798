/*
 * Draws a horizontal score bar of four coloured segments, each labelled below, plus a rounded
 * marker placed at a percentage of the view width. Colours and labels load once at construction,
 * and onMeasure and onSizeChanged rescale every dimension from the view height against a 69 dp
 * design height. onDraw paints the segments before the marker, because the marker reads the bar's
 * top edge from the segmentRect that drawSegments leaves behind. setData stores the percentage and
 * requests a redraw.
 */
package com.heytap.research.cognition.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Xfermode
import android.util.AttributeSet
import android.view.View
import com.heytap.research.cognition.R
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.resource.R as ResourceR

class CognitionScoreBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    //顶部及文字间距
    private val baseTopOffset = DisplayUtils.dp2px(12f)

    //四段式柱状图
    private val segmentCount = 4

    //文字间距
    private val baseSpacing = DisplayUtils.sp2px(28f)

    //文字大小
    private val baseTextSize = DisplayUtils.sp2px(12f)

    //柱状图高度
    private val baseBarHeight = DisplayUtils.dp2px(12f)

    //描边宽度
    private val baseStrokeWidth = DisplayUtils.dp2px(2f)

    //指标宽度
    private val baseIndicatorWidth = DisplayUtils.dp2px(4f)

    //指标高度
    private val baseIndicatorHeight = DisplayUtils.dp2px(14f)

    /**
     * Reference height for scaling: updateScale divides the actual height by it, so a view twice
     * this tall doubles bar height, text size, offsets and marker size.
     */
    private val designHeight = DisplayUtils.dp2px(69f)

    private var topOffset = baseTopOffset

    private var spacing = baseSpacing

    private var textSize = baseTextSize

    private var barHeight = baseBarHeight

    private var strokeWidth = baseStrokeWidth

    private var indicatorWidth = baseIndicatorWidth

    private var indicatorHeight = baseIndicatorHeight

    private var firstSegmentWidth: Float = 0f

    private var middleSegmentWidth: Float = 0f

    private var lastSegmentWidth: Float = 0f

    private var cachedPaddingLeft = 0f

    private var cachedPaddingTop = 0f

    /**
     * Marker position as a percentage of the view width; 0 means no marker is drawn.
     */
    private var data = 0f

    /**
     * Top colour of each segment's vertical gradient, by segment index; the first segment uses
     * only this array, so it is a solid colour. Each array needs at least four entries.
     */
    var mColorArray1 = intArrayOf()

    var mColorArray2 = intArrayOf()

    var mTextArray = arrayOf<String>()

    private var segmentPaint = Paint()

    private val textPaint = Paint()

    private val indicatorPaint = Paint()

    private var contentRect = RectF()

    private val segmentRect = RectF()

    private val indicatorRect = RectF()

    /**
     * DST_OVER paints the last segment behind pixels already in the layer, so only its part beyond
     * the third segment, with the rounded right end, shows.
     */
    private var xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)

    init {
        initResources()
    }

    private fun drawSegments(canvas: Canvas) {
        // The offscreen layer confines the DST_OVER blending to the segments drawn in it rather
        // than to whatever the view drew underneath.
        val layerCount = canvas.saveLayer(contentRect, null, Canvas.ALL_SAVE_FLAG)
        var left = contentRect.left
        // The bar starts two top offsets below the content top, leaving room above for the marker,
        // which is centred on the bar's top edge.
        val top = contentRect.top + topOffset * 2
        val bottom = top + barHeight
        for (i in 0 until segmentCount) {

            // Each segment takes a quarter of the full view width, not of contentRect, so padding
            // shifts the bar without narrowing it; a 300 px view gives 75 px segments.
            val width = (getWidth() / segmentCount.toFloat())
            if (i == 0) {
                //   绘制第一段
                segmentPaint.run {
                    isDither = true
                    strokeCap = Paint.Cap.ROUND
                }
                val right = left + width
                segmentRect.set(contentRect.left, top, right, bottom)
                firstSegmentWidth = segmentRect.right - segmentRect.left - barHeight / 2f
                segmentPaint.shader = LinearGradient(
                    segmentRect.left,
                    segmentRect.top,
                    segmentRect.left,
                    segmentRect.bottom,
                    mColorArray1[i],
                    mColorArray1[i],
                    Shader.TileMode.CLAMP
                )
                canvas.drawRoundRect(segmentRect, barHeight / 2f, barHeight / 2f, segmentPaint)
                // The next segment starts half a bar height early, covering this segment's rounded
                // right corner: with width 75 and barHeight 12 it starts 69 px after
                // contentRect.left.
                left = right - barHeight / 2f
            } else if (i == segmentCount - 1) {
                //   绘制最后一段
                segmentPaint.run {
                    isDither = true
                    strokeCap = Paint.Cap.ROUND
                    xfermode = this@CognitionScoreBar.xfermode
                }
                // Extended half a bar height left, under the third segment, so its rounded left
                // corner is hidden by the DST_OVER blend.
                segmentRect.set(left - barHeight / 2f, top, left + width, bottom)
                lastSegmentWidth = segmentRect.right - segmentRect.left
                segmentPaint.shader = LinearGradient(
                    segmentRect.left,
                    segmentRect.top,
                    segmentRect.left,
                    segmentRect.bottom,
                    mColorArray1[i],
                    mColorArray2[i],
                    Shader.TileMode.CLAMP
                )
                canvas.drawRoundRect(segmentRect, barHeight / 2f, barHeight / 2f, segmentPaint)
                segmentPaint.xfermode = null
                segmentPaint.shader = null
            } else {
                //  绘制中间段落
                val right = left + width
                segmentRect.set(left, top, right, bottom)
                middleSegmentWidth = segmentRect.right - segmentRect.left
                segmentPaint.shader = LinearGradient(
                    segmentRect.left,
                    segmentRect.top,
                    segmentRect.left,
                    segmentRect.bottom,
                    mColorArray1[i],
                    mColorArray2[i],
                    Shader.TileMode.CLAMP
                )
                canvas.drawRect(segmentRect, segmentPaint)
                left = right
            }

            //    绘制文字
            textPaint.run {
                isFakeBoldText = false
                textSize = this@CognitionScoreBar.textSize.toFloat()
                color = context.getColor(ResourceR.color.lib_res_color_4D000000)
            }
            val measureText = textPaint.measureText(mTextArray[i])
            // Each label is centred under its segment, its baseline one top offset below the bar
            // plus the font's ascent and leading.
            canvas.drawText(
                mTextArray[i],
                segmentRect.left + segmentRect.width() / 2 - measureText / 2,
                segmentRect.bottom + topOffset + getTextBaselineOffset(textPaint),
                textPaint
            )
        }
        canvas.restoreToCount(layerCount)

    }

    private fun drawIndicator(canvas: Canvas) {
        if (data == 0f) return

        // data 为百分比，按控件宽度换算指标位置
        val width: Float = getWidth() / 100f
        val value: Float = data * width
        // segmentRect still holds the last segment from drawSegments, so this is the bar's top
        // edge; x is measured from the view's left, so width 300 and data 40 put the marker centre
        // at 120.
        val top = segmentRect.top

        // The first pass strokes a white outline on a rect grown by half the stroke width on each
        // side, so the green fill drawn next sits inside that outline.
        indicatorRect.set(
            value - indicatorWidth / 2f - strokeWidth / 2f,
            top - indicatorHeight / 2f - strokeWidth / 2f,
            value + indicatorWidth / 2f + strokeWidth / 2f,
            top + indicatorHeight / 2f + strokeWidth / 2f
        )
        indicatorPaint.run {
            style = Paint.Style.STROKE
            strokeWidth = this@CognitionScoreBar.strokeWidth.toFloat()
            color = Color.WHITE
        }
        canvas.drawRoundRect(
            indicatorRect,
            indicatorWidth.toFloat(),
            indicatorWidth.toFloat(),
            indicatorPaint
        )

        indicatorRect.set(
            value - indicatorWidth / 2f,
            top - indicatorHeight / 2f,
            value + indicatorWidth / 2f,
            top + indicatorHeight / 2f
        )
        indicatorPaint.run {
            style = Paint.Style.FILL
            color = context.getColor(ResourceR.color.lib_res_color_2AD081)
        }
        canvas.drawRoundRect(
            indicatorRect,
            indicatorWidth.toFloat(),
            indicatorWidth.toFloat(),
            indicatorPaint
        )
    }

    private fun getTextBaselineOffset(paint: Paint): Float {
        // Ascent is negative, so this gives the distance from the text's top to its baseline plus
        // leading, turning a top coordinate into a baseline.
        return paint.fontMetrics.leading - paint.fontMetrics.ascent
    }

    private fun initResources() {
        mColorArray1 = intArrayOf(
            context.getColor(R.color.cognition_color_FF4C25),
            context.getColor(R.color.cognition_color_FF9D94),
            context.getColor(R.color.cognition_color_FABD3A),
            context.getColor(R.color.cognition_color_38E5A2)
        )
        mColorArray2 = intArrayOf(
            context.getColor(R.color.cognition_color_C32508),
            context.getColor(R.color.cognition_color_FF4C25),
            context.getColor(R.color.cognition_color_FF9100),
            context.getColor(R.color.cognition_color_09B365)
        )
        mTextArray = arrayOf(
            context.getString(R.string.cognition_rating_sector_severe),
            context.getString(R.string.cognition_rating_sector_moderate),
            context.getString(R.string.cognition_rating_sector_mild),
            context.getString(R.string.cognition_rating_sector_normal)
        )

        segmentPaint.run {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    private fun updateScale(width: Int, height: Int) {
        // Only the height drives the scale: a 138 dp tall view gives 2, making barHeight 24 dp and
        // the text 24 sp; each result is truncated to whole pixels.
        val scale: Float = height * 1f / designHeight
        topOffset = (baseTopOffset * scale).toInt()
        spacing = (baseSpacing * scale).toInt()
        textSize = (baseTextSize * scale).toInt()
        barHeight = (baseBarHeight * scale).toInt()
        strokeWidth = (baseStrokeWidth * scale).toInt()
        indicatorWidth = (baseIndicatorWidth * scale).toInt()
        indicatorHeight = (baseIndicatorHeight * scale).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawSegments(canvas)

        drawIndicator(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // When the parent only sets a maximum width, the bar takes 300 dp regardless of that
        // maximum; the height is used as given in every mode.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = DisplayUtils.dp2px(300f)
        }
        updateScale(width, height)
        setMeasuredDimension(width, height)
        cachedPaddingLeft = paddingLeft.toFloat()
        cachedPaddingTop = paddingTop.toFloat()
    }

    /**
     * The padded content area is recomputed here; drawSegments bounds its layer by it and starts
     * the first segment at its left edge.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        updateScale(w, h)
        contentRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (measuredWidth - paddingRight).toFloat(),
            (measuredHeight - paddingBottom).toFloat()
        )
    }

    /**
     * Takes a percentage of the view width; values above 100 or below 0 move the marker past the
     * bar's ends, and 0 hides it.
     */
    fun setData(current: Float) {
        data = current
        invalidate()
    }
}
