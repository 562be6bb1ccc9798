package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.device.view.DeviceElectricQuantity;

/**
 * The views of the layout that DeviceListitemBindDeviceChildBindingImpl binds, as its screen uses them.
 */
public abstract class DeviceListitemBindDeviceChildBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imPaired;
    @NonNull
    public final ImageView imStateDot;
    @NonNull
    public final DeviceElectricQuantity ivDeviceElectricQuantity;
    @NonNull
    public final ImageView ivWatch;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout llDevice;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvDeviceState;
    @NonNull
    public final TextView tvElectricQuantity;

    protected DeviceListitemBindDeviceChildBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imPaired, ImageView imStateDot, DeviceElectricQuantity ivDeviceElectricQuantity, ImageView ivWatch, ConstraintLayout rootLayout, LinearLayout llDevice, TextView tvDeviceName, TextView tvDeviceState, TextView tvElectricQuantity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imPaired = imPaired;
        this.imStateDot = imStateDot;
        this.ivDeviceElectricQuantity = ivDeviceElectricQuantity;
        this.ivWatch = ivWatch;
        this.rootLayout = rootLayout;
        this.llDevice = llDevice;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceState = tvDeviceState;
        this.tvElectricQuantity = tvElectricQuantity;
    }
}
