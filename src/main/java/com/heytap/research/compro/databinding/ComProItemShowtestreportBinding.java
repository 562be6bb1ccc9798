package com.heytap.research.compro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_item_showtestreport: the views its screen looks up.
 */
public abstract class ComProItemShowtestreportBinding extends ViewDataBinding {
    protected ComProItemShowtestreportBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
