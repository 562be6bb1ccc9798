package com.coui.appcompat.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

/**
 * Stand-in for the closed COUI SDK's com.coui.appcompat.picker.COUIDatePicker: a framework
 * DatePicker.
 */
public class COUIDatePicker extends DatePicker {
    public COUIDatePicker(Context context) {
        super(context);
        addPickersBackground(context);
    }

    public COUIDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPickersBackground(context);
    }

    /** The COUI picker's background view (id pickers), which callers recolour. */
    private void addPickersBackground(Context context) {
        View pickers = new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // A background: it takes the size the pickers give it, never the whole screen.
                setMeasuredDimension(
                        MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0,
                        MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
            }
        };
        pickers.setId(com.support.control.R.id.pickers);
        addView(pickers, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
