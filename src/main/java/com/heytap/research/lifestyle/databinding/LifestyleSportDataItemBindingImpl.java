/*
 * Maps the sport data item's root and three id-marked views into the parent binding, using the
 * root itself as rootLayout. The dirty-flag cycle has one bit. invalidateAll sets it and requests
 * a rebind, executeBindings only clears it, and hasPendingBindings reports whether it is still
 * set.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.lifestyle.R;

public class LifestyleSportDataItemBindingImpl extends LifestyleSportDataItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Value goes to slot 1, unit to 2 and icon to 3; slot 0 is the root, hence the 4 slots passed
     * to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sport_data_value, 1);
        sparseIntArray.put(R.id.sport_data_unit, 2);
        sparseIntArray.put(R.id.sport_data_icon, 3);
    }

    public LifestyleSportDataItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private LifestyleSportDataItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments are root 0, icon 3, unit 2 and value 1; swapping 1 and 2 would compile but put
        // the value in the unit's text view.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // Clears the root's tag, then setRootTag links this binding to the inflated view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 with the single bit 1.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Any id is answered with true and ignored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, @Nullable Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags is the whole bind step; there are no expressions.
            this.mDirtyFlags = 0L;
        }
    }
}
