package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_weekly_report_fragment (the data binding compiler generates it in a normal
 * build); SleepWeeklyReportFragmentBindingImpl binds the views.
 */
public abstract class SleepWeeklyReportFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.heytap.research.common.view.chart.LineOverlayChart sleepTimeChart;
    @NonNull
    public final com.heytap.research.common.view.chart.LineOverlayChart sleepRateChart;
    @NonNull
    public final com.heytap.research.common.view.DateSwitchBar dateSwitchBar;
    @NonNull
    public final android.widget.ImageView ivSleepDuration;
    @NonNull
    public final android.widget.ImageView ivSleepEfficiency;
    @NonNull
    public final android.view.View lineSleepDuration;
    @NonNull
    public final android.view.View lineSleepEfficiency;
    @NonNull
    public final android.widget.TextView tvAvgBedDuration;
    @NonNull
    public final android.widget.TextView tvAvgBedTime;
    @NonNull
    public final android.widget.TextView tvAvgSleepDuration;
    @NonNull
    public final android.widget.TextView tvAvgSleepTime;
    @NonNull
    public final android.widget.TextView tvAvgSleepEfficiency;
    @NonNull
    public final android.widget.TextView tvAvgSleepRate;
    @NonNull
    public final android.widget.TextView tvSleepEfficiencyRange;
    @NonNull
    public final android.widget.TextView tvSleepRateRange;
    @NonNull
    public final android.widget.TextView tvSleepEfficientRangeRecommend;
    @NonNull
    public final android.widget.TextView tvSleepEfficientRangeRecommendValue;

    protected SleepWeeklyReportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.heytap.research.common.view.chart.LineOverlayChart sleepTimeChart
            , com.heytap.research.common.view.chart.LineOverlayChart sleepRateChart
            , com.heytap.research.common.view.DateSwitchBar dateSwitchBar
            , android.widget.ImageView ivSleepDuration
            , android.widget.ImageView ivSleepEfficiency
            , android.view.View lineSleepDuration
            , android.view.View lineSleepEfficiency
            , android.widget.TextView tvAvgBedDuration
            , android.widget.TextView tvAvgBedTime
            , android.widget.TextView tvAvgSleepDuration
            , android.widget.TextView tvAvgSleepTime
            , android.widget.TextView tvAvgSleepEfficiency
            , android.widget.TextView tvAvgSleepRate
            , android.widget.TextView tvSleepEfficiencyRange
            , android.widget.TextView tvSleepRateRange
            , android.widget.TextView tvSleepEfficientRangeRecommend
            , android.widget.TextView tvSleepEfficientRangeRecommendValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sleepTimeChart = sleepTimeChart;
        this.sleepRateChart = sleepRateChart;
        this.dateSwitchBar = dateSwitchBar;
        this.ivSleepDuration = ivSleepDuration;
        this.ivSleepEfficiency = ivSleepEfficiency;
        this.lineSleepDuration = lineSleepDuration;
        this.lineSleepEfficiency = lineSleepEfficiency;
        this.tvAvgBedDuration = tvAvgBedDuration;
        this.tvAvgBedTime = tvAvgBedTime;
        this.tvAvgSleepDuration = tvAvgSleepDuration;
        this.tvAvgSleepTime = tvAvgSleepTime;
        this.tvAvgSleepEfficiency = tvAvgSleepEfficiency;
        this.tvAvgSleepRate = tvAvgSleepRate;
        this.tvSleepEfficiencyRange = tvSleepEfficiencyRange;
        this.tvSleepRateRange = tvSleepRateRange;
        this.tvSleepEfficientRangeRecommend = tvSleepEfficientRangeRecommend;
        this.tvSleepEfficientRangeRecommendValue = tvSleepEfficientRangeRecommendValue;
    }
}
