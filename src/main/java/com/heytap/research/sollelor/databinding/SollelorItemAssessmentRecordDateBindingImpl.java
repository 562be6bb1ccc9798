/*
 * Concrete binding for the record date item. mapBindings gathers three views into an array: the
 * root ConstraintLayout at 0, the year text at 1 and the expand-collapse icon at 2. The private
 * constructor passes them on in the order the parent asks, icon first. No data is bound, so the
 * dirty flag is the only state.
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

public class SollelorItemAssessmentRecordDateBindingImpl extends SollelorItemAssessmentRecordDateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_year, 1);
        sViewsWithIds.put(R.id.iv_expand_collapse, 2);
    }

    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings. Any nonzero value makes
     * hasPendingBindings true.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mRoot;

    public SollelorItemAssessmentRecordDateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 3 is one more than the highest slot in sViewsWithIds, which is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SollelorItemAssessmentRecordDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (AppCompatTextView) bindings[1]);
        ConstraintLayout _oldMRoot = (ConstraintLayout) bindings[0];
        mRoot = _oldMRoot;
        // The root's layout tag is cleared and the binding is attached to the root before the
        // first rebind is requested.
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
