/*
 * Concrete binding for the assessment record detail item. mapBindings collects six views, with the
 * root ConstraintLayout at slot 0 and five ids mapped to slots 1 to 5. The private constructor
 * casts each slot and passes them to the parent in its parameter order. With no variables, rebinds
 * only reset mDirtyFlags under the object lock.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;

public class SollelorItemAssessmentRecordDetailBindingImpl extends SollelorItemAssessmentRecordDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 5 holds R.id.line and is cast to View, so any view type at that id works. The other
     * slots need the exact widget types cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_result_name, 1);
        sViewsWithIds.put(R.id.iv_result_forward, 2);
        sViewsWithIds.put(R.id.tv_time_cycle, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.line, 5);
    }

    private long mDirtyFlags = -1L;

    private final ConstraintLayout mRoot;

    public SollelorItemAssessmentRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six is the array size: the root at 0 plus the five mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SollelorItemAssessmentRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (View) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        ConstraintLayout _oldMRoot = (ConstraintLayout) bindings[0];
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
            // Both writes to mDirtyFlags and the read in hasPendingBindings hold the same lock, so
            // each sees the latest value across threads.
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
