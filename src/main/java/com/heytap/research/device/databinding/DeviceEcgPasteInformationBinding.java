/*
 * Holds ten views, four RelativeLayout rows and six TextViews, as public final fields, plus a
 * protected mViewModel slot for an ECGPasteInformationViewModel. The views are fixed once in the
 * constructor, so the view model is the only part that can change. setViewModel is the one way
 * this abstract class offers to supply it, and the subclass decides how it is stored and rebound.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.device.mvvm.viewmodel.ECGPasteInformationViewModel;

/**
 * The views of device_ecg_paste_information.xml that DeviceEcgPasteInformationBindingImpl binds,
 * named as ECGPasteInformationActivity reads them.
 */
public abstract class DeviceEcgPasteInformationBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout ecgDeviceCodeRl;
    @NonNull
    public final RelativeLayout ecgDeviceNameRl;
    @NonNull
    public final RelativeLayout ecgDeviceTypeRl;
    @NonNull
    public final RelativeLayout settingsItem;
    @NonNull
    public final TextView snText;
    @NonNull
    public final TextView deviceNameText;
    @NonNull
    public final TextView unbindButton;
    @NonNull
    public final TextView tvHead;
    @NonNull
    public final TextView deviceCodeText;
    @NonNull
    public final TextView reconnectButton;

    @Bindable
    protected ECGPasteInformationViewModel mViewModel;

    protected DeviceEcgPasteInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout ecgDeviceCodeRl, RelativeLayout ecgDeviceNameRl, RelativeLayout ecgDeviceTypeRl,
            RelativeLayout settingsItem, TextView snText, TextView deviceNameText, TextView unbindButton,
            TextView tvHead, TextView deviceCodeText, TextView reconnectButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ecgDeviceCodeRl = ecgDeviceCodeRl;
        this.ecgDeviceNameRl = ecgDeviceNameRl;
        this.ecgDeviceTypeRl = ecgDeviceTypeRl;
        this.settingsItem = settingsItem;
        this.snText = snText;
        this.deviceNameText = deviceNameText;
        this.unbindButton = unbindButton;
        this.tvHead = tvHead;
        this.deviceCodeText = deviceCodeText;
        this.reconnectButton = reconnectButton;
    }

    /**
     * Marked nullable, so callers may pass null as well as a model.
     */
    public abstract void setViewModel(@Nullable ECGPasteInformationViewModel viewModel);
}
