package com.heytap.research.device.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of device_dialog_collection_verify.xml that DeviceDialogCollectionVerifyBindingImpl binds, named as its screen reads them.
 */
public abstract class DeviceDialogCollectionVerifyBinding extends ViewDataBinding {

    protected DeviceDialogCollectionVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
