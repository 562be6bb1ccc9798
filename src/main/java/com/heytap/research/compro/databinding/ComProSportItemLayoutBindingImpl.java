/*
 * Maps the views of a sport item row into a four-slot array and passes three of them to the
 * parent; the root ConstraintLayout is kept in its own field. No variables or expressions are
 * bound, so the dirty-flag methods track only one full-rebind bit, which executeBindings clears
 * without touching any view.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.R;

public class ComProSportItemLayoutBindingImpl extends ComProSportItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Name goes to slot 1, value to slot 2 and the image to slot 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_name, 1);
        sViewsWithIds.put(R.id.item_value, 2);
        sViewsWithIds.put(R.id.item_checked, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ComProSportItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ComProSportItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order, so slot 3, the ImageView, is
        // passed first.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first bind, which only resets the flags because nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll sets this bit; it is the only source of pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flags is the whole bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
