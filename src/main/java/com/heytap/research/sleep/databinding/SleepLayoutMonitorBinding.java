/*
 * Holds final references to the 20 views of the monitor layout, set once by the protected
 * constructor in parameter order. The fields mix containers, a RadioGroup with four RadioButtons,
 * three view types from the sleep widget package and several text views. The constructor wires
 * none of them together, so any checking, switching or visibility logic lives in the code that
 * uses this binding.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_layout_monitor (the data binding compiler generates it in a normal
 * build); SleepLayoutMonitorBindingImpl binds the views.
 */
public abstract class SleepLayoutMonitorBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutNoDevice;
    @NonNull
    public final com.coui.appcompat.button.COUIButton btnCheckDetail;
    /**
     * The four RadioButtons are fields separate from rgMonitor; whether they follow its
     * one-checked rule depends on where they sit in the layout, not on this class.
     */
    @NonNull
    public final android.widget.RadioButton rbBloodOxygen;
    @NonNull
    public final android.widget.RadioButton rbHeartRate;
    @NonNull
    public final android.widget.RadioButton rbQuality;
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryMonitorSnoreRisk;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMonitorDetail;
    /**
     * Typed AppCompatTextView, not a button class, so the field gives only the text view API.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnConnectDevice;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView sleepDeviceIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sleepDeviceTips;
    /**
     * Three views of distinct sleep widget types, each a different parameter type, so misordering
     * them fails to compile.
     */
    @NonNull
    public final com.heytap.research.sleep.widget.SleepBloodOxygenView bloodOxygenView;
    @NonNull
    public final com.heytap.research.sleep.widget.SleepHeartRateView heartRateView;
    /**
     * Sits between heartRateView and qualityView in the constructor, not next to the RadioButtons.
     */
    @NonNull
    public final android.widget.RadioGroup rgMonitor;
    @NonNull
    public final com.heytap.research.sleep.widget.SleepQualityView qualityView;
    /**
     * From here on every text field is AppCompatTextView, the same type, so only position keeps
     * their order right.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView monitorInfoText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView monitorTitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSnoreRiskAdvice;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSnoreRisk;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSnoreRiskLevel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSleepDiaryDetailLookTips;

    /**
     * Parameters mirror the field order; there are three ConstraintLayouts (first, seventh and
     * eighteenth) and several text views of the same type, so a swap among same-typed parameters
     * compiles and sends views to the wrong fields.
     */
    protected SleepLayoutMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout layoutNoDevice
            , com.coui.appcompat.button.COUIButton btnCheckDetail
            , android.widget.RadioButton rbBloodOxygen
            , android.widget.RadioButton rbHeartRate
            , android.widget.RadioButton rbQuality
            , android.widget.RadioButton rbSleepDiaryMonitorSnoreRisk
            , androidx.constraintlayout.widget.ConstraintLayout layoutMonitorDetail
            , androidx.appcompat.widget.AppCompatTextView btnConnectDevice
            , androidx.appcompat.widget.AppCompatImageView sleepDeviceIcon
            , androidx.appcompat.widget.AppCompatTextView sleepDeviceTips
            , com.heytap.research.sleep.widget.SleepBloodOxygenView bloodOxygenView
            , com.heytap.research.sleep.widget.SleepHeartRateView heartRateView
            , android.widget.RadioGroup rgMonitor
            , com.heytap.research.sleep.widget.SleepQualityView qualityView
            , androidx.appcompat.widget.AppCompatTextView monitorInfoText
            , androidx.appcompat.widget.AppCompatTextView monitorTitleText
            , androidx.appcompat.widget.AppCompatTextView tvSnoreRiskAdvice
            , androidx.constraintlayout.widget.ConstraintLayout layoutSnoreRisk
            , androidx.appcompat.widget.AppCompatTextView tvSnoreRiskLevel
            , androidx.appcompat.widget.AppCompatTextView tvSleepDiaryDetailLookTips) {
        // The local field count comes from the subclass; the fields are stored after this with no
        // null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutNoDevice = layoutNoDevice;
        this.btnCheckDetail = btnCheckDetail;
        this.rbBloodOxygen = rbBloodOxygen;
        this.rbHeartRate = rbHeartRate;
        this.rbQuality = rbQuality;
        this.rbSleepDiaryMonitorSnoreRisk = rbSleepDiaryMonitorSnoreRisk;
        this.layoutMonitorDetail = layoutMonitorDetail;
        this.btnConnectDevice = btnConnectDevice;
        this.sleepDeviceIcon = sleepDeviceIcon;
        this.sleepDeviceTips = sleepDeviceTips;
        this.bloodOxygenView = bloodOxygenView;
        this.heartRateView = heartRateView;
        this.rgMonitor = rgMonitor;
        this.qualityView = qualityView;
        this.monitorInfoText = monitorInfoText;
        this.monitorTitleText = monitorTitleText;
        this.tvSnoreRiskAdvice = tvSnoreRiskAdvice;
        this.layoutSnoreRisk = layoutSnoreRisk;
        this.tvSnoreRiskLevel = tvSnoreRiskLevel;
        this.tvSleepDiaryDetailLookTips = tvSleepDiaryDetailLookTips;
    }
}
