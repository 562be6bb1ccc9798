/*
 * Concrete binding for the weekly-report item layout. The static ID table tells mapBindings which
 * of six slots each of five views fills, with slot 0 as the root ConstraintLayout. The private
 * constructor passes them to the abstract parent in its field order. With no variables or observed
 * fields, the dirty flags only record whether the bind pass has run, and that pass changes no
 * view.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.lifestyle.R;

public class LifestyleWeekReportItemBindingImpl extends LifestyleWeekReportItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slot numbers here must match the casts in the private constructor; one slot per ID plus the
     * root gives the 6 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    private final ConstraintLayout mRootView;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.week_report_time_range, 1);
        sparseIntArray.put(R.id.week_report_content, 2);
        sparseIntArray.put(R.id.week_report_time, 3);
        sparseIntArray.put(R.id.item_click_arrow, 4);
        sparseIntArray.put(R.id.has_read_icon, 5);
    }

    public LifestyleWeekReportItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private LifestyleWeekReportItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Casts follow the parent's parameter order: has_read_icon from slot 5 becomes
        // hasReadIcon, item_click_arrow from slot 4 itemClickArrow, slot 2 weekReportContent, slot
        // 3 weekReportTime and slot 1 weekReportTimeRange.
        super(dataBindingComponent, view, 0, (View) objArr[5], (AppCompatImageView) objArr[4], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[1]);
        // -1 sets every bit, so the binding counts as dirty until the first pass clears it.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mRootView = constraintLayout;
        // Removes the tag mapBindings used to locate the root.
        constraintLayout.setTag(null);
        // Tags the root with this binding so it can be found from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; the views keep whatever callers set on them.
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
        // Called after the lock is released; the library then runs executeBindings later.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Accepts any variable id without keeping the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // With nothing observed, returning false means a change never forces a rebind.
        return false;
    }
}
