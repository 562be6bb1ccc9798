/*
 * Turns an inflated add-diet choose layout into a binding. Using the static id table, mapBindings
 * collects the root and five child views into a six-slot array, and the private constructor hands
 * slots 1 to 5 to the base class. Binding state is a single dirty flag guarded by the instance
 * lock: invalidateAll sets it to 1, executeBindings clears it and hasPendingBindings reads it.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.compro.R;

/**
 * Finds the views of com_pro_layout_add_diet_choose by id; the layout has no binding expressions.
 */
public class ComProLayoutAddDietChooseBindingImpl extends ComProLayoutAddDietChooseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must stay in step with the casts in the private constructor. Adding a view
        // means adding an id here, raising the count passed to mapBindings and passing the new
        // slot on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_add_diet_choose_bar, 1);
        sViewsWithIds.put(R.id.iv_add_diet_choose, 2);
        sViewsWithIds.put(R.id.tv_add_diet_choose_count, 3);
        sViewsWithIds.put(R.id.tv_add_diet_choose_meal, 4);
        sViewsWithIds.put(R.id.btn_add_diet_choose, 5);
    }

    private long mDirtyFlags = -1;

    public ComProLayoutAddDietChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one root slot plus the five mapped ids, so the highest slot is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ComProLayoutAddDietChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (COUIButton) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so a first pass of executeBindings is
        // scheduled for the new binding.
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
            mDirtyFlags = 0;
        }
    }
}
