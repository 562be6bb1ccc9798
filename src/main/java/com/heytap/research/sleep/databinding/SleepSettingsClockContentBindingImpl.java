/*
 * Binds the sleep settings clock layout, whose root is a ConstraintLayout, by mapping five views
 * into an array and handing four of them to the base class. The mapping comes from the id table
 * built in the static block, while the root takes index 0 by its tag. The layout has no variables,
 * so the dirty flag only tracks whether the first pass has run.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sleep.R;

public class SleepSettingsClockContentBindingImpl extends SleepSettingsClockContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Nonzero means a rebind is pending; it is written and read only under the binding's lock.
     */
    private long mDirtyFlags;

    // view ids mapped to their index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_bed, 1);
        sViewsWithIds.put(R.id.tv_bed_time, 2);
        sViewsWithIds.put(R.id.tv_wake, 3);
        sViewsWithIds.put(R.id.tv_wake_up_time, 4);
    }

    public SleepSettingsClockContentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Count 5 sizes the array for the root at index 0 plus the four ids at indices 1 to 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SleepSettingsClockContentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Index to field: 1 bedLabel, 2 bedTimeText, 3 wakeLabel, 4 wakeUpTimeText, matching the
        // static table.
        super(dataBindingComponent, view, 0, (AppCompatTextView) bindings[1], (TextView) bindings[2], (AppCompatTextView) bindings[3], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
