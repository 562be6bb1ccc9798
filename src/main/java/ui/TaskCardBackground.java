/*
 * Builds a new white GradientDrawable on each call, with a 16 dp corner radius converted to pixels
 * through the system display metrics.
 */
package ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

/**
 * The background of the day's task card: white with rounded corners.
 */
public final class TaskCardBackground {
    private TaskCardBackground() {
    }

    public static Drawable create() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // At a display density of 2.0, 16 dp becomes a 32 px radius.
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                Resources.getSystem().getDisplayMetrics()));
        return drawable;
    }
}
