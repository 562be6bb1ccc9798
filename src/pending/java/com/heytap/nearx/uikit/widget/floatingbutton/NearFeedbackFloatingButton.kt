/*
 * Lets an optional listener take over touches that land on the main floating button, while touches
 * elsewhere, or ones the listener declines, go to the superclass's interception logic.
 */
package com.heytap.nearx.uikit.widget.floatingbutton

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 带有拦截器功能的浮动按钮
 */
class NearFeedbackFloatingButton : NearFloatingButton {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface OnInterceptTouchListener {
        fun onInterceptTouch(ev: MotionEvent): Boolean
    }

    var mOnInterceptTouchEventListener: OnInterceptTouchListener? = null

    /**
     * Right and bottom edges are exclusive and zero-size bounds never match, so with left 0 and
     * right 100, x 99 hits but x 100 misses.
     */
    private fun isTouchInsideMainButton(x: Int, y: Int): Boolean {
        mainFloatingButton?.let {
            // Manual hit test against the main button's current bounds
            if (it.left < it.right && it.top < it.bottom
                    && x >= it.left && x < it.right
                    && y >= it.top && y < it.bottom) {
                return true
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Coordinates are truncated to Int, so x 99.9 is tested as 99.
        if (isTouchInsideMainButton(ev.x.toInt(), ev.y.toInt())) {
            if (mOnInterceptTouchEventListener?.onInterceptTouch(ev) == true) {
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
