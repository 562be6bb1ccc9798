/*
 * Holds five views of a measurement-end dialog as public final fields: an ImageView, a TextView, a
 * LinearLayout, a COUIButton and a second TextView. Each is assigned once in the constructor,
 * after the superclass takes the binding component, root and observable-field count.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;

/**
 * The views of device_dialog_bp_measure_end.xml that DeviceDialogBpMeasureEndBindingImpl binds, named as its screen reads them.
 */
public abstract class DeviceDialogBpMeasureEndBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deviceBpMeasureEndImage;
    @NonNull
    public final TextView deviceDialogMeasureEndTv;
    @NonNull
    public final LinearLayout resultList;
    @NonNull
    public final COUIButton btnConfirm;
    @NonNull
    public final TextView btnCancel;

    /**
     * A subclass must pass views in this parameter order. The two TextViews are easy to swap
     * without anyone noticing.
     */
    protected DeviceDialogBpMeasureEndBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deviceBpMeasureEndImage, TextView deviceDialogMeasureEndTv, LinearLayout resultList, COUIButton btnConfirm, TextView btnCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceBpMeasureEndImage = deviceBpMeasureEndImage;
        this.deviceDialogMeasureEndTv = deviceDialogMeasureEndTv;
        this.resultList = resultList;
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
    }
}
