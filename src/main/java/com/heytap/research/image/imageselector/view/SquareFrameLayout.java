/*
 * FrameLayout that sets its height equal to its measured width, so it is measured square at
 * whatever width its parent gives it.
 */
package com.heytap.research.image.imageselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure must run first so getMeasuredWidth holds this pass's width; the height
        // spec is then ignored, e.g. a measured width of 300 px gives 300 x 300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
