/*
 * Holds a typed, final reference to each view of the sleep convention layout, plus the bound
 * SleepConventionViewModel. Screens reach views through these fields instead of looking them up.
 * The constructor takes every view and passes the binding component, root and local field count on
 * to ViewDataBinding. setViewModel is left abstract, while getViewModel simply returns the
 * protected field.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_actitity_sleep_convention (the data binding compiler generates it in a normal
 * build); SleepActititySleepConventionBindingImpl binds the views.
 */
public abstract class SleepActititySleepConventionBinding extends ViewDataBinding {
    /**
     * Every view field is final and marked non-null, and is assigned only in the constructor.
     */
    @NonNull
    public final android.widget.TextView alarmSetting;
    @NonNull
    public final com.coui.appcompat.button.COUIButton saveButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSetAlarm;
    /**
     * A nested binding for an included layout, held alongside the plain views; its own views are
     * reached through it.
     */
    @NonNull
    public final SleepSettingsClockContentBinding clockContentBinding;
    @NonNull
    public final com.heytap.research.sleep.view.ClockDoubleSeekBar clockSeekBar;
    @NonNull
    public final android.widget.ImageView adviceIcon;
    @NonNull
    public final androidx.core.widget.NestedScrollView svSleepConvention;
    @NonNull
    public final com.coui.appcompat.couiswitch.COUISwitch swClockChecker;
    @NonNull
    public final android.widget.TextView tvGetUpTime;
    @NonNull
    public final android.widget.TextView recommendWakeUpTime;
    @NonNull
    public final android.widget.TextView tvGoToBedTime;
    @NonNull
    public final android.widget.TextView recommendBedTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView instructionsEntry;
    @NonNull
    public final android.widget.TextView tvRecommended;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSetting;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSettingIntroduce;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSettingTextValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSettingTitle;
    @NonNull
    public final android.widget.TextView adviceText;
    @NonNull
    public final android.widget.TextView sleepLengthText;
    @NonNull
    public final android.widget.TextView sleepLengthDesc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvVivoSetAlarmTip;
    @NonNull
    public final android.widget.LinearLayout viewBottom;
    @NonNull
    public final android.widget.LinearLayout adviceLayout;
    /**
     * The layout's view model variable. It is protected so a subclass can assign it, and stays
     * null until one does.
     */
    @Bindable
    protected com.heytap.research.sleep.mvvm.viewmodel.SleepConventionViewModel viewModel;

    /**
     * Views arrive in the same order as the fields, after the three values that ViewDataBinding
     * itself takes.
     */
    protected SleepActititySleepConventionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView alarmSetting
            , com.coui.appcompat.button.COUIButton saveButton
            , androidx.constraintlayout.widget.ConstraintLayout clSetAlarm
            , SleepSettingsClockContentBinding clockContentBinding
            , com.heytap.research.sleep.view.ClockDoubleSeekBar clockSeekBar
            , android.widget.ImageView adviceIcon
            , androidx.core.widget.NestedScrollView svSleepConvention
            , com.coui.appcompat.couiswitch.COUISwitch swClockChecker
            , android.widget.TextView tvGetUpTime
            , android.widget.TextView recommendWakeUpTime
            , android.widget.TextView tvGoToBedTime
            , android.widget.TextView recommendBedTime
            , androidx.appcompat.widget.AppCompatTextView instructionsEntry
            , android.widget.TextView tvRecommended
            , androidx.appcompat.widget.AppCompatTextView tvSetting
            , androidx.appcompat.widget.AppCompatTextView tvSettingIntroduce
            , androidx.appcompat.widget.AppCompatTextView tvSettingTextValue
            , androidx.appcompat.widget.AppCompatTextView tvSettingTitle
            , android.widget.TextView adviceText
            , android.widget.TextView sleepLengthText
            , android.widget.TextView sleepLengthDesc
            , androidx.appcompat.widget.AppCompatTextView tvVivoSetAlarmTip
            , android.widget.LinearLayout viewBottom
            , android.widget.LinearLayout adviceLayout) {
        // ViewDataBinding receives the binding component, root view and local field count before
        // any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmSetting = alarmSetting;
        this.saveButton = saveButton;
        this.clSetAlarm = clSetAlarm;
        this.clockContentBinding = clockContentBinding;
        this.clockSeekBar = clockSeekBar;
        this.adviceIcon = adviceIcon;
        this.svSleepConvention = svSleepConvention;
        this.swClockChecker = swClockChecker;
        this.tvGetUpTime = tvGetUpTime;
        this.recommendWakeUpTime = recommendWakeUpTime;
        this.tvGoToBedTime = tvGoToBedTime;
        this.recommendBedTime = recommendBedTime;
        this.instructionsEntry = instructionsEntry;
        this.tvRecommended = tvRecommended;
        this.tvSetting = tvSetting;
        this.tvSettingIntroduce = tvSettingIntroduce;
        this.tvSettingTextValue = tvSettingTextValue;
        this.tvSettingTitle = tvSettingTitle;
        this.adviceText = adviceText;
        this.sleepLengthText = sleepLengthText;
        this.sleepLengthDesc = sleepLengthDesc;
        this.tvVivoSetAlarmTip = tvVivoSetAlarmTip;
        this.viewBottom = viewBottom;
        this.adviceLayout = adviceLayout;
    }

    /**
     * Abstract here, so each subclass decides how a new model is stored and applied to the views;
     * null is allowed.
     */
    public abstract void setViewModel(@Nullable com.heytap.research.sleep.mvvm.viewmodel.SleepConventionViewModel viewModel);

    /**
     * Returns the current model, or null if none has been assigned yet.
     */
    @Nullable
    public com.heytap.research.sleep.mvvm.viewmodel.SleepConventionViewModel getViewModel() {
        return viewModel;
    }
}
