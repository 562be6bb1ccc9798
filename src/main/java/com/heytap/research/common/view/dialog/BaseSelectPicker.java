package com.heytap.research.common.view.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.coui.appcompat.picker.COUINumberPicker;

/**
 * A number picker over a list of whole numbers shown with a unit (e.g. "120 mmHg"); the selection
 * is read and set as the number itself.
 */
public class BaseSelectPicker extends COUINumberPicker {
    private int[] data = new int[0];

    public BaseSelectPicker(Context context) {
        super(context);
    }

    public BaseSelectPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initBasicDataInfo(int[] values, String unit) {
        data = values == null ? new int[0] : values;
        String[] labels = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            labels[i] = unit == null ? String.valueOf(data[i]) : data[i] + " " + unit;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(data.length - 1, 0));
        if (data.length > 0) {
            setDisplayedValues(labels);
        }
    }

    /** A value that is not in the list leaves the selection unchanged. */
    public void setSelectedData(int value) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == value) {
                setValue(i);
                return;
            }
        }
    }

    /** Selects the entry at the index (0-based). */
    public void setSelectedIndex(int index) {
        setValue(index);
    }

    public int getSelectedData() {
        return data.length == 0 ? 0 : data[getValue()];
    }
}
