/*
 * Concrete binding for the bind-device item. mapBindings gathers a root LinearLayout at slot 0 and
 * a type-name TextView at slot 1, and the private constructor hands the TextView to the parent.
 * Its only state is mDirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;

public class SollelorItemBindDeviceBindingImpl extends SollelorItemBindDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_type_name, 1);
    }

    /**
     * Starts at -1, so a freshly built binding counts as pending. After executeBindings it stays 0
     * until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mRoot;

    public SollelorItemBindDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SollelorItemBindDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        LinearLayout _oldMRoot = (LinearLayout) bindings[0];
        mRoot = _oldMRoot;
        // Clears the root's layout tag, then stores this binding on the root so it can be
        // retrieved from that view.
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
