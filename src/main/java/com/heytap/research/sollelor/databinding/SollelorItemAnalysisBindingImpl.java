/*
 * Binds an inflated item layout to its view fields. The public constructor has mapBindings collect
 * five views into an array, using sViewsWithIds to place the title text, image, height-weight text
 * and RecyclerView at slots 1 to 4, with the root at slot 0. The private constructor then casts
 * these slots and hands them to the superclass. No variables or observable fields are bound, so a
 * rebind only clears mDirtyFlags.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.sollelor.R;

public class SollelorItemAnalysisBindingImpl extends SollelorItemAnalysisBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array. The size given to mapBindings must be one more
     * than the highest slot, here 5 for slot 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.tv_height_weight, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    /**
     * Any nonzero value means a rebind is pending: hasPendingBindings reports it, invalidateAll
     * sets it to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mRoot;

    public SollelorItemAnalysisBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SollelorItemAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RecyclerView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        ConstraintLayout _oldMRoot = (ConstraintLayout) bindings[0];
        this.mRoot = _oldMRoot;
        // Clearing the root's layout tag and then storing this binding on the root lets the
        // binding be looked up from the root view. invalidateAll then schedules the first rebind.
        this.mRoot.setTag(null);
        this.setRootTag(root);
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
            this.mDirtyFlags = 0L;
        }
    }

}
