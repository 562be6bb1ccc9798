package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of device_dialog_bp_measure_end.xml that DeviceDialogBpMeasureEndBindingImpl binds, named as its screen reads them.
 */
public abstract class DeviceDialogBpMeasureEndBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deviceBpMeasureEndImage;
    @NonNull
    public final TextView deviceDialogMeasureEndTv;

    protected DeviceDialogBpMeasureEndBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deviceBpMeasureEndImage, TextView deviceDialogMeasureEndTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceBpMeasureEndImage = deviceBpMeasureEndImage;
        this.deviceDialogMeasureEndTv = deviceDialogMeasureEndTv;
    }
}
