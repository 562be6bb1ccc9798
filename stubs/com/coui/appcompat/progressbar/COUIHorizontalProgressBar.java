/* Stand-in for the closed COUI widget com.coui.appcompat.progressbar.COUIHorizontalProgressBar: a
 * horizontal android.widget.ProgressBar. */
package com.coui.appcompat.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class COUIHorizontalProgressBar extends ProgressBar {
    public COUIHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public COUIHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /** The colour of the filled part. */
    public void setProgressColor(android.content.res.ColorStateList colors) {
        setProgressTintList(colors);
    }
}
