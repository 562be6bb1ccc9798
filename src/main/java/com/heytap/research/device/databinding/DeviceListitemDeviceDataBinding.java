/*
 * Holds the three views of a device data list item as non-null public fields, filled in once
 * through the constructor for a subclass to supply.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceListitemDeviceDataBinding extends ViewDataBinding {

    @NonNull
    public final TextView dataName;

    @NonNull
    public final ImageView forwardIcon;

    @NonNull
    public final RelativeLayout rootLayout;

    protected DeviceListitemDeviceDataBinding(Object bindingComponent, View root, int localeFieldCount, TextView dataName, ImageView forwardIcon, RelativeLayout rootLayout) {
        // localeFieldCount is passed straight to ViewDataBinding as the number of observable
        // fields to track.
        super(bindingComponent, root, localeFieldCount);
        this.dataName = dataName;
        this.forwardIcon = forwardIcon;
        this.rootLayout = rootLayout;
    }
}
