/*
 * Binds the six views of one layout to the fields of SollelorReceiveBpDeviceLayoutBinding without
 * any data variables. A six-slot array is filled from binding tags and cast into the superclass
 * fields in the private constructor. The views' tags are cleared before the first pass is
 * scheduled, and dirtyFlags then records whether that pass is pending.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SollelorReceiveBpDeviceLayoutBindingImpl extends SollelorReceiveBpDeviceLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id map, all six slots must come from binding tags.
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1;

    public SollelorReceiveBpDeviceLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                    @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private SollelorReceiveBpDeviceLayoutBindingImpl(DataBindingComponent bindingComponent,
                                                     View[] roots,
                                                     Object[] bindings) {
        // Slot order differs from parameter order: firstTextView gets slot 1, secondTextView slot
        // 0 and the image view slot 4.
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[0]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Each of the six views has its layout tag removed.
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.view.setTag(null);
        this.imageView.setTag(null);
        this.thirdTextView.setTag(null);
        this.fourthTextView.setTag(null);
        setRootTag(roots);
        // Runs last, after all fields and tags are settled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted; there are no variables to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; no view changes during a pass.
            this.dirtyFlags = 0;
        }
    }
}
