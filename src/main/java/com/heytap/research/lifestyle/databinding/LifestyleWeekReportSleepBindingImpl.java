/*
 * Binds the weekly-report sleep layout. Seven view IDs are given slots 1 to 7 in the array that
 * mapBindings fills, and slot 0 holds the root ConstraintLayout. The private constructor casts
 * each slot and passes it to the superclass in its parameter order. No variables or observed
 * fields exist, so the dirty flags only track whether the scheduled pass, which changes nothing,
 * has run.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.view.chart.CurveLineChart;
import com.heytap.research.lifestyle.R;

public class LifestyleWeekReportSleepBindingImpl extends LifestyleWeekReportSleepBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Seven IDs plus the root account for the 8 slots requested from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty state under this object's lock: -1 after construction, 1 after invalidateAll, 0 once a
     * pass runs.
     */
    private long mDirtyFlags;

    private final ConstraintLayout mRootView;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sleep_title, 1);
        sparseIntArray.put(R.id.sleep_class_text, 2);
        sparseIntArray.put(R.id.sleep_overview_text, 3);
        sparseIntArray.put(R.id.sleep_overview_list, 4);
        sparseIntArray.put(R.id.sleep_efficiency_title, 5);
        sparseIntArray.put(R.id.sleep_efficiency_chart, 6);
        sparseIntArray.put(R.id.noSleepRecordGroup, 7);
    }

    public LifestyleWeekReportSleepBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private LifestyleWeekReportSleepBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Order follows the superclass parameters, not the slots: noSleepRecordGroup at slot 7
        // goes first as a Group, and sleep_title at slot 1 goes last. A widget type mismatch in
        // the layout throws at these casts.
        super(dataBindingComponent, view, 0, (Group) objArr[7], (AppCompatTextView) objArr[2], (CurveLineChart) objArr[6], (AppCompatTextView) objArr[5], (RecyclerView) objArr[4], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[1]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mRootView = constraintLayout;
        // Clears the root's layout tag once mapping no longer needs it.
        constraintLayout.setTag(null);
        // Links the root view back to this binding.
        setRootTag(view);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass just resets the flags.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass has run, and again after each invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs outside the synchronized block and asks the library to rebind later.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Returns true for any id and stores no value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }
}
