/*
 * Wires up the choose-diet-food dialog layout, which contains one included layout. The constructor
 * maps the view tree into four slots, links the included layout's binding as a child and schedules
 * a first bind. After that, invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each forward to that child, since this layout itself has nothing to bind.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.compro.R;

/**
 * Finds the views of com_pro_dialog_choose_diet_food by id; the layout has no binding expressions.
 */
public class ComProDialogChooseDietFoodBindingImpl extends ComProDialogChooseDietFoodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Size 4 matches the slot count given to mapBindings. The entry for slot 0 says the root
        // contains an include of com_pro_layout_add_diet_choose, whose binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"com_pro_layout_add_diet_choose"}, new int[] {3}, new int[] {R.layout.com_pro_layout_add_diet_choose});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 receive the title text view and the recycler view, matching the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.tv_choose_diet_title, 1);
        sViewsWithIds.put(R.id.rv_choose_diet_food, 2);
    }

    private long mDirtyFlags = -1;

    public ComProDialogChooseDietFoodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComProDialogChooseDietFoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComProLayoutAddDietChooseBinding) bindings[3], (RecyclerView) bindings[2], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Marks this binding as the container of chooseLayout, so rebind requests from the
        // included layout are routed through this one.
        setContainedBinding(this.chooseLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        this.chooseLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so a caller waiting for
        // settled views sees both layouts.
        if (this.chooseLayout.hasPendingBindings()) {
            return true;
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
        executeBindingsOn(this.chooseLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.chooseLayout.setLifecycleOwner(lifecycleOwner);
    }
}
