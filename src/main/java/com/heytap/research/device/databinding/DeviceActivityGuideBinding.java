/*
 * Holds two views of a guide screen, a FrameLayout and a TextView, as public final fields. The
 * constructor passes the binding component, root and observable-field count on to ViewDataBinding,
 * then stores each view once.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of device_activity_guide.xml that DeviceActivityGuideBindingImpl binds, named as its screen reads them.
 */
public abstract class DeviceActivityGuideBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flDeviceGuid;
    @NonNull
    public final TextView deviceBing;

    protected DeviceActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flDeviceGuid, TextView deviceBing) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flDeviceGuid = flDeviceGuid;
        this.deviceBing = deviceBing;
    }
}
