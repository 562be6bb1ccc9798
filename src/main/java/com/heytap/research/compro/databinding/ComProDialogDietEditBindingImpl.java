/*
 * Locates the eleven named views of the diet edit dialog in an already inflated tree and gives
 * them to the parent constructor. With no includes and no variables, the binding cycle here only
 * sets and clears one dirty flag: the constructor's invalidateAll marks it, and executeBindings
 * resets it.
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
import com.heytap.research.compro.dietanalysis.widget.DietUnitScaleRulerView;
import com.heytap.research.compro.dietanalysis.widget.DietUnitTextView;

/**
 * Finds the views of com_pro_dialog_diet_edit by id; the layout has no binding expressions.
 */
public class ComProDialogDietEditBindingImpl extends ComProDialogDietEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings only matches view ids against
        // sViewsWithIds.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_diet_edit_close, 1);
        sViewsWithIds.put(R.id.tv_diet_edit_eat_time, 2);
        sViewsWithIds.put(R.id.tv_diet_edit_confirm, 3);
        sViewsWithIds.put(R.id.iv_diet_edit_food_icon, 4);
        sViewsWithIds.put(R.id.tv_diet_edit_food_name, 5);
        sViewsWithIds.put(R.id.tv_diet_edit_quantity, 6);
        sViewsWithIds.put(R.id.view_diet_edit_unit, 7);
        sViewsWithIds.put(R.id.tv_diet_edit_ruler_unit, 8);
        // Each id maps to the array slot where its view is stored. For example,
        // tv_diet_edit_ruler_convert goes to slot 9, which the private constructor casts to
        // TextView and passes as tvRulerConver.
        sViewsWithIds.put(R.id.tv_diet_edit_ruler_convert, 9);
        sViewsWithIds.put(R.id.view_diet_edit_unit_scale, 10);
        sViewsWithIds.put(R.id.tv_diet_edit_delete, 11);
    }

    /**
     * Starts with all bits set, so the binding reads as pending even before the constructor
     * finishes. invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public ComProDialogDietEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: slot 0 is the root, and slots 1 through 11 are the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ComProDialogDietEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (DietUnitTextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (DietUnitScaleRulerView) bindings[10], (TextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Reading and clearing happen under the same lock as invalidateAll, so a concurrent
            // invalidation is not lost between the two steps.
            mDirtyFlags = 0;
        }
    }
}
