/*
 * Lays items out in a grid that switches between one column and a chosen span count around a 600dp
 * screen width. setGridLayoutManager installs the GridLayoutManager and the first spacing
 * decoration. onConfigurationChanged then acts only when the width in dp changes: it resets the
 * span count and replaces the decoration at index 0 with one matching the new count.
 */
package com.heytap.research.common.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ScreenUtil

class AutoExpandRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    companion object

    private var expandSpanCount = 2
    /**
     * Kept in dp so it can be compared directly with Configuration.screenWidthDp.
     */
    private var lastScreenWidthDp = DisplayUtils.px2dp(ScreenUtil.getScreenWidth(context))

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 屏幕宽度未变化时不重复处理
        if (newConfig.screenWidthDp == lastScreenWidthDp) {
            return
        }
        lastScreenWidthDp = newConfig.screenWidthDp
        val layoutManager = this.layoutManager
        if (layoutManager is GridLayoutManager) {
            // A screen width of 720dp gives expandSpanCount columns; 411dp gives one.
            if (newConfig.screenWidthDp >= 600) {
                layoutManager.spanCount = expandSpanCount
            } else {
                layoutManager.spanCount = 1
            }
            // Expects the spacing decoration at index 0; RecyclerView throws
            // IndexOutOfBoundsException if no decoration has been added.
            removeItemDecorationAt(0)
            addItemDecoration(
                GridSpaceDecoration(
                    layoutManager.spanCount, DisplayUtils.dp2px(10f), DisplayUtils.dp2px(16f)
                )
            )
        }
    }

    /**
     * Each call adds another spacing decoration without removing any earlier one.
     */
    fun setGridLayoutManager(expandSpanCount: Int) {
        this.expandSpanCount = expandSpanCount
        val supportSpanCount =
            if (lastScreenWidthDp < 600) 1
            else expandSpanCount

        this.layoutManager = GridLayoutManager(context, supportSpanCount).also {
            it.isSmoothScrollbarEnabled = true
        }
        this.addItemDecoration(
            GridSpaceDecoration(
                supportSpanCount, DisplayUtils.dp2px(10f), DisplayUtils.dp2px(16f)
            )
        )
    }
}
