package com.heytap.research.device.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of device_dialog_collection_start.xml that DeviceDialogCollectionStartBindingImpl binds, named as its screen reads them.
 */
public abstract class DeviceDialogCollectionStartBinding extends ViewDataBinding {

    protected DeviceDialogCollectionStartBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
