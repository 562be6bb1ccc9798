/*
 * Connects cognition_partners_card_layout.xml to its binding. mapBindings fills a two-slot array:
 * the root goes in slot 0 and the tv_share_cognition_partners_card view goes in slot 1. That one
 * view is then stored as both clShareCard and partnersCard. The layout has no variables or
 * observed fields, so setVariable and onFieldChange return false. A bind pass only clears
 * mDirtyFlags, and hasPendingBindings reads that flag.
 */
package com.heytap.research.cognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.cognition.R;

/**
 * Binds cognition_partners_card_layout.xml: no variables, so binding only looks the views up once.
 */
public class CognitionPartnersCardLayoutBindingImpl extends CognitionPartnersCardLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts this id in slot 1. Slot 0 is the root, which is why mapBindings is asked for 2
        // slots.
        sViewsWithIds.put(R.id.tv_share_cognition_partners_card, 1);
    }

    /**
     * All bits are set until invalidateAll runs, so the binding counts as pending from the moment
     * it is built.
     */
    private long mDirtyFlags = -1L;

    public CognitionPartnersCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CognitionPartnersCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true, which lets the scheduled pass reach
            // executeBindings.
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
            // The read and the clear share the lock that invalidateAll takes, so a mark made at
            // the same moment is not lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
