/*
 * Maps the seven child views of a diet entry to the superclass fields in one pass. mapBindings
 * fills an eight-slot array from the id table, and the private constructor casts slots 1 to 7 into
 * fields. It then clears the root's tag, attaches the binding to the root and queues a first bind;
 * executeBindings only resets the pending flag.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.compro.R;

/**
 * Finds the views of com_pro_item_diet by id; the layout has no binding expressions.
 */
public class ComProItemDietBindingImpl extends ComProItemDietBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow the field order; for example, v_diet_item_minus at slot 7 becomes
        // addSelfFoodMinusBg.
        sViewsWithIds.put(R.id.iv_diet_item_icon, 1);
        sViewsWithIds.put(R.id.tv_diet_item_name, 2);
        sViewsWithIds.put(R.id.tv_diet_item_energy, 3);
        sViewsWithIds.put(R.id.tv_diet_item_energy_num, 4);
        sViewsWithIds.put(R.id.iv_diet_item_selected, 5);
        sViewsWithIds.put(R.id.iv_diet_item_add, 6);
        sViewsWithIds.put(R.id.v_diet_item_minus, 7);
    }

    private long mDirtyFlags = -1;

    public ComProItemDietBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ComProItemDietBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, gets no field. A cast that does not match the view class in the layout
        // throws a ClassCastException here.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (View) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier flags with 0x1, then asks for a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id and value are accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
