/*
 * Holds five views of a list row as public final fields: a plain View, three TextViews and a
 * RelativeLayout. They are assigned once in the constructor, after ViewDataBinding's own
 * constructor has taken the binding component, root and observable-field count.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of device_detail_listitem.xml that DeviceDetailListitemBindingImpl binds, named as its screen reads them.
 */
public abstract class DeviceDetailListitemBinding extends ViewDataBinding {
    @NonNull
    public final View deviceDetailInterval;
    @NonNull
    public final TextView deviceName;
    @NonNull
    public final TextView deviceState;
    @NonNull
    public final TextView deviceTypeName;
    @NonNull
    public final RelativeLayout settingsLayout;

    /**
     * Parameters are positional, so a subclass must pass views in exactly this order. The three
     * TextViews share a type, so a swap would not be caught.
     */
    protected DeviceDetailListitemBinding(Object _bindingComponent, View _root, int _localFieldCount, View deviceDetailInterval, TextView deviceName, TextView deviceState, TextView deviceTypeName, RelativeLayout settingsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceDetailInterval = deviceDetailInterval;
        this.deviceName = deviceName;
        this.deviceState = deviceState;
        this.deviceTypeName = deviceTypeName;
        this.settingsLayout = settingsLayout;
    }
}
