/*
 * Concrete binding for the assessment record type item. mapBindings places the root LinearLayout
 * at slot 0 and the type-name text, found by R.id.tv_type_name, at slot 1. The private constructor
 * casts slot 1 to TextView for the parent. There is no bound data, so invalidateAll and
 * executeBindings only set and clear mDirtyFlags.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;

public class SollelorItemAssessmentRecordTypeBindingImpl extends SollelorItemAssessmentRecordTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_type_name, 1);
    }

    private long mDirtyFlags = -1L;

    private final LinearLayout mRoot;

    public SollelorItemAssessmentRecordTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 2 covers the root slot and the one mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SollelorItemAssessmentRecordTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        LinearLayout _oldMRoot = (LinearLayout) bindings[0];
        mRoot = _oldMRoot;
        // Clearing the root tag and calling setRootTag ties the root view to this binding.
        // invalidateAll then marks it dirty and requests the first rebind.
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
