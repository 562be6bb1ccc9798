package com.heytap.research.common.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout lib_common_support_device_layout; the layout has no views with ids.
 */
public abstract class LibCommonSupportDeviceLayoutBinding extends ViewDataBinding {
    protected LibCommonSupportDeviceLayoutBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
