package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_layout_quality (the data binding compiler generates it in a normal
 * build); SleepLayoutQualityBindingImpl binds the views.
 */
public abstract class SleepLayoutQualityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvWakeTime;
    @NonNull
    public final android.widget.TextView tvWakeLabel;
    @NonNull
    public final com.heytap.research.common.view.HorizontalProgressBar pbDeepSleep;
    @NonNull
    public final android.widget.TextView tvDeepSleepRate;
    @NonNull
    public final android.widget.TextView tvDeepSleepTime;
    @NonNull
    public final android.widget.TextView tvDeepSleepLabel;
    @NonNull
    public final com.heytap.research.common.view.HorizontalProgressBar pbLightSleep;
    @NonNull
    public final android.widget.TextView tvLightSleepRate;
    @NonNull
    public final android.widget.TextView tvLightSleepTime;
    @NonNull
    public final android.widget.TextView tvLightSleepLabel;
    @NonNull
    public final com.heytap.research.common.view.HorizontalProgressBar pbRem;
    @NonNull
    public final android.widget.TextView tvRemRate;
    @NonNull
    public final android.widget.TextView tvRemTime;
    @NonNull
    public final android.widget.TextView tvRemLabel;
    @NonNull
    public final android.widget.TextView tvScore;
    @NonNull
    public final android.widget.TextView sleepQualityTitle;
    @NonNull
    public final android.view.View sleepQualityTitleLine;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyTips;

    protected SleepLayoutQualityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView tvWakeTime
            , android.widget.TextView tvWakeLabel
            , com.heytap.research.common.view.HorizontalProgressBar pbDeepSleep
            , android.widget.TextView tvDeepSleepRate
            , android.widget.TextView tvDeepSleepTime
            , android.widget.TextView tvDeepSleepLabel
            , com.heytap.research.common.view.HorizontalProgressBar pbLightSleep
            , android.widget.TextView tvLightSleepRate
            , android.widget.TextView tvLightSleepTime
            , android.widget.TextView tvLightSleepLabel
            , com.heytap.research.common.view.HorizontalProgressBar pbRem
            , android.widget.TextView tvRemRate
            , android.widget.TextView tvRemTime
            , android.widget.TextView tvRemLabel
            , android.widget.TextView tvScore
            , android.widget.TextView sleepQualityTitle
            , android.view.View sleepQualityTitleLine
            , androidx.appcompat.widget.AppCompatTextView emptyView
            , androidx.appcompat.widget.AppCompatTextView emptyTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWakeTime = tvWakeTime;
        this.tvWakeLabel = tvWakeLabel;
        this.pbDeepSleep = pbDeepSleep;
        this.tvDeepSleepRate = tvDeepSleepRate;
        this.tvDeepSleepTime = tvDeepSleepTime;
        this.tvDeepSleepLabel = tvDeepSleepLabel;
        this.pbLightSleep = pbLightSleep;
        this.tvLightSleepRate = tvLightSleepRate;
        this.tvLightSleepTime = tvLightSleepTime;
        this.tvLightSleepLabel = tvLightSleepLabel;
        this.pbRem = pbRem;
        this.tvRemRate = tvRemRate;
        this.tvRemTime = tvRemTime;
        this.tvRemLabel = tvRemLabel;
        this.tvScore = tvScore;
        this.sleepQualityTitle = sleepQualityTitle;
        this.sleepQualityTitleLine = sleepQualityTitleLine;
        this.emptyView = emptyView;
        this.emptyTips = emptyTips;
    }
}
