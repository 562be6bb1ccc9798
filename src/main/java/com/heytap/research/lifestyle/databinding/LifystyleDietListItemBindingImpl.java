/*
 * Concrete binding for the diet list row. The ID table places four views in slots 1 to 4 of a
 * five-slot array, with slot 0 as the root ConstraintLayout. The constructor passes them to the
 * abstract parent in its field order. There are no variables or observed fields, so the dirty
 * flags only record whether the bind pass, which leaves the views untouched, has run.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.lifestyle.R;

public class LifystyleDietListItemBindingImpl extends LifystyleDietListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Each slot here must agree with a cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    private final ConstraintLayout mRootView;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.device_image_iv, 1);
        sparseIntArray.put(R.id.device_name_tv, 2);
        sparseIntArray.put(R.id.device_status_tv, 3);
        sparseIntArray.put(R.id.device_check_button, 4);
    }

    public LifystyleDietListItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private LifystyleDietListItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Parent order differs from slot order: device_check_button from slot 4 becomes
        // deviceCheckButton, then slot 1 deviceImageIv, slot 2 deviceNameTv and slot 3
        // deviceStatusTv.
        super(dataBindingComponent, view, 0, (RadioButton) objArr[4], (ImageView) objArr[1], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[3]);
        // -1 marks all bits dirty before the first pass.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mRootView = constraintLayout;
        constraintLayout.setTag(null);
        // Associates the root view with this binding.
        setRootTag(view);
        // Schedules the first bind pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so the pass only clears the flags.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after the lock is released and asks for executeBindings later.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Any variable id is accepted without being stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // False means no change ever triggers a rebind.
        return false;
    }
}
