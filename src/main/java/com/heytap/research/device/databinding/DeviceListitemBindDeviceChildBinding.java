/*
 * Gives row code typed access to the views of one device list row.
 * DeviceListitemBindDeviceChildBindingImpl looks the views up and passes them to the protected
 * constructor, which stores each in a public final field, so they stay fixed for the binding's
 * life.
 */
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
    public final ImageView checkIcon;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final DeviceElectricQuantity ivDeviceElectricQuantity;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final LinearLayout divider;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView tvElectricQuantity;

    /**
     * The nine views arrive by position, and six of them are three ImageView and three TextView
     * parameters. A swapped pair of same-typed arguments therefore compiles and, for example, puts
     * the status icon where the check icon belongs, so keep this order in step with the Impl's
     * call.
     */
    protected DeviceListitemBindDeviceChildBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView checkIcon, ImageView statusIcon, DeviceElectricQuantity ivDeviceElectricQuantity, ImageView coverImage, ConstraintLayout itemLayout, LinearLayout divider, TextView nameText, TextView statusText, TextView tvElectricQuantity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.statusIcon = statusIcon;
        this.ivDeviceElectricQuantity = ivDeviceElectricQuantity;
        this.coverImage = coverImage;
        this.itemLayout = itemLayout;
        this.divider = divider;
        this.nameText = nameText;
        this.statusText = statusText;
        this.tvElectricQuantity = tvElectricQuantity;
    }
}
