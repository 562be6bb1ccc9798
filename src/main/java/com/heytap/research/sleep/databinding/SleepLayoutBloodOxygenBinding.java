/*
 * Keeps typed references to the sleep_layout_blood_oxygen views: a WaterfallChart from the common
 * chart package and four text views named for average and minimum blood oxygen and for fall-asleep
 * and out-of-sleep times. A subclass passes them in once at construction, and the final fields
 * never change after that.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_layout_blood_oxygen (the data binding compiler generates it in a normal
 * build); SleepLayoutBloodOxygenBindingImpl binds the views.
 */
public abstract class SleepLayoutBloodOxygenBinding extends ViewDataBinding {
    /**
     * Typed as WaterfallChart rather than View, so callers can feed it data through its own
     * methods without a cast.
     */
    @NonNull
    public final com.heytap.research.common.view.chart.WaterfallChart chartBloodOxygen;
    @NonNull
    public final android.widget.TextView tvAvgBloodOxygen;
    @NonNull
    public final android.widget.TextView tvFallAsleepTime;
    @NonNull
    public final android.widget.TextView tvMinBloodOxygen;
    @NonNull
    public final android.widget.TextView tvSleepOutTime;

    /**
     * The four TextView parameters share one type, so only their position maps them, in order, to
     * tvAvgBloodOxygen, tvFallAsleepTime, tvMinBloodOxygen and tvSleepOutTime.
     */
    protected SleepLayoutBloodOxygenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.heytap.research.common.view.chart.WaterfallChart chartBloodOxygen
            , android.widget.TextView tvAvgBloodOxygen
            , android.widget.TextView tvFallAsleepTime
            , android.widget.TextView tvMinBloodOxygen
            , android.widget.TextView tvSleepOutTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartBloodOxygen = chartBloodOxygen;
        this.tvAvgBloodOxygen = tvAvgBloodOxygen;
        this.tvFallAsleepTime = tvFallAsleepTime;
        this.tvMinBloodOxygen = tvMinBloodOxygen;
        this.tvSleepOutTime = tvSleepOutTime;
    }
}
