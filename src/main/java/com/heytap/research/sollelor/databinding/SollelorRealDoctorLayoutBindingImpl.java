/*
 * Binds the three views of one layout to the fields of SollelorRealDoctorLayoutBinding, with no
 * data variables. mapBindings fills a three-slot array from binding tags alone. The private
 * constructor casts each slot to its field and clears its tag, and dirtyFlags tracks whether a
 * scheduled pass is still pending.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SollelorRealDoctorLayoutBindingImpl extends SollelorRealDoctorLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is mapped by id, so all three slots come from binding tags.
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1;

    public SollelorRealDoctorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                               @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private SollelorRealDoctorLayoutBindingImpl(DataBindingComponent bindingComponent,
                                                View[] roots,
                                                Object[] bindings) {
        // Slots are not in parameter order: the button is slot 2, the image slot 0 and the text
        // view slot 1.
        super(bindingComponent, roots[0]
            , 0
            , (com.coui.appcompat.button.COUIButton) bindings[2]
            , (android.widget.ImageView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.button.setTag(null);
        this.imageView.setTag(null);
        this.textView.setTag(null);
        setRootTag(roots);
        // Marks the binding dirty and schedules the first pass.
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
        // No variables exist, so any id is accepted without storing anything.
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
            // Clearing the flags is the whole pass; there is nothing to write.
            this.dirtyFlags = 0;
        }
    }
}
