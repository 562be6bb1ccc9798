package com.coui.appcompat.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

/**
 * Stand-in for the closed COUI SDK's com.coui.appcompat.picker.COUIDatePicker: a framework
 * DatePicker.
 */
public class COUIDatePicker extends DatePicker {
    public COUIDatePicker(Context context) {
        super(context);
    }

    public COUIDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
