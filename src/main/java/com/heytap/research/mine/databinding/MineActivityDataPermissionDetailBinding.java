/*
 * Exposes the nested binding of an included switch row as one final field, set once by the
 * constructor, so code holding this binding reaches that row's views through it.
 */
package com.heytap.research.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_activity_data_permission_detail: the included permission switch row.
 */
public abstract class MineActivityDataPermissionDetailBinding extends ViewDataBinding {
    @NonNull
    public final MineDataPermissionSwitchItemBinding includeDataPermission;

    /**
     * localFieldCount goes straight to the base class, which tracks that many observed fields.
     */
    protected MineActivityDataPermissionDetailBinding(Object component, View root, int localFieldCount,
                                                      MineDataPermissionSwitchItemBinding includeDataPermission) {
        super(component, root, localFieldCount);
        this.includeDataPermission = includeDataPermission;
    }
}
