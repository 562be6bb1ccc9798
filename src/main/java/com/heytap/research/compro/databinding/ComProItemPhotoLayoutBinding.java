package com.heytap.research.compro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_item_photo_layout: the views its screen looks up.
 */
public abstract class ComProItemPhotoLayoutBinding extends ViewDataBinding {
    protected ComProItemPhotoLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
