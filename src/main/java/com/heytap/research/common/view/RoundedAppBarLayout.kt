/*
 * Clips the app bar to a rounded rectangle that covers only its visible bottom strip, so the
 * rounded corners follow the visible edge as the bar collapses. The offset listener updates
 * visibleHeight and requests a new outline, and the outline provider reads that value.
 * onSizeChanged sets it once, when the first non-zero height arrives.
 */
package com.heytap.research.common.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.appbar.AppBarLayout
import com.heytap.research.common.utils.DisplayUtils

/**
 * 带圆角的AppBarLayout.
 */
class RoundedAppBarLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : AppBarLayout(context, attrs) {

    private val cornerRadius: Float

    // -1 means no height is known yet, which onSizeChanged checks for.
    private var visibleHeight: Int = -1

    init {
        cornerRadius = DisplayUtils.dp2pxWithContext(context, 12f).toFloat()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Example: height 200 and verticalOffset -50 give visibleHeight 150, so the
                // rounded rect spans from 50 to 200. The clamp keeps the rect inside the view.
                val offset = visibleHeight.coerceIn(0, view.height)
                outline.setRoundRect(
                    0,
                    view.height - offset,
                    view.width,
                    view.height,
                    cornerRadius
                )
            }
        }
        clipToOutline = true
        addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val currHeight = appBarLayout.height + verticalOffset
                // The outline is rebuilt only when the visible height actually changes.
                if (visibleHeight != currHeight) {
                    visibleHeight = currHeight

                    invalidateOutline()
                }
            })
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Only the first non-zero size sets the value; after that, the offset listener owns it.
        if (visibleHeight == -1) {
            if (h != 0) {
                visibleHeight = h

                invalidateOutline()
            }
        }
    }
}
