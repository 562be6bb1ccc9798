package app.permission

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a view to a rounded rectangle of [radius] px (ViewStyler.applyStyle sets it). */
class RoundOutlineProvider(var radius: Float = 0f) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
