/*
 * Binds the data permission detail screen, whose root LinearLayout holds one included switch item
 * layout, and keeps that child binding in step with this one. The static tables tell mapBindings
 * to fill two slots: the root at 0 and the include at 1. The private constructor then casts those
 * slots into place. A single long of dirty bits tracks pending work: invalidateAll and the child's
 * change callback set bits, while executeBindings clears them and only forwards to the child.
 * Invalidation, pending checks and the lifecycle owner all cascade to the included binding.
 */
package com.heytap.research.mine.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.research.mine.R;


public class MineActivityDataPermissionDetailBindingImpl extends MineActivityDataPermissionDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Null means mapBindings resolves no views by id; only the root and the include fill slots.
     */
    private static final SparseIntArray sViewsWithIds = null;

    static {
        IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(2);
        layouts.setIncludes(0, new String[]{"mine_data_permission_switch_item"}, new int[]{1},
                new int[]{R.layout.mine_data_permission_switch_item});
        includedLayouts = layouts;
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MineActivityDataPermissionDetailBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }

    private MineActivityDataPermissionDetailBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The local field count of 1 matches the single case in onFieldChange, for the included
        // switch binding.
        super(bindingComponent, root, 1
                , (MineDataPermissionSwitchItemBinding) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.includeDataPermission);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind, while 0x1 is reserved for whole-object changes reported by
            // the included item.
            mDirtyFlags = 0x2L;
        }
        includeDataPermission.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeDataPermission.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as set and stores nothing; executeBindings reads no variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(includeDataPermission);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onSwitchChanged((MineDataPermissionSwitchItemBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeDataPermission.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onSwitchChanged(MineDataPermissionSwitchItemBinding switch_, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
