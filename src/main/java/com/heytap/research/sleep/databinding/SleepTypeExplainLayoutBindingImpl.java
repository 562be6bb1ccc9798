/*
 * Binds a multi-root layout by mapping four views, all found by their tags because the id table is
 * null, and passing them to the base class. Each mapped view has its tag cleared in the
 * constructor. No variables exist, so executeBindings only resets the dirty flag.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.view.CollapseTextView;

public class SleepTypeExplainLayoutBindingImpl extends SleepTypeExplainLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public SleepTypeExplainLayoutBindingImpl(DataBindingComponent dataBindingComponent, View[] views) {
        // Count 4 covers the slots 0 to 3 read in the next constructor.
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 4, sIncludes, sViewsWithIds));
    }

    private SleepTypeExplainLayoutBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        // Slot mapping: 0 subtitleText, 1 titleText, 2 explainText, 3 typeList, passed to the base
        // in reverse.
        super(dataBindingComponent, views[0], 0, (RecyclerView) bindings[3], (CollapseTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[0]);
        this.mDirtyFlags = -1;
        this.typeList.setTag(null);
        this.explainText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Tags each root in the array, while only views[0] was given to the base as the root.
        setRootTag(views);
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
