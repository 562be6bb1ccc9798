/*
 * Builds the problem item binding from an inflated view: mapBindings collects one view, which is
 * also the root, and the constructor hands it to the base class as problemText. The layout has no
 * variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SleepProblemItemLayoutBindingImpl extends SleepProblemItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public SleepProblemItemLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // A count of 1 with null include and id tables means only the tagged root view lands in
        // bindings, at index 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private SleepProblemItemLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (AppCompatTextView) bindings[0]);
        this.mDirtyFlags = -1;
        // Clears the layout tag that mapBindings used to find this view.
        this.problemText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
