/*
 * Binding for a permission item made of an icon and two texts inside a ConstraintLayout root.
 * mapBindings finds the child views through an id table, and the binding declares no variables or
 * observed fields. Its only state is the dirty mask, which invalidateAll sets and executeBindings
 * clears without changing any view.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.mine.R;

public class MineDataPermissionItemBindingImpl extends MineDataPermissionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // runtime
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Icon, title and description take slots 1, 2 and 3, the same order the base constructor
        // expects. Together with the root this gives the count of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.item_icon, 1);
        sViewsWithIds.put(R.id.item_title_text, 2);
        sViewsWithIds.put(R.id.item_permission_describe, 3);
    }

    public MineDataPermissionItemBindingImpl(DataBindingComponent bindingComponent,
                                             View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MineDataPermissionItemBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // rootLayout is slot 0, the root itself, so no separate root field is kept.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // The mask begins with all bits set, so hasPendingBindings is true until a pass runs.
        this.dirtyFlags = -1L;
        // Clears the binding tag on the root once it has been mapped.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit and schedules a pass that only zeroes the mask.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this binding, so true comes back for any id and nothing is kept.
        return true;
    }

}
