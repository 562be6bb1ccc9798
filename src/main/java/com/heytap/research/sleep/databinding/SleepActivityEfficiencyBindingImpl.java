/*
 * Fills SleepActivityEfficiencyBinding from an inflated scroll view. Three ids map to slots 1 to
 * 3, mapBindings fills a four-slot array from the root, and the private constructor passes slots
 * 2, 1 and 3 to the superclass. The dirty flag follows the same cycle as the diary edit binding:
 * invalidateAll sets it, executeBindings clears it, and no view is updated.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.research.sleep.R;

public class SleepActivityEfficiencyBindingImpl extends SleepActivityEfficiencyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The table's slot order differs from the superclass order: normal is slot 1 but the
        // second argument, and excellent is slot 2 but the first.
        sViewsWithIds.put(R.id.tv_efficiency_example_normal_range, 1);
        sViewsWithIds.put(R.id.tv_efficiency_example_excellent_range, 2);
        sViewsWithIds.put(R.id.tv_efficiency_example_poor_range, 3);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    private long mDirtyFlags = -1L;

    public SleepActivityEfficiencyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 covers the root at slot 0 plus the three mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SleepActivityEfficiencyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is tv_efficiency_example_excellent_range according to the table, so it lands
        // in excellentRangeView; swapping these indices would swap which range text each field
        // points to.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        // Slot 0 is the root NestedScrollView, which never appears in sViewsWithIds.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and keeps no value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, so hasPendingBindings becomes false.
            mDirtyFlags = 0;
        }
    }
}
