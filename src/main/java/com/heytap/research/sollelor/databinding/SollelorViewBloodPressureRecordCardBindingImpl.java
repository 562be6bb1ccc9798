/*
 * Data binding for the blood-pressure record card layout, which binds no variables and only
 * exposes typed views. The static map gives each view id a slot in the array that mapBindings
 * fills from the inflated tree, and the private constructor casts those slots into the base class
 * fields. The dirty-flag field tracks whether a rebind is pending, but executeBindings only clears
 * it because there are no expressions to evaluate.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.chart.BpDetailBarChart;
import com.heytap.research.sollelor.R;

public class SollelorViewBloodPressureRecordCardBindingImpl extends SollelorViewBloodPressureRecordCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @NonNull
    private static final SparseIntArray viewIndexMap;

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Any non-zero value means a rebind is pending. The constructor starts it at -1, invalidateAll
     * sets it to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        // The ids here take slots 1 to 12. Slot 0 is the root layout, which the constructor reads
        // directly.
        sparseIntArray.put(R.id.divider, 1);
        viewIndexMap.put(R.id.tv_title, 2);
        viewIndexMap.put(R.id.tv_description, 3);
        viewIndexMap.put(R.id.cl_average_bp, 4);
        viewIndexMap.put(R.id.tv_average_label, 5);
        viewIndexMap.put(R.id.tv_average_value, 6);
        viewIndexMap.put(R.id.bp_chart, 7);
        viewIndexMap.put(R.id.cl_chart_legend, 8);
        viewIndexMap.put(R.id.tv_legend_systolic_point, 9);
        viewIndexMap.put(R.id.tv_legend_diastolic_point, 10);
        viewIndexMap.put(R.id.tv_legend_systolic_line, 11);
        viewIndexMap.put(R.id.tv_legend_diastolic_line, 12);
    }

    public SollelorViewBloodPressureRecordCardBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 13 is the array size: the root plus the twelve mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, includes, viewIndexMap));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No view is written here, so a rebind only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        // No observable fields are bound, so this reports no change and never triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id and value but stores nothing.
        return true;
    }

    private SollelorViewBloodPressureRecordCardBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        // Arguments follow the base constructor's order, not slot order. For example, the chart is
        // slot 7 and the title is slot 2, and a mismatched slot would fail the cast or hand over
        // the wrong view. The 0 before them is the count of local observable fields.
        super(dataBindingComponent, view, 0, (BpDetailBarChart) objArr[7], (ConstraintLayout) objArr[4], (ConstraintLayout) objArr[8], (View) objArr[1], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[12], (AppCompatTextView) objArr[10], (AppCompatTextView) objArr[11], (AppCompatTextView) objArr[9], (AppCompatTextView) objArr[2]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        // The root's tag is cleared, and setRootTag then attaches this binding to the inflated
        // view so it can be found from that view.
        constraintLayout.setTag(null);
        setRootTag(view);
        // Sets the flags to 1 and schedules the first binding pass.
        invalidateAll();
    }
}
