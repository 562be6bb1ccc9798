/*
 * Implements the not-evaluated card binding for a layout with several root views. mapBindings
 * fills four slots, all from binding tags because there is no id table. The private constructor
 * hands the slots to the superclass fields and clears their tags. As elsewhere, invalidateAll sets
 * a dirty flag and schedules a rebind, and executeBindings only clears that flag.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SleepNotEvaluateCardLayoutBindingImpl extends SleepNotEvaluateCardLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all four views are located through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SleepNotEvaluateCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View[] roots) {
        // 4 slots, one for each tagged view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes,
                sViewsWithIds));
    }

    private SleepNotEvaluateCardLayoutBindingImpl(DataBindingComponent bindingComponent,
            View[] root, Object[] bindings) {
        // Slot-to-field mapping: slot 3 is imageView, 1 is firstTextView, 0 is secondTextView and
        // 2 is thirdTextView. root[0] is the binding root.
        super(bindingComponent, root[0], 0, (AppCompatImageView) bindings[3],
                (TextView) bindings[1], (TextView) bindings[0], (AppCompatTextView) bindings[2]);
        // Clears the four tags now that mapBindings has resolved the views.
        this.imageView.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        // Tags every root in the array with this binding.
        setRootTag(root);
        invalidateAll();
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
