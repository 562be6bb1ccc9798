/*
 * Holds four views of a collection-verify dialog as public final fields: three TextViews, two of
 * them the systolic and diastolic range labels, and a COUIButton. Each is stored once, after
 * ViewDataBinding's constructor has run.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;

/**
 * The views of device_dialog_collection_verify.xml that DeviceDialogCollectionVerifyBindingImpl binds, named as its screen reads them.
 */
public abstract class DeviceDialogCollectionVerifyBinding extends ViewDataBinding {
    @NonNull
    public final TextView collectionVerifyContent;
    @NonNull
    public final TextView tvSystolicPressureRange;
    @NonNull
    public final TextView tvDiastolicPressureRange;
    @NonNull
    public final COUIButton btnConfirm;

    /**
     * A subclass must supply the views in this order. The three TextViews are interchangeable by
     * type, so a swap would compile and run.
     */
    protected DeviceDialogCollectionVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView collectionVerifyContent, TextView tvSystolicPressureRange, TextView tvDiastolicPressureRange, COUIButton btnConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectionVerifyContent = collectionVerifyContent;
        this.tvSystolicPressureRange = tvSystolicPressureRange;
        this.tvDiastolicPressureRange = tvDiastolicPressureRange;
        this.btnConfirm = btnConfirm;
    }
}
