/*
 * Binding for a permission switch row: a ConstraintLayout root kept in a private field, plus a
 * title, a content text and a switch found by id. It has no variables or observed fields. The
 * dirty mask only moves between invalidateAll, which sets one bit and requests a rebind, and
 * executeBindings, which clears it.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.NoToggleSwitch;
import com.heytap.research.mine.R;

public class MineDataPermissionSwitchItemBindingImpl extends MineDataPermissionSwitchItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Title, content and switch take slots 1, 2 and 3. The root at slot 0 brings the total
        // passed to mapBindings to 4.
        sViewsWithIds.put(R.id.switch_item_title, 1);
        sViewsWithIds.put(R.id.switch_item_content, 2);
        sViewsWithIds.put(R.id.permission_switch, 3);
    }

    public MineDataPermissionSwitchItemBindingImpl(DataBindingComponent bindingComponent,
                                                   View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MineDataPermissionSwitchItemBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The base constructor takes the switch first, so slot 3 goes ahead of the title at slot 1
        // and the content at slot 2.
        super(bindingComponent, root, 0, (NoToggleSwitch) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        // All bits are set at first, so the binding reads as pending until its first pass.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag once mapping is done.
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
            // Sets the one bit and requests a rebind, whose pass only clears the mask.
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
        // There are no variables to store, so true is returned for any id.
        return true;
    }

}
