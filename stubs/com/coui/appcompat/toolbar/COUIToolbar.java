/*
 * After the normal layout, centre mode moves every TextView child to the horizontal middle,
 * keeping its top and bottom.
 */
package com.coui.appcompat.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the closed COUI SDK's com.coui.appcompat.toolbar.COUIToolbar: an AndroidX Toolbar
 * that can centre its title.
 */
public class COUIToolbar extends Toolbar {
    private boolean titleCenter;

    public COUIToolbar(Context context) {
        super(context);
    }

    public COUIToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsTitleCenterStyle(boolean center) {
        this.titleCenter = center;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!titleCenter) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                TextView title = (TextView) getChildAt(i);
                int left = (getWidth() - title.getWidth()) / 2;
                title.layout(left, title.getTop(), left + title.getWidth(), title.getBottom());
            }
        }
    }

    /** Title size in sp. */
    public void setTitleTextSize(int sizeSp) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof android.widget.TextView) {
                ((android.widget.TextView) getChildAt(i)).setTextSize(sizeSp);
            }
        }
    }
}
