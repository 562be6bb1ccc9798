/*
 * Concrete binding for the analysis type item. mapBindings fills a seven-slot array from the
 * inflated tree, with the root LinearLayout at slot 0 and the six views named in sViewsWithIds at
 * slots 1 to 6. The private constructor casts those slots to the types the parent class expects.
 * Nothing is bound to data, so invalidateAll marks the binding dirty and executeBindings only
 * resets the flag.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.widget.AnalysisSevenDayDetailView;

public class SollelorItemAnalysisTypeBindingImpl extends SollelorItemAnalysisTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers here must match the casts in the private constructor. For example,
     * R.id.detail_view goes to slot 4, which is cast to AnalysisSevenDayDetailView, so swapping
     * entries would throw ClassCastException or wire the wrong view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_have_data, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_data, 3);
        sViewsWithIds.put(R.id.detail_view, 4);
        sViewsWithIds.put(R.id.view_no_data, 5);
        sViewsWithIds.put(R.id.tv_no_data_tips, 6);
    }

    /**
     * Starts at -1, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mRoot;

    public SollelorItemAnalysisTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SollelorItemAnalysisTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 4 first, then 3,
        // 6, 2, 1 and 5.
        super(bindingComponent, root, 0, (AnalysisSevenDayDetailView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[1], (LinearLayout) bindings[5]);
        LinearLayout _oldMRoot = (LinearLayout) bindings[0];
        mRoot = _oldMRoot;
        mRoot.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0L;
        }
    }

}
