/*
 * Builds the binding for a hospital address list item. mapBindings finds the root ConstraintLayout
 * and five id-tagged views, a radio button and four text views, and the constructor passes them
 * up. The binding holds no variables and observes no fields, so executeBindings only clears the
 * mDirtyFlags value set by invalidateAll.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;

public class SollelorHospitalAddressItemBindingImpl extends SollelorHospitalAddressItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRoot;

    static {
        sViewsWithIds.put(R.id.select_rb, 1);
        sViewsWithIds.put(R.id.phone_tv, 2);
        sViewsWithIds.put(R.id.hospital_address_tv, 3);
        sViewsWithIds.put(R.id.onduty_time_tv, 4);
        sViewsWithIds.put(R.id.copy_tv, 5);
    }

    public SollelorHospitalAddressItemBindingImpl(DataBindingComponent component, View view) {
        // Six slots: the root at 0 plus ids 1 to 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private SollelorHospitalAddressItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots go in the order 5, 3, 4, 2, 1: the copy, address, duty-time and phone text views,
        // then the radio button last. Because four of these are TextViews in a row, a wrong index
        // still compiles and only assigns the wrong text view.
        super(component, view, 0, (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (RadioButton) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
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
        // Returns false for every change because the base is given a local field count of 0, so no
        // observable fields are registered.
        return false;
    }
}
