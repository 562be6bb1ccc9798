/*
 * Lays out children left to right and wraps to a new row when the next child, margins included,
 * would pass the width inside the padding. onMeasure groups the visible children into rows and
 * records each row's tallest height; onLayout only reads those lists, so it depends on the measure
 * pass before it. Margins work because every layout-params generator produces MarginLayoutParams.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Parallel lists, one entry per row at the same index, rebuilt from scratch on every measure
     * pass.
     */
    private val rows: MutableList<List<View>> = ArrayList()
    private val rowHeights: MutableList<Int> = ArrayList()

    /**
     * MarginLayoutParams is required because both onMeasure and onLayout cast children's params to
     * it.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(getContext(), attrs)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var yOffset = paddingTop
        // Rows stack from the top padding; each row advances y by its tallest child's height plus
        // vertical margins.
        for (rowIdx in rows.indices) {
            val row = rows[rowIdx]
            val rowHeight = rowHeights[rowIdx]
            var xOffset = paddingLeft
            for (child in row) {
                // 如果View为GONE，则跳过
                if (child.getVisibility() == GONE) {
                    continue
                }
                val lp = child.getLayoutParams() as MarginLayoutParams
                val left = xOffset + lp.leftMargin
                val top = yOffset + lp.topMargin
                val right = left + child.getMeasuredWidth()
                val bottom = top + child.getMeasuredHeight()
                child.layout(left, top, right, bottom)
                xOffset += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
            }
            yOffset += rowHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        rows.clear()
        rowHeights.clear()

        val specWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Width available to the children; wrapping compares against this value, not the full
        // width.
        val inner = specWidth - paddingLeft - paddingRight

        var row: MutableList<View> = mutableListOf()
        var curRowWidth = 0
        var curRowHeight = 0

        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.getVisibility() == GONE) {
                continue
            }
            // No used width is passed, so each child is measured against the full width rather
            // than the width left in its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.getLayoutParams() as MarginLayoutParams
            val childW = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
            val childH = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin

            // Example: inner 300, row width 250, child 80 gives 330 > 300, so a new row starts.
            // The isNotEmpty check lets a child wider than inner sit alone in its row instead of
            // creating an empty row.
            if (curRowWidth + childW > inner && row.isNotEmpty()) {
                // 当前子块放不下，开启新行
                rows.add(row)
                rowHeights.add(curRowHeight)
                row = mutableListOf()
                curRowWidth = 0
                curRowHeight = 0
            }
            row.add(child)
            curRowWidth += childW
            curRowHeight = max(curRowHeight, childH)
        }
        // 添加最后一行
        if (row.isNotEmpty()) {
            rows.add(row)
            rowHeights.add(curRowHeight)
        }

        var totalHeight = paddingTop + paddingBottom
        for (h in rowHeights) {
            totalHeight += h
        }
        // The width is the spec size whatever the mode, so the layout takes all the width it is
        // offered.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Honours an EXACTLY height and clips the sum of the rows to an AT_MOST limit.
        val height = resolveSize(totalHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
