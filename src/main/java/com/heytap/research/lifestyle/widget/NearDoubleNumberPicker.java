/*
 * Shows a number picker whose entries are an evenly stepped run of integers, each shown as text
 * padded to two digits with a unit appended. The picker itself only holds an index from 0 upward.
 * The stored minimum and step convert between that index and the real value in both directions.
 * initBasicDataInfo must run before any other data method, because they all read the array it
 * stores.
 */
package com.heytap.research.lifestyle.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.coui.appcompat.picker.COUINumberPicker;

import java.util.Locale;

@Keep
public class NearDoubleNumberPicker extends COUINumberPicker {

    public static final String TAG = "NearDoubleNumberPicker";
    private static final int MIN_VALUE = 0;
    private static final int MAX_VALUE = 1;
    private static final int DATA_STEP = 2;
    private static final int PICKER_INIT_MIN_VALUE = 0;

    private String[] mDisplayedValues;
    private int[] mBasicDataInfo;


    public NearDoubleNumberPicker(Context context) {
        super(context);
    }

    public NearDoubleNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearDoubleNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getDisplayedValue() {
        int selectedIndex = getValue();
        // The picker's minimum is fixed at 0, so its value is also the index into
        // mDisplayedValues.
        return mDisplayedValues[selectedIndex];
    }

    /**
     * dataInfo holds the minimum, the maximum and the step of the values; unit is appended to each shown value.
     */
    public void initBasicDataInfo(int[] dataInfo, String unit) {
        // The old displayed values are cleared before the bounds change, so an array sized for the
        // previous range is never paired with the new bounds.
        setDisplayedValues(null);
        // Integer division counts whole steps and drops any remainder. For example, min 30, max
        // 100 and step 20 give 70/20 = 3, so indices 0..3 show 30, 50, 70 and 90, and 100 is not
        // offered. A step of 0 throws ArithmeticException.
        int range = (dataInfo[MAX_VALUE] - dataInfo[MIN_VALUE]) / dataInfo[DATA_STEP];
        this.mBasicDataInfo = dataInfo;
        setMinValue(PICKER_INIT_MIN_VALUE);
        setMaxValue(range);

        mDisplayedValues = new String[range + 1];

        for (int i = 0; i <= range; i++) {
            int step = dataInfo[MIN_VALUE] + dataInfo[DATA_STEP] * i;
            // Values below 10 get a leading zero, so 5 shows as "05" and 12 as "12".
            String stepValue = step < 10 ? "0" + step : String.valueOf(step);
            mDisplayedValues[i] = String.format(Locale.getDefault(), "%s", stepValue) + unit;
        }
        setDisplayedValues(mDisplayedValues);
        this.invalidate();
    }

    /**
     * 设置选中的基础数据，注意不是指所选下标
     */
    public void setSelectedData(int selected) {
        // This is the inverse of getSelectedData, and integer division rounds toward the minimum.
        // With min 30 and step 20, selecting 65 gives 35/20 = 1, which is the entry for 50.
        int rightIndex = (selected - mBasicDataInfo[MIN_VALUE]) / mBasicDataInfo[DATA_STEP];
        setValue(rightIndex);
    }

    /**
     * Takes a picker index as is, with no conversion.
     */
    public void setSelectedIndex(int selected) {
        setValue(selected);
    }

    public int getSelectedData() {
        int selectedIndex = getValue();
        // With min 30 and step 20, index 2 gives 30 + 2*20 = 70.
        return mBasicDataInfo[MIN_VALUE] + selectedIndex * mBasicDataInfo[DATA_STEP];
    }

    public int getSelectedIndex() {
        return getValue();
    }
}
