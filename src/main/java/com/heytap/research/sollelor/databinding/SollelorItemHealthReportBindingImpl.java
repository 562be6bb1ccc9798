/*
 * Concrete binding for a health report item. mapBindings fills an eight-slot array from the
 * inflated tree, with the root ConstraintLayout at slot 0 and the seven ids in sViewsWithIds at
 * slots 1 to 7. The private constructor casts them and passes them in the parent's parameter
 * order. Unlike the other item bindings, this class keeps no root field of its own; the root
 * reaches the parent as an argument. No data is bound.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;

public class SollelorItemHealthReportBindingImpl extends SollelorItemHealthReportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_report, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.tv_date_range, 3);
        sViewsWithIds.put(R.id.bottom_info_layout, 4);
        sViewsWithIds.put(R.id.tv_create_time, 5);
        sViewsWithIds.put(R.id.iv_read_status, 6);
        sViewsWithIds.put(R.id.arrow_icon, 7);
    }

    private long mDirtyFlags = -1L;

    public SollelorItemHealthReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SollelorItemHealthReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order by slot: arrow icon (7), bottom info layout (4), content layout (2),
        // report icon (1), read-status icon (6), root (0), create time (5), date range (3).
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[7], (LinearLayout) bindings[4], (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3]);
        // Clears the layout tag on rootContainer, which is declared in the parent, then stores
        // this binding on root.
        this.rootContainer.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
