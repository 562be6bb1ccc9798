/*
 * Draws a horizontal picker of text values, ten ticks apart, and lets the user tap, drag or fling
 * to choose one. setUnits loads the list and turns the default value into a negative pixel
 * scrollOffset. Touch events and Scroller frames turn movement into scrollDelta. clampScroll
 * applies it while moving, and snapToNearest applies it when motion ends, rounding to a whole
 * value. Both recompute the selection, report it to the listener and invalidate, so drawUnits
 * repaints with the chosen text highlighted.
 */
package com.heytap.research.compro.dietanalysis.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.compro.R
import com.heytap.research.resource.R.color
import kotlin.math.abs
import kotlin.math.roundToInt

class DietUnitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 控件的总宽和总高
     */
    private var viewWidth = 0

    private var viewHeight = 0

    /**
     * 当前选择位置
     */
    private var selectedPosition = 0f

    /**
     * 当前选择的值
     */
    private var selectedValue: String? = null

    /**
     * 最大索引
     */
    private var maxIndex = 0f
    /**
     * 最小索引
     */
    private var minIndex = 0f

    /**
     * 值之间的递增幅度
     */
    private var unitStep = 0

    /**
     * Pixel gap between adjacent ticks; ten ticks separate two values.
     */
    private var itemSpacing = 0

    /**
     * 刻度文字距顶部的距离
     */
    private var textBaseY = 0

    private var defaultTextColor = 0

    private var selectTextColor = 0

    private var units: MutableList<String> = ArrayList()

    /**
     * 值的总的数量
     */
    private var itemCount = 0

    /**
     * 可以滚动到的最小偏移
     */
    private var minScrollOffset = 0

    private var listener: UnitTextValueChangeListener? = null

    private lateinit var textPaint: Paint

    private lateinit var scroller: Scroller

    private lateinit var velocityTracker: VelocityTracker

    /**
     * Set on detach so onAttachedToWindow knows to obtain a fresh tracker.
     */
    private var velocityTrackerRecycled = false

    /**
     * Pixel shift of the tick row, kept between minScrollOffset and 0; 0 centers the first value,
     * and each later value needs ten more itemSpacing to the left.
     */
    private var scrollOffset = 0f

    /**
     * Previous x used to derive scrollDelta, from touch events or from Scroller.currX during a
     * fling.
     */
    private var lastTouchX = 0

    private var scrollDelta = 0

    private var centerX = 0f

    private var minFlingVelocity = 0

    init {
        initAttributes(context, attrs)
    }

    /**
     * 滚动停止，自适应位置
     */
    private fun snapToNearest() {
        // Apply the pending movement, then clamp to [minScrollOffset, 0] so the derived index
        // stays inside units.
        scrollOffset -= scrollDelta

        if (scrollOffset <= minScrollOffset) {
            scrollOffset = minScrollOffset.toFloat()
        } else if (scrollOffset >= 0) {
            scrollOffset = 0f
        }

        // Zeroing lastTouchX matches the Scroller's start x of 0 for a fling begun right after.
        lastTouchX = 0
        scrollDelta = 0

        // The tick count is rounded, but the multiply and divide by 10 are integer math, so it
        // floors to a whole value. For example, with itemSpacing 14 and scrollOffset -150, 150/14
        // ≈ 10.7 rounds to 11, and 11*1/10 = 1.
        selectedPosition = minIndex + (abs(scrollOffset) / itemSpacing).roundToInt() * unitStep / 10
        selectedValue = units[selectedPosition.toInt()]

        // Realign to the exact value: position 1 gives (0-1)*10/1*14 = -140.
        scrollOffset = (minIndex - selectedPosition) * 10 / unitStep * itemSpacing

        //设置回滚回调
        notifyValueChanged()
        invalidate()
    }


    /**
     * Applies live movement without rounding the offset, so dragging stays smooth, and stops a
     * running fling once a bound is reached.
     */
    private fun clampScroll() {
        scrollOffset -= scrollDelta
        scrollDelta = 0
        if (scrollOffset <= minScrollOffset) {
            scrollOffset = minScrollOffset.toFloat()
            scrollDelta = 0
            scroller.forceFinished(true)
        } else if (scrollOffset >= 0) {
            scrollOffset = 0f
            scrollDelta = 0
            scroller.forceFinished(true)
        }
        // Same floor rule as snapToNearest; the listener fires on every step, even when the value
        // is unchanged.
        selectedPosition = minIndex + (abs(scrollOffset) / itemSpacing).roundToInt() * unitStep / 10
        selectedValue = units[selectedPosition.toInt()]

        //设置回滚回调
        notifyValueChanged()
        invalidate()
    }

    /**
     * 绘制刻度文字
     * @param canvas
     */
    private fun drawUnits(canvas: Canvas) {
        // A 20dp margin sits on each side; ticks are laid out in this inner width and shifted back
        // by 20dp at unitX.
        val visualWidth = viewWidth - DisplayUtils.dp2px(40f)

        //计算中间的偏移量
        val offset = visualWidth / 2
        //超出范围时沿用上一个值
        var textValue = ""
        for (i in 0 until itemCount) {
            //长度
            val scrollUnit = offset + scrollOffset + itemSpacing * i
            //过滤掉一定范围外的
            if (scrollUnit < 0 || scrollUnit > visualWidth) continue

            val unitX = scrollUnit + DisplayUtils.dp2px(20f)

            // Only every tenth tick carries text, taken from units[i / 10].
            if (i % 10 == 0) {
                //每10个刻度对应一个值
                val position = i / 10
                if (position < units.size) {
                    textValue = units[position]
                }

                //对应的位置
                if (selectedPosition == position.toFloat()) {
                    textPaint.color = selectTextColor
                } else {
                    textPaint.color = defaultTextColor
                }

                val textStartX = unitX - textPaint.measureText(textValue) / 2f
                canvas.drawText(textValue, textStartX, textBaseY + textPaint.measureText(textValue) / 2 - DisplayUtils.dp2px(4f), textPaint)
            }
        }
    }

    /**
     * 设定当前值和范围。
     * @param defaultValue 默认值
     * @param units 值范围
     */
    private fun initValues(defaultValue: String, units: MutableList<String>) {
        // The step is fixed at 1, so each value spans exactly ten ticks.
        unitStep = 1
        this.units.clear()
        this.units.addAll(units)
        minIndex = 0f
        maxIndex = (units.size - 1).toFloat()

        selectedValue = defaultValue
        // indexOf gives -1 for a missing value, which fails the range test, so the middle index is
        // used: 5 values give 2.0 and 4 give 1.5. selectedValue keeps the given string either way.
        selectedPosition =
            if (units.indexOf(defaultValue) >= minIndex && units.indexOf(defaultValue) <= maxIndex) units.indexOf(defaultValue).toFloat() else minIndex + (maxIndex - minIndex) / 2

        // For 5 values, itemCount = 4*10/1+1 = 41 and minScrollOffset = -40*itemSpacing. An empty
        // list gives maxIndex -1 and a negative itemCount, so nothing is drawn.
        itemCount = ((maxIndex - minIndex).toInt() * 10) / unitStep + 1
        minScrollOffset = -(((maxIndex - minIndex).toInt() * 10) / unitStep) * itemSpacing
        // Centers the default value: position 2 gives -20*itemSpacing.
        scrollOffset = ((minIndex - selectedPosition) / unitStep * itemSpacing) * 10
    }

    /**
     * Runs from init, so itemSpacing is set before setUnits uses it. Colors fall back to resource
     * defaults when the attributes are absent.
     */
    fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.DietUnitTextView)
        defaultTextColor = typedArray.getColor(R.styleable.DietUnitTextView_default_text_color, context.getColor(color.lib_res_color_4D000000))
        selectTextColor = typedArray.getColor(R.styleable.DietUnitTextView_select_text_color, context.getColor(color.lib_res_color_2AD081))
        typedArray.recycle()

        velocityTracker = VelocityTracker.obtain()
        scroller = Scroller(context)
        itemSpacing = DisplayUtils.dp2px(7f) //刻度之间的间距
        textBaseY = DisplayUtils.dp2px(28f) //刻度文字距顶部的距离
        minFlingVelocity = ViewConfiguration.get(this.context).scaledMinimumFlingVelocity //最小的滑动速度

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = DisplayUtils.sp2px(16f).toFloat()
        textPaint.color = defaultTextColor
    }

    private fun isTouchInside(x: Float, y: Float): Boolean {
        // Coordinates are view-local; the left and top edge at 0 count as outside.
        return x > 0 && x <= viewWidth && y > 0 && y <= viewHeight
    }

    private fun notifyValueChanged() {
        listener?.onValueChanged(selectedValue)
    }

    /**
     * 追踪滑动速度
     * @param event
     */
    private fun trackVelocity(event: MotionEvent) {
        velocityTracker.addMovement(event)
    }

    /**
     * 重置追踪
     */
    private fun resetVelocityTracker() {
        velocityTracker.clear()
        velocityTracker.recycle()
        velocityTrackerRecycled = true
    }

    /**
     * UP事件回调处理
     */
    private fun fling() {
        // 1000 yields pixels per second, comparable with scaledMinimumFlingVelocity.
        velocityTracker.computeCurrentVelocity(1000) //获取速度

        val velocity = velocityTracker.xVelocity
        if (abs(velocity) > minFlingVelocity) {
            // Starts at x 0 with no bounds; computeScroll turns each currX change into
            // scrollDelta, and clampScroll enforces the real limits.
            scroller.fling(0, 0, velocity.toInt(), 0, Int.MIN_VALUE, Int.MAX_VALUE, 0, 0)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Keeps a scrolling parent from taking the drag; control goes back to it once the
            // finger leaves the view.
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> if (!isTouchInside(event.x, event.y)) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> { }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x.toInt()
        // Every event is added before it is handled, so fling sees the whole gesture.
        trackVelocity(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isTouchInside(event.x, event.y)) {
                    //按下时将点击位置滚动到中间
                    scrollDelta = if (touchX > centerX) {
                        (touchX - centerX).toInt()
                    } else {
                        -(centerX - touchX).toInt()
                    }
                    snapToNearest()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isTouchInside(event.x, event.y)) {
                    // When the finger moves right, the delta turns negative and scrollOffset
                    // grows, so the content follows the finger.
                    scrollDelta = lastTouchX - touchX
                    clampScroll()
                    lastTouchX = touchX
                } else {
                    snapToNearest()
                    lastTouchX = touchX
                }
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // The snap also invalidates, so computeScroll runs on the next draw and drives the
                // fling started below.
                snapToNearest()
                if (isTouchInside(event.x, event.y)) fling()
                return true
            }
            else -> {}
        }
        // DOWN reaches here, so the first MOVE measures from the press point rather than the 0
        // left by snapToNearest.
        lastTouchX = touchX
        return true
    }

    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            val currX = scroller.currX
            // The final fling frame snaps to a whole value.
            if (currX == scroller.finalX) {
                snapToNearest()
            } else {
                val nextX = scroller.currX
                scrollDelta = lastTouchX - nextX
                clampScroll()
                lastTouchX = nextX
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec) //控件总宽

        viewWidth = widthSize
        // Height is fixed at 56dp whatever the spec says; width follows the spec but never drops
        // below minWidth.
        viewHeight = DisplayUtils.dp2px(56f) //控件总高

        if (viewWidth < minWidth) {
            viewWidth = minWidth
        }

        // Reference point for taps: half the width minus one itemSpacing.
        centerX = viewWidth / 2f - itemSpacing

        //保存控件总宽和总高
        setMeasuredDimension(viewWidth, viewHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawUnits(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only re-obtain when a detach released the tracker, because init already obtained one.
        if (velocityTrackerRecycled) {
            velocityTracker = VelocityTracker.obtain()
            velocityTrackerRecycled = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetVelocityTracker()
    }

    fun setUnits(defaultValue: String, units: MutableList<String>) {
        initValues(defaultValue, units)
        invalidate()
    }

    fun setUnitTextValueChangeListener(listener: UnitTextValueChangeListener?) {
        this.listener = listener
        // Reports the current value at once; it is null if setUnits has not run yet.
        notifyValueChanged()
    }

    interface UnitTextValueChangeListener {

        /**
         * 值变化
         * @param value 值
         */
        fun onValueChanged(value: String?)
    }

    companion object {
        private val minWidth = DisplayUtils.dp2px(100f) //控件最小的宽度
    }
}
