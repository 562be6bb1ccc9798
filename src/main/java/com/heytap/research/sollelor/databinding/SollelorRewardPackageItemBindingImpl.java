/*
 * Binds one layout with a single root view to the fields of SollelorRewardPackageItemBinding,
 * without data variables. mapBindings scans that root into a six-slot array, and the private
 * constructor casts each slot into its field. It then clears the root's tag, tags the root with
 * this binding and schedules a first pass tracked by dirtyFlags.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;

public class SollelorRewardPackageItemBindingImpl extends SollelorRewardPackageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 5. Only slot 0, the ConstraintLayout root, is found by binding tag,
        // so the array size is 1 + 5 = 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.process_day_name, 1);
        sViewsWithIds.put(R.id.process_package_content, 2);
        sViewsWithIds.put(R.id.process_done_img, 3);
        sViewsWithIds.put(R.id.iv_package_icon, 4);
        sViewsWithIds.put(R.id.tv_package_icon, 5);
    }

    private long dirtyFlags = -1;

    public SollelorRewardPackageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Takes a single root View rather than an array of roots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SollelorRewardPackageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Only the root carried a binding tag, so only its tag is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Any id is accepted; nothing is stored.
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
            // The pass only resets the flags.
            this.dirtyFlags = 0;
        }
    }
}
