/*
 * Binding for an item layout with a root RelativeLayout and one text view found by id. It watches
 * no fields and keeps no variables, so the dirty mask is its only state. invalidateAll sets one
 * bit and requests a rebind, and executeBindings just clears that bit.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.mine.R;

public class MineAllUnDoctorAdviceItemBindingImpl extends MineAllUnDoctorAdviceItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout rootLayout;
    // runtime
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the id at slot 1. The base class receives that view as adviceText, and slot 0 holds
        // the root.
        sViewsWithIds.put(R.id.tv_doctor_advice_doctor, 1);
    }

    public MineAllUnDoctorAdviceItemBindingImpl(DataBindingComponent bindingComponent,
                                                View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MineAllUnDoctorAdviceItemBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Passes 0 local fields since nothing observable is tracked; slot 1 is cast to the text
        // view.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
        // Starts with every bit set, so the binding counts as pending until the first pass.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The binding has no variables, so nothing is stored and true is returned for any id.
        return true;
    }
}
