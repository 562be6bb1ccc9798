package com.coui.appcompat.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

/**
 * Stand-in for the closed COUI SDK's com.coui.appcompat.picker.COUINumberPicker: a framework
 * NumberPicker in a frame, whose change listener is told the COUI picker.
 */
public class COUINumberPicker extends FrameLayout {
    /** Told the picker, the old and the new value. */
    public interface OnValueChangeListener {
        void onValueChange(COUINumberPicker picker, int oldVal, int newVal);
    }

    private final NumberPicker picker;

    public COUINumberPicker(Context context) {
        this(context, null);
    }

    public COUINumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUINumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        picker = new NumberPicker(context);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMinValue(int min) {
        picker.setMinValue(min);
    }

    public void setMaxValue(int max) {
        picker.setMaxValue(max);
    }

    public int getMinValue() {
        return picker.getMinValue();
    }

    public int getMaxValue() {
        return picker.getMaxValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    public int getValue() {
        return picker.getValue();
    }

    public void setDisplayedValues(String[] values) {
        picker.setDisplayedValues(values);
    }

    public String[] getDisplayedValues() {
        return picker.getDisplayedValues();
    }

    public void setWrapSelectorWheel(boolean wrap) {
        picker.setWrapSelectorWheel(wrap);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        picker.setOnValueChangedListener(listener == null ? null
                : (p, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    /** Scrolls the wheel, as a finger's drag does. */
    @Override
    public void scrollBy(int x, int y) {
        picker.scrollBy(x, y);
    }

    /** Rows shown at once; the framework picker shows three. */
    public void setPickerRowNumber(int rows) {
    }

    public void setHasBackground(boolean hasBackground) {
    }
}
