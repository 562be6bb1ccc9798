package com.heytap.research.compro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_listitem_joined: the views its screen looks up.
 */
public abstract class ComProListitemJoinedBinding extends ViewDataBinding {
    protected ComProListitemJoinedBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
