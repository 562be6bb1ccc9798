/*
 * A horizontal ruler widget that lets the user pick a number between a minimum and a maximum by
 * dragging or flinging a strip of ticks under a fixed cursor. The only scroll state is
 * scrollOffset, which runs from minScrollOffset up to 0. updateScrollOffset and snapToTick derive
 * currentValue from it and report it to the listener. Touch moves and Scroller fling steps, read
 * in computeScroll, are turned into deltaX and applied through the same path, and each gesture or
 * fling ends in snapToTick. initRuler sets the geometry and must run before drawing; the
 * constructor runs it with 10 ticks per unit, and configure runs it again with any tick count.
 */
package com.heytap.research.compro.dietanalysis.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.heytap.research.common.R as CommonR
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.compro.R
import kotlin.math.abs
import kotlin.math.roundToInt

class DietUnitScaleRulerView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Called with currentValue after each drag step, fling step or snap, and once when a listener
     * is set.
     */
    interface OnUnitScaleRulerValueChangeListener {
        fun onValueChanged(value: Float)
    }

    private var viewWidth = 0
    private var viewHeight = 0
    private var currentValue = 0f
    private var maxValue = 0f
    private var minValue = 0f
    private var valueSpacing = 0

    private var tickSpacing = 0
    private var longLineLength = 0
    private var shortLineLength = 0
    private var lineWidth = 0
    private var cursorOffset = 0
    private var textY = 0
    private var lineStartY = 0
    private var bgStrokeColor = 0
    private var bgFillColor = 0

    private lateinit var linePaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var cursorPaint: Paint
    private lateinit var bgPaint: Paint

    private lateinit var scroller: Scroller
    /**
     * Number of ticks drawn, one more than the number of intervals between minValue and maxValue.
     */
    private var tickCount = 0
    /**
     * Offset of the last tick: -intervalCount * tickSpacing, which is the lower clamp for
     * scrollOffset.
     */
    private var minScrollOffset = 0
    /**
     * Last x seen by a drag, or the last Scroller x during a fling; snapToTick sets it to 0
     * because every fling starts at x 0.
     */
    private var lastX = 0
    /**
     * Pixels moved since the last step, as lastX minus the new x, so a rightward move gives a
     * negative value that raises scrollOffset and lowers the value.
     */
    private var deltaX = 0
    /**
     * Always kept in [minScrollOffset, 0]; -k * tickSpacing puts tick k under the cursor.
     */
    private var scrollOffset = 0f
    private var ticksPerUnit = 10

    private var cursorBitmap: Bitmap? = null
    private var cursorImgId = 0
    /**
     * True only when the bitmap was rendered here from a vector, so onDetachedFromWindow recycles
     * it; a BitmapDrawable's own bitmap is never recycled.
     */
    private var cursorBitmapOwned = false

    private lateinit var velocityTracker: VelocityTracker
    /**
     * Set once the tracker has been recycled on detach, so onAttachedToWindow knows to obtain a
     * new one.
     */
    private var velocityTrackerReleased = false
    private var minFlingVelocity = 0

    private var valueListener: OnUnitScaleRulerValueChangeListener? = null

    companion object {
        private val minWidth = DisplayUtils.dp2px(100f)
    }

    init {
        initAttributes(context, attrs)
    }

    /**
     * Reads the XML attributes with their defaults (value 60, range 0 to 2000, spacing 1), sets up
     * the paints and the cursor, and then lays out the ruler with 10 ticks per unit.
     */
    fun initAttributes(context: Context?, attrs: AttributeSet?) {
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.DietUnitScaleRulerView)
        currentValue = array.getInteger(R.styleable.DietUnitScaleRulerView_default_value, 60).toFloat()
        minValue = array.getInteger(R.styleable.DietUnitScaleRulerView_min_value,0).toFloat()
        maxValue = array.getInteger(R.styleable.DietUnitScaleRulerView_max_value,2000).toFloat()
        valueSpacing = array.getInteger(R.styleable.DietUnitScaleRulerView_value_spacing, 1)
        val lineColor = array.getColor(R.styleable.DietUnitScaleRulerView_line_color, Color.parseColor("#26000000"))
        val textColor = array.getColor(R.styleable.DietUnitScaleRulerView_text_color, Color.parseColor("#8C000000"))
        val cursorImg = array.getResourceId(R.styleable.DietUnitScaleRulerView_cursor_img, CommonR.drawable.ruler_cursor)
        bgStrokeColor = array.getColor(R.styleable.DietUnitScaleRulerView_bg_stroke_color, Color.parseColor("#1E000000"))
        bgFillColor = array.getColor(R.styleable.DietUnitScaleRulerView_bg_fill_color, Color.parseColor("#F5F5F5"))
        array.recycle()
        scroller = Scroller(context)
        lineWidth = DisplayUtils.dp2px(1f)
        shortLineLength = DisplayUtils.dp2px(15f)
        textY = DisplayUtils.dp2px(80f)
        lineStartY = DisplayUtils.dp2px(13f)
        velocityTracker = VelocityTracker.obtain()
        minFlingVelocity = ViewConfiguration.get(getContext()).scaledMinimumFlingVelocity
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bgPaint.setStrokeWidth(DisplayUtils.dp2px(0.5f).toFloat())
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.setStrokeWidth(lineWidth.toFloat())
        linePaint.setColor(lineColor)
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.setTextSize(DisplayUtils.sp2px(14f).toFloat())
        textPaint.setColor(textColor)
        cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        cursorPaint.setStrokeWidth(DisplayUtils.sp2px(1f).toFloat())
        cursorImgId = cursorImg
        cursorBitmap = loadCursorBitmap(context, cursorImg)
        initRuler(currentValue, 10, minValue, maxValue, valueSpacing)
    }

    /**
     * A vector drawable is drawn into a new bitmap at its intrinsic size. Any other kind of
     * drawable falls back to the common ruler_cursor resource.
     */
    private fun loadCursorBitmap(context: Context?, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context!!, drawableId)
        if (drawable is BitmapDrawable) {
            cursorBitmapOwned = false
            return drawable.bitmap
        }
        if (drawable is VectorDrawable || drawable is VectorDrawableCompat) {
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            cursorBitmapOwned = true
            return bitmap
        }
        return loadCursorBitmap(context, CommonR.drawable.ruler_cursor)
    }

    /**
     * Invalid inputs are replaced: spacing at most 0 becomes 1, a tick count at most 0 becomes 10,
     * and a range where min is not below max becomes 0 to 2000.
     */
    private fun initRuler(defaultValue: Float, perUnitLineCount: Int, min: Float, max: Float, valueSpacing: Int) {
        this.valueSpacing = if (valueSpacing <= 0) 1 else valueSpacing
        ticksPerUnit = if (perUnitLineCount <= 0) 10 else perUnitLineCount
        // Two ticks per unit uses wider spacing and a different cursor offset; every other count
        // shares the 7dp layout.
        if (ticksPerUnit == 2) {
            tickSpacing = DisplayUtils.dp2px(18f)
            longLineLength = DisplayUtils.dp2px(20f)
            cursorOffset = DisplayUtils.dp2px(12.5f)
        } else {
            tickSpacing = DisplayUtils.dp2px(7f)
            longLineLength = DisplayUtils.dp2px(24f)
            cursorOffset = DisplayUtils.dp2px(1.5f)
        }
        if (min < max) {
            maxValue = max
            minValue = min
        } else {
            minValue = 0f
            maxValue = 2000f
        }
        var value = defaultValue
        // A default of 0 or a value outside the range is replaced by the midpoint; with the range
        // 0 to 2000 this gives 1000.
        if (value == 0f || !(value >= minValue) || !(value <= maxValue)) {
            value = minValue + (maxValue - minValue) / 2
        }
        currentValue = value
        // The range is truncated to an Int first. Example: range 0 to 2000, 10 ticks per unit,
        // spacing 1 gives 20000 intervals and 20001 ticks.
        val intervalCount = (maxValue - minValue).toInt() * ticksPerUnit / this.valueSpacing
        tickCount = intervalCount + 1
        minScrollOffset = -intervalCount * tickSpacing
        // Puts the tick for the start value under the cursor: value 60 with min 0, spacing 1 and
        // 10 ticks per unit gives -600 tickSpacings.
        scrollOffset = (minValue - currentValue) / this.valueSpacing * tickSpacing * ticksPerUnit

    }

    fun configure(defaultValue: Float, perUnitLineCount: Int, min: Float, max: Float, valueSpacing: Int) {
        initRuler(defaultValue, perUnitLineCount, min, max, valueSpacing)
        invalidate()
    }

    /**
     * The left and top edges count as outside; both bounds are exclusive of 0.
     */
    private fun isInside(x: Float, y: Float): Boolean {
        return x > 0 && x <= viewWidth && y > 0 && y <= viewHeight
    }

    private fun notifyValueChanged() {
        if (valueListener != null) {
            valueListener!!.onValueChanged(currentValue)
        }
    }

    /**
     * Applies deltaX during a drag or fling without aligning to a tick. At either end it clamps
     * and stops any running fling.
     */
    private fun updateScrollOffset() {
        var scrollOffset = scrollOffset
        scrollOffset -= deltaX
        deltaX = 0
        this.scrollOffset = scrollOffset
        if (scrollOffset <= minScrollOffset) {
            this.scrollOffset = minScrollOffset.toFloat()
            deltaX = 0
            scroller.forceFinished(true)
        } else if (this.scrollOffset >= 0) {
            this.scrollOffset = 0f
            deltaX = 0
            scroller.forceFinished(true)
        }
        // Value from the nearest tick: an offset of -605.4 tickSpacings rounds to 605, giving 0 +
        // 605 * 1 / 10 = 60.5.
        currentValue = minValue + ((abs(this.scrollOffset) / tickSpacing).roundToInt() * valueSpacing).toFloat() / ticksPerUnit
        notifyValueChanged()
        invalidate()
    }

    /**
     * Ends a gesture or fling by clamping, rounding to the nearest tick and then setting the
     * offset exactly on that tick, so that later steps start from an aligned position.
     */
    private fun snapToTick() {
        var scrollOffset = scrollOffset
        scrollOffset -= deltaX
        this.scrollOffset = scrollOffset
        if (scrollOffset <= minScrollOffset) {
            this.scrollOffset = minScrollOffset.toFloat()
        } else if (this.scrollOffset >= 0) {
            this.scrollOffset = 0f
        }

        deltaX = 0
        lastX = 0
        currentValue = minValue + ((abs(this.scrollOffset) / tickSpacing).roundToInt() * valueSpacing).toFloat() / ticksPerUnit
        // Align the offset exactly with the tick of the rounded value
        this.scrollOffset = (minValue - currentValue) * ticksPerUnit / valueSpacing * tickSpacing
        notifyValueChanged()
        invalidate()
    }

    /**
     * Draws a 56dp pill: a fill first, then an outline on top in the stroke colour.
     */
    private fun drawBackground(canvas: Canvas) {
        val rectHeight = DisplayUtils.dp2px(56f)
        val radius = DisplayUtils.dp2px(28f)
        bgPaint.setStyle(Paint.Style.FILL)
        bgPaint.setColor(bgFillColor)
        canvas.drawRoundRect(
            RectF(0f, 0f, viewWidth.toFloat(), rectHeight.toFloat()),
            radius.toFloat(),
            radius.toFloat(),
            bgPaint
        )
        bgPaint.setStyle(Paint.Style.STROKE)
        bgPaint.setColor(bgStrokeColor)
        canvas.drawRoundRect(RectF(0f, 0f, viewWidth.toFloat(), rectHeight.toFloat()), radius.toFloat(), radius.toFloat(), bgPaint)
    }

    /**
     * Ticks are placed across a width that is 40dp less than the view and then shifted right by
     * 20dp. This leaves a 20dp margin on each side and puts the tick at offset 0 in the middle of
     * the view.
     */
    private fun drawTicks(canvas: Canvas) {
        val margin = DisplayUtils.dp2px(40f)
        val rulerWidth = viewWidth - margin
        val start = rulerWidth / 2
        var i = 0
        while (i < tickCount) {
            val x = start + scrollOffset + tickSpacing * i
            // Ticks that would fall in the margins are skipped; the loop still visits every tick.
            if (x < 0 || x > rulerWidth) {
                i++
                continue
            }
            var lineHeight: Float
            if (ticksPerUnit == 0) {
                ticksPerUnit = 10
            }
            // Every ticksPerUnit-th tick is long, drawn twice as thick, and labelled.
            if (i % ticksPerUnit == 0) {
                lineHeight = longLineLength.toFloat()
                linePaint.setStrokeWidth(lineWidth * 2f)
            } else {
                lineHeight = shortLineLength.toFloat()
                linePaint.setStrokeWidth(lineWidth.toFloat())
            }
            val xPos = x + DisplayUtils.dp2px(20f)
            val startY = lineStartY.toFloat()
            val endY = lineStartY + lineHeight
            canvas.drawLine(xPos, startY, xPos, endY, linePaint)
            if (i % ticksPerUnit == 0) {
                // At a long tick, i is a multiple of ticksPerUnit, so the label is minValue +
                // valueSpacing * (i / ticksPerUnit), cut to an integer.
                val value = ((minValue + valueSpacing * i / ticksPerUnit).toInt()).toString()
                val textX = xPos - textPaint.measureText(value) / 2
                canvas.drawText(value, textX, textY.toFloat(), textPaint)
            }
            i++
        }

    }

    private fun drawCursor(canvas: Canvas) {
        if (cursorBitmap != null) {
            // The bitmap's left edge is moved back one tick spacing and forward by the offset for
            // the tick mode, so the pointer lines up with the centre tick.
            val cursorX = viewWidth / 2f - tickSpacing + cursorOffset.toFloat()
            canvas.drawBitmap(cursorBitmap!!, cursorX, lineStartY.toFloat(), cursorPaint)
        }

    }

    private fun trackVelocity(ev: MotionEvent) {
        velocityTracker.addMovement(ev)
    }

    private fun resetVelocityTracker() {
        velocityTracker.clear()
        velocityTracker.recycle()
        velocityTrackerReleased = true
    }

    private fun startFling() {
        // Velocity is measured in pixels per second.
        velocityTracker.computeCurrentVelocity(1000)
        val xVelocity = velocityTracker.xVelocity
        if (Math.abs(xVelocity) > minFlingVelocity) {
            // The fling runs on a virtual x axis that starts at 0 and has no bounds; the ruler's
            // own clamping in updateScrollOffset stops it at the ends.
            scroller.fling(
                0,
                0,
                xVelocity.toInt(),
                0,
                Int.MIN_VALUE,
                Int.MAX_VALUE,
                0,
                0
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.getAction()) {
            // Stops a scrolling parent from taking over the horizontal drag, and gives control
            // back once the finger leaves the view.
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> if (!isInside(ev.getX(), ev.getY())) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            // Once the Scroller reaches its final x, the fling is aligned to a tick; until then
            // each frame applies the change since the last frame.
            if (scroller.currX == scroller.finalX) {
                snapToTick()
            } else {
                val distance = scroller.currX
                deltaX = lastX - distance
                updateScrollOffset()
                lastX = distance
            }
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val distance = event.x.toInt()
        trackVelocity(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops any fling still running.
                scroller.forceFinished(true)
                deltaX = 0
                lastX = distance
            }
            MotionEvent.ACTION_MOVE -> if (isInside(event.x, event.y)) {
                deltaX = lastX - distance
                updateScrollOffset()
                lastX = distance
            } else {
                snapToTick()
                lastX = distance
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // The snap runs before the fling, which leaves lastX at 0 to match the fling's
                // start x.
                snapToTick()
                if (isInside(event.x, event.y)) {
                    startFling()
                }
            }
            else -> lastX = distance
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Height is fixed below the labels and the height spec is ignored; width comes from the
        // spec but is never under 100dp.
        viewHeight = textY + DisplayUtils.dp2px(2f)
        val height = viewHeight
        if (viewWidth < minWidth) {
            viewWidth = minWidth
        }
        setMeasuredDimension(viewWidth, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawTicks(canvas)
        drawCursor(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replaces the tracker and the cursor bitmap that were released in onDetachedFromWindow.
        if (velocityTrackerReleased) {
            velocityTracker = VelocityTracker.obtain()
            velocityTrackerReleased = false
        }
        if (cursorBitmap == null) {
            cursorBitmap = loadCursorBitmap(context, cursorImgId)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetVelocityTracker()
        if (cursorBitmap != null) {
            if (cursorBitmapOwned) {
                cursorBitmap!!.recycle()
            }
            // Clearing the field lets onAttachedToWindow load the cursor again.
            cursorBitmap = null
        }
    }

    fun setUnitScaleRulerValueChangeListener(listener: OnUnitScaleRulerValueChangeListener?) {
        valueListener = listener
        // Sends the current value to the new listener straight away.
        notifyValueChanged()
    }
}
