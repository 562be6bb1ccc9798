/*
 * Builds the share-screen binding from an inflated root, with nothing to bind besides the root
 * itself. mapBindings fills a one-slot array holding the root. The constructor clears the root's
 * tag, stores this binding on it and marks it dirty. The later executeBindings only clears that
 * dirty state.
 */
package com.heytap.research.cognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.cognition.R;

/**
 * Binds cognition_activity_share.xml: no variables, so binding only looks the views up once.
 */
public class CognitionActivityShareBindingImpl extends CognitionActivityShareBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Left empty, so no child view gets a slot and the layout's ids play no part.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1L;

    public CognitionActivityShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, index 0, which holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CognitionActivityShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Lets the binding be looked up later from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero tells hasPendingBindings that a pass is due.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flag is cleared under the lock; nothing else runs, so the pass ends with no
            // pending bindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
