/*
 * Binding for a medication plan list item: a ConstraintLayout root with a title, a name text and a
 * selection icon found by id. It declares no variables or observed fields. invalidateAll sets a
 * one-bit dirty mask and requests a rebind, and executeBindings only clears it.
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

public class MineDevelopMedicationPlanListitemBindingImpl extends MineDevelopMedicationPlanListitemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // runtime
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id table puts the title at slot 1, the name at slot 2 and the icon at slot 3; the
        // root at slot 0 brings the count to 4.
        sViewsWithIds.put(R.id.tv_medicine_title, 1);
        sViewsWithIds.put(R.id.tv_medicine_name, 2);
        sViewsWithIds.put(R.id.iv_medicine_select, 3);
    }

    public MineDevelopMedicationPlanListitemBindingImpl(DataBindingComponent bindingComponent,
                                                        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MineDevelopMedicationPlanListitemBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Slot 0 is the root, passed as layoutItem. The rest go in base order: icon (3), name (2),
        // title (1).
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // With every bit set, hasPendingBindings stays true until the first pass zeroes the mask.
        this.dirtyFlags = -1L;
        // Clears the binding tag on the root, which is also the base class's item view.
        this.layoutItem.setTag(null);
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
            // Replaces -1 with one bit and schedules the pass.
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
        // No variables exist, so any id is reported as set and nothing is stored.
        return true;
    }

}
