/*
 * Holds six views of a collection-start dialog as public final fields: an ImageView, four
 * TextViews (among them the systolic and diastolic range labels) and a COUIButton. The constructor
 * forwards the binding component, root and observable-field count to ViewDataBinding, then stores
 * each view once; nothing reassigns them.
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
 * The views of device_dialog_collection_start.xml that DeviceDialogCollectionStartBindingImpl binds, named as its screen reads them.
 */
public abstract class DeviceDialogCollectionStartBinding extends ViewDataBinding {
    @NonNull
    public final ImageView collectionImg;
    @NonNull
    public final TextView collectionImgTitle;
    @NonNull
    public final TextView collectionRepeatTimesValue;
    @NonNull
    public final TextView tvSystolicPressureRange;
    @NonNull
    public final TextView tvDiastolicPressureRange;
    @NonNull
    public final COUIButton btnConfirm;

    /**
     * Parameters are positional. The four TextViews share a type, so a subclass passing them out
     * of order would put text in the wrong place without any error.
     */
    protected DeviceDialogCollectionStartBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView collectionImg, TextView collectionImgTitle, TextView collectionRepeatTimesValue, TextView tvSystolicPressureRange, TextView tvDiastolicPressureRange, COUIButton btnConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectionImg = collectionImg;
        this.collectionImgTitle = collectionImgTitle;
        this.collectionRepeatTimesValue = collectionRepeatTimesValue;
        this.tvSystolicPressureRange = tvSystolicPressureRange;
        this.tvDiastolicPressureRange = tvDiastolicPressureRange;
        this.btnConfirm = btnConfirm;
    }
}
