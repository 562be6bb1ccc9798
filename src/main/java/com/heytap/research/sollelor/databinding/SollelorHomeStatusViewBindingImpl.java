/*
 * Binds the status strip view. mapBindings returns four slots, the root and three id-tagged text
 * views, and the constructor passes them to the superclass in reverse slot order. The root is kept
 * only through the inherited rootLayout field. No values are bound, so rebinding just resets
 * mDirtyFlags.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;

public class SollelorHomeStatusViewBindingImpl extends SollelorHomeStatusViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.device_warn_tips, 1);
        sViewsWithIds.put(R.id.device_sync_tips, 2);
        sViewsWithIds.put(R.id.device_sync_timeout, 3);
    }

    public SollelorHomeStatusViewBindingImpl(DataBindingComponent component, View view) {
        // Four slots: slot 0 for the root and slots 1 to 3 from the id table above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private SollelorHomeStatusViewBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The reverse order 3, 2, 1, 0 gives the timeout, sync tip, warning and then the root,
        // matching the superclass constructor.
        super(component, view, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while mDirtyFlags is non-zero, which holds from construction until the first
        // executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
