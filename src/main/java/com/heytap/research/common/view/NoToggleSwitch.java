package com.heytap.research.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.coui.appcompat.couiswitch.COUISwitch;

/**
 * A switch that a tap does not flip: its click listener decides, and sets the checked state
 * itself (e.g. only after a permission is granted).
 */
public class NoToggleSwitch extends COUISwitch {
    public NoToggleSwitch(Context context) {
        super(context);
    }

    public NoToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
    }
}
