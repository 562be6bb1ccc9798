/*
 * Holds final references to the ten views of the heart rate layout, set once by the protected
 * constructor in parameter order. Eight of them are TextViews, so getting each view into the right
 * field depends on that order rather than on the types.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_layout_heart_rate (the data binding compiler generates it in a normal
 * build); SleepLayoutHeartRateBindingImpl binds the views.
 */
public abstract class SleepLayoutHeartRateBinding extends ViewDataBinding {
    /**
     * Declared as plain View, so only the base View API is available without a cast.
     */
    @NonNull
    public final android.view.View sleepEfficentLine;
    @NonNull
    public final android.widget.TextView sleepHeartRateAverageTitle;
    @NonNull
    public final android.widget.TextView minView;
    @NonNull
    public final android.widget.TextView sleepHeartRateCalmTitle;
    @NonNull
    public final android.widget.TextView restingView;
    /**
     * The one chart view; its data is not set here and must come from the code that uses this
     * binding.
     */
    @NonNull
    public final com.heytap.research.common.view.chart.WaterfallChart chartView;
    @NonNull
    public final android.widget.TextView sleepHeartRateLowerTitle;
    @NonNull
    public final android.widget.TextView durationView;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final android.widget.TextView endView;

    /**
     * Swapping two TextView parameters compiles but sends each view to the other's field.
     */
    protected SleepLayoutHeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View sleepEfficentLine
            , android.widget.TextView sleepHeartRateAverageTitle
            , android.widget.TextView minView
            , android.widget.TextView sleepHeartRateCalmTitle
            , android.widget.TextView restingView
            , com.heytap.research.common.view.chart.WaterfallChart chartView
            , android.widget.TextView sleepHeartRateLowerTitle
            , android.widget.TextView durationView
            , android.widget.TextView countView
            , android.widget.TextView endView) {
        // The local field count comes from the subclass; the fields are stored after this call
        // without checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.sleepEfficentLine = sleepEfficentLine;
        this.sleepHeartRateAverageTitle = sleepHeartRateAverageTitle;
        this.minView = minView;
        this.sleepHeartRateCalmTitle = sleepHeartRateCalmTitle;
        this.restingView = restingView;
        this.chartView = chartView;
        this.sleepHeartRateLowerTitle = sleepHeartRateLowerTitle;
        this.durationView = durationView;
        this.countView = countView;
        this.endView = endView;
    }
}
