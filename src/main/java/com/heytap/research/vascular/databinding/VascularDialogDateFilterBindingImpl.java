/*
 * Holds the references for a date filter dialog with two pickers and keeps the data binding
 * bookkeeping for it. The layout has no variables or expressions, so dirtyFlags is the only state.
 * The constructor marks the binding dirty and requests a rebind, and executeBindings only clears
 * the flags again.
 */
package com.heytap.research.vascular.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.vascular.R;

public class VascularDialogDateFilterBindingImpl extends VascularDialogDateFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        // Slot 0 of the bindings array is the root, and the two pickers are found by id and go
        // into slots 1 and 2.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.picker_year, 1);
        viewsWithIds.put(R.id.picker_month, 2);
    }

    public VascularDialogDateFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array, so the count must be one more than the highest slot
        // index registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private VascularDialogDateFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (picker_month) is passed before slot 1 (picker_year), and the superclass
        // parameter order decides which field gets which picker.
        super(bindingComponent, root, 0
                , (com.heytap.research.common.view.NearStringPicker) bindings[2]
                , (com.heytap.research.common.view.NearStringPicker) bindings[1]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the root view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so this pass only resets the flags, and hasPendingBindings
            // stays false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
