package app.view

import android.graphics.drawable.GradientDrawable
import android.view.View
import app.permission.RoundOutlineProvider

/** Gives a view a rounded background of one colour and a shadow. */
object ViewStyler {
    @JvmStatic
    fun applyStyle(view: View?, cornerRadius: Number, color: Int, elevation: Number) {
        view ?: return
        view.background = GradientDrawable().apply {
            this.cornerRadius = cornerRadius.toFloat()
            setColor(color)
        }
        (view.outlineProvider as? RoundOutlineProvider)?.radius = cornerRadius.toFloat()
        view.elevation = elevation.toFloat()
    }
}
