/*
 * Holds the views of the ECG paste settings screen. These are a maximum and a minimum heart rate
 * row, each with a container, an arrow image, a label, a value and a per-minute unit text, plus
 * three switches with their labels. It also holds one @Bindable ECGPasteSettingsViewModel in
 * mViewModel. The setter for that view model is abstract and left to the implementing subclass.
 * This class has no getter for it. The protected constructor stores the views in the order the
 * subclass passes them.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.heytap.research.device.mvvm.viewmodel.ECGPasteSettingsViewModel;

/**
 * The views of device_activity_device_ecg_paste_detail.xml that
 * DeviceActivityDeviceEcgPasteDetailBindingImpl binds, named as ECGPasteSettingsActivity reads them.
 */
public abstract class DeviceActivityDeviceEcgPasteDetailBinding extends ViewDataBinding {
    /**
     * clMaximumHeartRate, ivGoMaxhr, tvMaximumHeartRate, tvMaximumHeartRateValue and
     * tvTimesPerMinuteMax make up the maximum row. The matching Min fields make up the minimum
     * row.
     */
    @NonNull
    public final ConstraintLayout clMaximumHeartRate;
    @NonNull
    public final ConstraintLayout clMinimumHeartRate;
    @NonNull
    public final ImageView ivGoMaxhr;
    @NonNull
    public final ImageView ivGoMinhr;
    /**
     * nsHeartRateWarning, leadOffSwitch and lowPowerSwitch are all COUISwitch, so callers can tell
     * them apart only by field name. Their labels are tvHeartRateWarning, tvLeadShedding and
     * tvLowpower.
     */
    @NonNull
    public final COUISwitch nsHeartRateWarning;
    @NonNull
    public final COUISwitch leadOffSwitch;
    @NonNull
    public final COUISwitch lowPowerSwitch;
    @NonNull
    public final TextView tvHeartRateWarning;
    @NonNull
    public final TextView tvLeadShedding;
    @NonNull
    public final TextView tvLowpower;
    @NonNull
    public final TextView tvMaximumHeartRate;
    @NonNull
    public final TextView tvMaximumHeartRateValue;
    @NonNull
    public final TextView tvMinimumHeartRate;
    @NonNull
    public final TextView tvMinimumHeartRateValue;
    @NonNull
    public final TextView tvTimesPerMinuteMax;
    @NonNull
    public final TextView tvTimesPerMinuteMin;

    @Bindable
    protected ECGPasteSettingsViewModel mViewModel;

    /**
     * Ten TextView arguments come in a row, so a wrong order still compiles and swaps fields such
     * as tvMaximumHeartRateValue and tvMinimumHeartRateValue. Keep the order in step with the
     * implementing subclass.
     */
    protected DeviceActivityDeviceEcgPasteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clMaximumHeartRate, ConstraintLayout clMinimumHeartRate, ImageView ivGoMaxhr,
            ImageView ivGoMinhr, COUISwitch nsHeartRateWarning, COUISwitch leadOffSwitch, COUISwitch lowPowerSwitch,
            TextView tvHeartRateWarning, TextView tvLeadShedding, TextView tvLowpower, TextView tvMaximumHeartRate,
            TextView tvMaximumHeartRateValue, TextView tvMinimumHeartRate, TextView tvMinimumHeartRateValue,
            TextView tvTimesPerMinuteMax, TextView tvTimesPerMinuteMin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clMaximumHeartRate = clMaximumHeartRate;
        this.clMinimumHeartRate = clMinimumHeartRate;
        this.ivGoMaxhr = ivGoMaxhr;
        this.ivGoMinhr = ivGoMinhr;
        this.nsHeartRateWarning = nsHeartRateWarning;
        this.leadOffSwitch = leadOffSwitch;
        this.lowPowerSwitch = lowPowerSwitch;
        this.tvHeartRateWarning = tvHeartRateWarning;
        this.tvLeadShedding = tvLeadShedding;
        this.tvLowpower = tvLowpower;
        this.tvMaximumHeartRate = tvMaximumHeartRate;
        this.tvMaximumHeartRateValue = tvMaximumHeartRateValue;
        this.tvMinimumHeartRate = tvMinimumHeartRate;
        this.tvMinimumHeartRateValue = tvMinimumHeartRateValue;
        this.tvTimesPerMinuteMax = tvTimesPerMinuteMax;
        this.tvTimesPerMinuteMin = tvTimesPerMinuteMin;
    }

    /**
     * The setter is named setEcgPasteSettingsViewModel, not setViewModel, and it accepts null.
     */
    public abstract void setEcgPasteSettingsViewModel(@Nullable ECGPasteSettingsViewModel viewModel);
}
