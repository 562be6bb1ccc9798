/*
 * Binds the weekly-report diet layout. A static table assigns thirteen view IDs to slots in the
 * array that ViewDataBinding.mapBindings fills from the inflated hierarchy. The private
 * constructor passes those slots, cast to their widget types, to the superclass and keeps slot 0
 * as the root ConstraintLayout. The layout has no variables or observed fields, so the dirty flags
 * only record whether the scheduled bind pass has run, and that pass changes no view.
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

public class LifestyleWeekReportDietBindingImpl extends LifestyleWeekReportDietBinding {

    /**
     * No layouts are included, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slots run 1 to 13 and slot 0 is reserved for the tagged root, which is why mapBindings is
     * asked for 14 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a bind pass is pending. It starts at -1 (every bit set), invalidateAll sets it
     * to 1 and executeBindings resets it to 0, always under this object's lock.
     */
    private long mDirtyFlags;

    private final ConstraintLayout mRootView;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.diet_title, 1);
        sparseIntArray.put(R.id.diet_target_text, 2);
        sparseIntArray.put(R.id.diet_class_text, 3);
        sparseIntArray.put(R.id.diet_overview_text, 4);
        sparseIntArray.put(R.id.diet_overview_list, 5);
        sparseIntArray.put(R.id.diet_calories_title, 6);
        sparseIntArray.put(R.id.diet_calories_chart, 7);
        sparseIntArray.put(R.id.diet_na_oil_title, 8);
        sparseIntArray.put(R.id.diet_na_oil_recommend, 9);
        sparseIntArray.put(R.id.diet_na_label, 10);
        sparseIntArray.put(R.id.diet_oil_label, 11);
        sparseIntArray.put(R.id.diet_na_oil_chart, 12);
        sparseIntArray.put(R.id.no_diet_group, 13);
    }

    public LifestyleWeekReportDietBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Collects the views before the private constructor runs, so that constructor can cast
        // them directly.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private LifestyleWeekReportDietBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The casts follow the superclass parameter order, not slot order: diet_calories_chart at
        // slot 7 goes first as a CurveLineChart, and no_diet_group at slot 13 goes last as a
        // Group. If the layout uses another widget type, the cast fails here. The 0 is the number
        // of observed local fields.
        super(dataBindingComponent, view, 0, (CurveLineChart) objArr[7], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[10], (CurveLineChart) objArr[12], (AppCompatTextView) objArr[9], (AppCompatTextView) objArr[8], (AppCompatTextView) objArr[11], (RecyclerView) objArr[5], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[1], (Group) objArr[13]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mRootView = constraintLayout;
        // Clears the layout-level tag that mapBindings used to find the root.
        constraintLayout.setTag(null);
        // Stores this binding as the root view's tag so the library can look it up from the view.
        setRootTag(view);
        // Schedules the first bind pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only marks the binding clean, after
            // which hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs outside the lock and asks the library to run executeBindings later.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Reports any variable id as accepted but stores nothing, so no view changes.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }
}
