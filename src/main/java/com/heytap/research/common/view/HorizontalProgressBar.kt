/*
 * Draws a pill-shaped horizontal progress bar: a rounded background track inside the padding and a
 * filled part clipped to that track's outline. onSizeChanged sets the corner radius to half the
 * shorter content side. onDraw reads progress and max from ProgressBar, resolves both colours for
 * the current drawable state and mirrors the fill in right-to-left layouts. Colours come from
 * styled attributes and fall back to fixed defaults when unset.
 */
package com.heytap.research.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.R
import kotlin.math.roundToInt

open class HorizontalProgressBar : ProgressBar {
    protected val DEFAULT_BACKGROUND_COLOR = Color.argb(12, 0, 0, 0)
    protected val DEFAULT_PROGRESS_COLOR = Color.parseColor("#2AD181")

    /**
     * Stays at this huge value until the first onSizeChanged, then becomes half the shorter
     * content side.
     */
    protected var mRadius = Int.MAX_VALUE
    protected var mBackgroundColor: ColorStateList? = null
    private var progressColor: ColorStateList? = null

    protected val mPaint: Paint = Paint()
    protected val mBackgroundRect = RectF()
    protected val mProgressRect = RectF()
    protected val mPath = Path()
    protected val mProgressPath = Path()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, R.style.HorizontalProgressBarTheme) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar, defStyleAttr, R.style.HorizontalProgressBarTheme)
        mBackgroundColor = array.getColorStateList(R.styleable.HorizontalProgressBar_horizontalBackgroundColor)
        progressColor = array.getColorStateList(R.styleable.HorizontalProgressBar_horizontalProgressColor)
        array.recycle()
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        setLayerType(LAYER_TYPE_HARDWARE, mPaint)
    }

    private val isRtl: Boolean
        get() = layoutDirection == LAYOUT_DIRECTION_RTL

    /**
     * Picks the colour for the view's current drawable state, so state lists such as pressed or
     * disabled take effect; a null list yields the default.
     */
    protected fun resolveColor(colorStateList: ColorStateList?, defaultValue: Int): Int {
        return if (colorStateList != null) {
            colorStateList.getColorForState(drawableState, defaultValue)
        } else defaultValue
    }

    override fun onDraw(canvas: Canvas) {
        // Guards the progress/max division below; in this case nothing is drawn.
        if (max <= 0) {
            LogUtils.logWarn("Invalid view state: width=$width, height=$height, max=$max")
            return
        }

        // addRoundRect appends to a path, so both paths must be emptied on every frame.
        mProgressPath.reset()
        mPath.reset()

        val contentWidth = width - paddingLeft - paddingRight

        mPaint.color = resolveColor(mBackgroundColor, DEFAULT_BACKGROUND_COLOR)
        mBackgroundRect.set(paddingLeft.toFloat(), paddingTop.toFloat(),
                (width - paddingRight).toFloat(),
                (height - paddingBottom).toFloat())
        canvas.drawRoundRect(mBackgroundRect, mRadius.toFloat(), mRadius.toFloat(), mPaint)
        mPath.addRoundRect(mBackgroundRect, mRadius.toFloat(), mRadius.toFloat(), Path.Direction.CCW)

        val progressFaction = progress.toFloat() / max
        // The fill rect is always one full content width, slid so that only the progress fraction
        // overlaps the track. With no padding, width 200 and progress 30/100, LTR gives left -140
        // (rect -140..60) and RTL gives left 140 (rect 140..340).
        val left: Int = if (isRtl) {
            (width - paddingRight - (contentWidth * progressFaction)).roundToInt()
        } else {
            (paddingLeft - (contentWidth * (1 - progressFaction))).roundToInt()
        }
        mProgressRect.set(left.toFloat(), paddingTop.toFloat(), (left + contentWidth).toFloat(),
                (height - paddingBottom).toFloat())
        mPaint.color = resolveColor(progressColor, DEFAULT_PROGRESS_COLOR)

        mProgressPath.addRoundRect(mProgressRect, mRadius.toFloat(), mRadius.toFloat(), Path.Direction.CCW)
        // Clipping to the track removes the overhang and keeps the track's rounded ends on the
        // fill.
        mProgressPath.op(mPath, Path.Op.INTERSECT)
        canvas.drawPath(mProgressPath, mPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val contentWidth = w - paddingRight - paddingLeft
        val contentHeight = h - paddingTop - paddingBottom
        // For example, a 300×20 content area gives radius 10, which makes the ends fully round.
        mRadius = if (contentWidth >= contentHeight) contentHeight / 2 else contentWidth / 2
    }

    open fun setHorizontalBackgroundColor(color: Int) {
        mBackgroundColor = ColorStateList.valueOf(color)
        invalidate()
    }
}
