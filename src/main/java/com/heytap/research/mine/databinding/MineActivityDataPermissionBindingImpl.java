/*
 * Concrete binding for the data-permission layout: a LinearLayout root containing one included
 * data-permission-item layout and no variables. The static include table points mapBindings at
 * slot 1. The private constructor casts that slot into dataPermissionItem and adopts it as a
 * contained binding. Each later call handles this binding's own dirty flag, then forwards to the
 * item.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.heytap.research.mine.R;

public class MineActivityDataPermissionBindingImpl extends MineActivityDataPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        // The single include hangs off slot 0, the root, and fills slot 1 with the
        // mine_data_permission_item layout. IncludedLayouts(2) sizes the table for slots 0 and 1.
        includedLayouts.setIncludes(0,
                new String[]{"mine_data_permission_item"},
                new int[]{1},
                new int[]{R.layout.mine_data_permission_item});
        viewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    public MineActivityDataPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1..1 the views with ids and the included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private MineActivityDataPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (MineDataPermissionItemBinding) bindings[1]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setContainedBinding(dataPermissionItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 1, just above bit 0, which the localFieldCount of 1 reserves.
            dirtyFlags = 2;
        }
        dataPermissionItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the item alone is enough to report true, even when this binding's own
        // flags are 0.
        if (dataPermissionItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dataPermissionItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the item's pending bindings as part of this binding's pass, after its own flag has
        // been cleared.
        executeBindingsOn(dataPermissionItem);
    }
}
