/*
 * Resizes an activity's content view when the soft keyboard appears or disappears, and can scroll
 * a NestedScrollView so that one RecyclerView item shows in full. attach must be called first: it
 * stores the content child and its layout params and registers a global layout listener. Every
 * layout pass then calls onGlobalLayout. That method records baseline heights once and then runs
 * adjustLayout.
 */
package com.heytap.research.common.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollAdjuster {

    /**
     * Supplies the views and the position of the item to reveal. A null itemPosition turns off the
     * scrolling step.
     */
    interface ScrollTarget {
        val scrollView: NestedScrollView
        val recyclerView: RecyclerView
        val itemPosition: Int?
    }

    private var initialHeight = 0
    private var firstLayout = true
    private var visibleHeightBase = 0

    private var contentView: View? = null
    private var layoutParams: ViewGroup.LayoutParams? = null
    private var lastVisibleHeight = 0
    private var keyboardHeight = 0

    private fun findContentChild(activity: Activity): View {
        return activity.window.decorView
            .findViewById<ViewGroup>(android.R.id.content)
            .getChildAt(0)
    }

    private fun getVisibleHeight(): Int {
        val r = Rect()
        contentView?.getWindowVisibleDisplayFrame(r)
        return r.bottom - r.top
    }

    private fun onGlobalLayout(target: ScrollTarget?) {
        if (firstLayout) {
            initialHeight = contentView!!.height
            // Measured once, on the first layout pass. Later keyboard-shown heights are the
            // visible height minus this gap.
            keyboardHeight = getVisibleHeight() - initialHeight
            firstLayout = false
            visibleHeightBase = getVisibleHeight()
        }

        adjustLayout(target)
    }

    private fun isItemFullyVisible(target: ScrollTarget): Boolean? {
        val layoutManager = target.recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val itemPosition = target.itemPosition ?: return null
            val itemView = layoutManager.findViewByPosition(itemPosition)
            itemView ?: return null
            val rect = Rect()
            // An item counts as fully visible only when its whole height is on screen, so a partly
            // clipped item fails.
            return itemView.getGlobalVisibleRect(rect) && (rect.bottom - rect.top >= itemView.height)
        }
        return null
    }

    private fun adjustLayout(target: ScrollTarget?) {
        val visibleHeight = getVisibleHeight()
        if (visibleHeight != lastVisibleHeight) {
            val rootHeight = contentView?.rootView?.height ?: 0
            val heightDiff = rootHeight - visibleHeight
            // The keyboard counts as shown when more than a quarter of the root is hidden. For
            // example, root 2400 and visible 1400 give a gap of 1000, which is above 600.
            val keyboardShown = heightDiff > rootHeight / 4
            layoutParams?.height = if (keyboardShown) {
                visibleHeight - keyboardHeight
            } else {
                initialHeight
            }
            contentView?.requestLayout()
            lastVisibleHeight = visibleHeight
        }
        if (target != null) {
            // A null result skips scrolling. That happens with no LinearLayoutManager, no
            // position, or no laid-out item view.
            val isItemFullyVisible = isItemFullyVisible(target) ?: return
            if (!isItemFullyVisible) {
                val layoutManager = target.recyclerView.layoutManager
                val itemPosition = target.itemPosition
                if (layoutManager == null || itemPosition == null) {
                    return
                }
                val itemView = layoutManager.findViewByPosition(itemPosition)
                val nsv = target.scrollView
                // itemView.bottom is in RecyclerView coordinates. For example, a bottom of 1500
                // with a scroll view 1200 high and 100 bottom padding gives a line of 1100 and a
                // scroll to 400.
                val bottomY = itemView?.bottom ?: 0
                val scrollViewLineY = nsv.height - nsv.paddingBottom
                if (bottomY <= scrollViewLineY) {
                    nsv.smoothScrollTo(0, 0)
                } else {
                    nsv.smoothScrollTo(0, bottomY - scrollViewLineY)
                }
            }
        }
    }

    fun attach(activity: Activity, target: ScrollTarget?) {
        contentView = findContentChild(activity)
        layoutParams = contentView?.layoutParams as ViewGroup.LayoutParams
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener { onGlobalLayout(target) }
    }
}
