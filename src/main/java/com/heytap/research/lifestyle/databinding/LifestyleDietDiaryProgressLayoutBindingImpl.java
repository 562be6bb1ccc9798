/*
 * Finds the four views of one layout, passes them to the parent and keeps the root
 * ConstraintLayout in a private field. The layout declares no variables, so rebinding only clears
 * the dirty flag.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.DashboardProgressView;
import com.heytap.research.lifestyle.R;

public class LifestyleDietDiaryProgressLayoutBindingImpl extends LifestyleDietDiaryProgressLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the ids fill slots 1 to 4 of the five-element array from
        // mapBindings.
        sViewsWithIds.put(R.id.diet_diary_ruler_view, 1);
        sViewsWithIds.put(R.id.diet_diary_progress_title, 2);
        sViewsWithIds.put(R.id.diet_diary_progress_value_tv, 3);
        sViewsWithIds.put(R.id.diet_diary_progress_tips_tv, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public LifestyleDietDiaryProgressLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Example: R.id.diet_diary_progress_tips_tv maps to slot 4, which is passed first to the
        // parent as progressTipsTv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LifestyleDietDiaryProgressLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in its field order, not slot order: slots 4, 2, 3, then 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (DashboardProgressView) bindings[1]
        );
        // The root is kept here because the parent declares no field for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Turns the all-ones start value into 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so this write cannot interleave with the reset in executeBindings.
        synchronized (this) {
            dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view properties are bound.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
