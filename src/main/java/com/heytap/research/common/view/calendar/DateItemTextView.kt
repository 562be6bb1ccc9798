/*
 * Draws one calendar day cell as a filled circle with the day text centred on it, plus an optional
 * small dot along the bottom edge. All sizes come from the smaller of width and height, recomputed
 * in both onMeasure and onSizeChanged. Colours come from the type constant, and the selected flag
 * overrides them. setType, setSelected, setText and setDotShow store their value and invalidate,
 * and onDraw then paints the circle, the text and the dot in that order.
 */
package com.heytap.research.common.view.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.resource.R

/**
 * 日期文本的view
 */
class DateItemTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * These are the values setType accepts, and updateColors maps each one to a text colour and a
     * circle colour.
     */
    companion object {
        /**
         * 不可选择
         */
        const val UNCHECKABLE = 0

        /**
         * 可点击选择
         */
        const val CHECKABLE = 1

        const val TODAY_CHECKABLE = 2

        const val FUTURE_UNCHECKABLE = 3
    }

    private val textColorDark: Int =
        ContextCompat.getColor(context, R.color.lib_res_color_D9000000)

    private val textColorMuted: Int =
        ContextCompat.getColor(context, R.color.lib_res_color_80000000)

    private val selectedTextColor: Int =
        ContextCompat.getColor(context, R.color.lib_res_color_ant_white)

    /**
     * Starts at 14 dp and is replaced by updateTextSize once the view has a non-zero size.
     */
    private var textSize: Float = DisplayUtils.dp2px(14f).toFloat()

    private val circleColor: Int = ContextCompat.getColor(context, R.color.lib_res_color_F0F0F0)
    private val unselectedCircleColor: Int = ContextCompat.getColor(context, R.color.lib_res_color_80F0F0F0)
    private val primaryColor: Int = ContextCompat.getColor(context, R.color.lib_res_color_main)

    /**
     * Shown until setText is called.
     */
    private var text = "00"

    private val textPaint: Paint = Paint()
    private val circlePaint: Paint = Paint()
    private var dotRadius = DisplayUtils.dp2px(3f).toFloat()
    private val dotPaint: Paint = Paint()

    /**
     * Float copies of the view size, kept current by onMeasure and onSizeChanged; every drawing
     * coordinate is computed from these.
     */
    private var width: Float = 0f
    private var height: Float = 0f

    /**
     * Circle diameter, which stays zero and draws nothing until the first size is known.
     */
    private var circleSize: Float = 0f

    /**
     * Any value outside the four constants leaves the paint colours unchanged in updateColors.
     */
    private var type = UNCHECKABLE
    private var selected = false
    private var dotShown = false

    init {
        textPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            isFakeBoldText = false

            textSize = this@DateItemTextView.textSize
        }

        circlePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = circleColor
        }

        dotPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = primaryColor
        }
        // Applies the starting state (UNCHECKABLE, not selected), which gives muted text over the
        // translucent circle.
        updateColors()
    }

    private fun drawCircle(canvas: Canvas) {
        // The centre sits height/15 above the middle, which leaves room for the dot below; for
        // example, a height of 60 puts the centre at y 26.
        canvas.drawCircle(width / 2, height / 2 - height / 15, circleSize / 2, circlePaint)
    }

    private fun drawDot(canvas: Canvas) {
        // The dot touches the bottom edge, since its centre is one radius above the height.
        canvas.drawCircle(width / 2, height - dotRadius, dotRadius, dotPaint)
    }

    private fun drawText(canvas: Canvas) {
        val textLength = textPaint.measureText(text)
        // Left x that centres the measured text horizontally.
        val somePixels = width / 2 - textLength / 2
        val metrics = textPaint.fontMetricsInt
        // The baseline is the circle centre plus (bottom − top)/2 − bottom, which centres the
        // glyph box on the circle; for example, top −20 and bottom 5 give an offset of 12.5 − 5 =
        // 7.5.
        canvas.drawText(
            text, somePixels, height / 2 - height / 15 + ((metrics.bottom - metrics.top) / 2.0f - metrics.bottom), textPaint
        )
    }

    private fun updateColors() {
        when (type) {
            CHECKABLE -> {
                textPaint.color = textColorDark
                circlePaint.color = circleColor
            }
            TODAY_CHECKABLE -> {
                textPaint.color = primaryColor
                circlePaint.color = circleColor
            }
            UNCHECKABLE -> {
                textPaint.color = textColorMuted
                circlePaint.color = unselectedCircleColor
            }
            FUTURE_UNCHECKABLE -> {
                textPaint.color = textColorDark
                circlePaint.color = circleColor
            }
        }
        // Selection overrides whichever type colours were set above, giving white text on a
        // primary-coloured circle.
        if (selected) {
            textPaint.color = selectedTextColor
            circlePaint.color = primaryColor
        }
    }

    private fun updateTextSize() {
        // Skipped while either side is zero, so the earlier sizes are kept.
        if (height > 0 && width > 0) {
            // The smaller side is used so the circle fits; for example, 60×45 gives a 45 circle,
            // text size 21 and a dot radius of 4.5.
            val fixedSize = width.coerceAtMost(height)
            circleSize = fixedSize
            textSize = fixedSize * 7 / 15
            dotRadius = fixedSize / 10
            textPaint.textSize = textSize
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCircle(canvas)
        drawText(canvas)
        if (dotShown) {
            drawDot(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured size is copied here so that text and circle sizes exist before the first
        // draw.
        height = measuredHeight.toFloat()
        width = measuredWidth.toFloat()
        updateTextSize()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        height = h.toFloat()
        width = w.toFloat()
        updateTextSize()
    }

    fun setDotShow(isShow: Boolean) {
        dotShown = isShow
        invalidate()
    }

    /**
     * Overrides View.setSelected so that the framework's selected state and the drawn colours
     * change together.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        this.selected = selected
        updateColors()
        invalidate()
    }

    fun setText(text: String) {
        this.text = text
        invalidate()
    }

    fun setType(type: Int) {
        this.type = type
        updateColors()
        invalidate()
    }
}
