package com.heytap.research.common.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout lib_common_text_button_item; the layout has no views with ids.
 */
public abstract class LibCommonTextButtonItemBinding extends ViewDataBinding {
    protected LibCommonTextButtonItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
