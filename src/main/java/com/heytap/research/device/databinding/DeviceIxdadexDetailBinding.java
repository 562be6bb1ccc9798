package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the layout that DeviceIxdadexDetailBindingImpl binds, as its screen uses them.
 */
public abstract class DeviceIxdadexDetailBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout deviceCodeRl;
    @NonNull
    public final RelativeLayout deviceNameRl;
    @NonNull
    public final RelativeLayout deviceTypeRl;
    @NonNull
    public final TextView tvDeviceAddress;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvDisconnect;
    @NonNull
    public final TextView tvHead;
    @NonNull
    public final TextView tvModelNumber;
    @NonNull
    public final TextView tvRepair;

    protected DeviceIxdadexDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout deviceCodeRl, RelativeLayout deviceNameRl, RelativeLayout deviceTypeRl, TextView tvDeviceAddress, TextView tvDeviceName, TextView tvDisconnect, TextView tvHead, TextView tvModelNumber, TextView tvRepair) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceCodeRl = deviceCodeRl;
        this.deviceNameRl = deviceNameRl;
        this.deviceTypeRl = deviceTypeRl;
        this.tvDeviceAddress = tvDeviceAddress;
        this.tvDeviceName = tvDeviceName;
        this.tvDisconnect = tvDisconnect;
        this.tvHead = tvHead;
        this.tvModelNumber = tvModelNumber;
        this.tvRepair = tvRepair;
    }
}
