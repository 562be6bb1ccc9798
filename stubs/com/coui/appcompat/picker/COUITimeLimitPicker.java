package com.coui.appcompat.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

/**
 * Stand-in for the closed COUI SDK's com.coui.appcompat.picker.COUITimeLimitPicker: a framework
 * TimePicker.
 */
public class COUITimeLimitPicker extends TimePicker {
    public COUITimeLimitPicker(Context context) {
        super(context);
    }

    public COUITimeLimitPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the hour and minute labels show; the framework picker has none. */
    public void setTextVisibility(boolean visible) {
    }
}
