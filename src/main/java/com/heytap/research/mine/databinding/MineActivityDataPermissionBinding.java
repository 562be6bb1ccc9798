package com.heytap.research.mine.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_activity_data_permission: the views with ids that the screen reads, no variables.
 */
public abstract class MineActivityDataPermissionBinding extends ViewDataBinding {
    @NonNull
    public final MineDataPermissionItemBinding dataPermissionItem;

    protected MineActivityDataPermissionBinding(Object component, View root, int localFieldCount, MineDataPermissionItemBinding dataPermissionItem) {
        super(component, root, localFieldCount);
        this.dataPermissionItem = dataPermissionItem;
    }
}
