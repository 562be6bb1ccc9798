/*
 * Holds final references to the eight views of the diary time edit layout, all set once by the
 * protected constructor from views that a subclass passes in order.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_layout_diary_time_edit (the data binding compiler generates it in a normal
 * build); SleepLayoutDiaryTimeEditBindingImpl binds the views.
 */
public abstract class SleepLayoutDiaryTimeEditBinding extends ViewDataBinding {
    /**
     * The day, hour and minute pickers share one type and come first in the constructor, so
     * swapping two of them still compiles but binds the wrong picker.
     */
    @NonNull
    public final com.heytap.research.common.view.NearStringPicker numberPickerDay;
    @NonNull
    public final com.heytap.research.common.view.NearStringPicker numberPickerHour;
    @NonNull
    public final com.heytap.research.common.view.NearStringPicker numberPickerMinute;
    /**
     * The only field whose type comes from the sleep widget package; the subclass fills it from
     * slot 4.
     */
    @NonNull
    public final com.heytap.research.sleep.widget.SleepDiarySetProgressView progress;
    @NonNull
    public final android.widget.TextView tvHintTip;
    @NonNull
    public final android.widget.TextView tvRefillTips;
    @NonNull
    public final android.widget.TextView tvTip;
    @NonNull
    public final android.widget.TextView tvWatchTips;

    /**
     * Parameter order must match the subclass call one for one; four TextViews close the list, so
     * only that positional match keeps their order right.
     */
    protected SleepLayoutDiaryTimeEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.heytap.research.common.view.NearStringPicker numberPickerDay
            , com.heytap.research.common.view.NearStringPicker numberPickerHour
            , com.heytap.research.common.view.NearStringPicker numberPickerMinute
            , com.heytap.research.sleep.widget.SleepDiarySetProgressView progress
            , android.widget.TextView tvHintTip
            , android.widget.TextView tvRefillTips
            , android.widget.TextView tvTip
            , android.widget.TextView tvWatchTips) {
        // The subclass passes 0 local fields, since this layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.numberPickerDay = numberPickerDay;
        this.numberPickerHour = numberPickerHour;
        this.numberPickerMinute = numberPickerMinute;
        this.progress = progress;
        this.tvHintTip = tvHintTip;
        this.tvRefillTips = tvRefillTips;
        this.tvTip = tvTip;
        this.tvWatchTips = tvWatchTips;
    }
}
