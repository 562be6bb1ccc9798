/*
 * Resolves the 28 id-bearing views of the dietary goals layout, seven groups of four, in one
 * mapBindings pass and passes them to the base class in slot order. The layout declares no
 * variables or observables, so the bind cycle is just a dirty flag: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.CircularProgressView;
import com.heytap.research.lifestyle.R;

/** Binds layout lifestyle_background_of_dietary_goals: the root in slot 0, then the views by id. */
public class LifestyleBackgroundOfDietaryGoalsBindingImpl extends LifestyleBackgroundOfDietaryGoalsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table built once in the static block, with slots 1 to 28 and no gaps.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 before the constructor's invalidateAll sets it to 1, and 0 once executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Rows go in group order, four per group: container, progress view, completion image,
        // text. The wine group ends at slot 28.
        sViewsWithIds.put(R.id.rl_balanced_diet, 1);
        sViewsWithIds.put(R.id.pv_balanced_diet, 2);
        sViewsWithIds.put(R.id.iv_balanced_diet_complete, 3);
        sViewsWithIds.put(R.id.tv_balanced_diet, 4);
        sViewsWithIds.put(R.id.rl_fruit, 5);
        sViewsWithIds.put(R.id.pv_fruit, 6);
        sViewsWithIds.put(R.id.iv_fruit_complete, 7);
        sViewsWithIds.put(R.id.tv_fruit, 8);
        sViewsWithIds.put(R.id.rl_oil, 9);
        sViewsWithIds.put(R.id.pv_oil, 10);
        sViewsWithIds.put(R.id.iv_oil_complete, 11);
        sViewsWithIds.put(R.id.tv_oil, 12);
        sViewsWithIds.put(R.id.rl_salt, 13);
        sViewsWithIds.put(R.id.pv_salt, 14);
        sViewsWithIds.put(R.id.iv_salt_complete, 15);
        sViewsWithIds.put(R.id.tv_salt, 16);
        sViewsWithIds.put(R.id.rl_sugar, 17);
        sViewsWithIds.put(R.id.pv_sugar, 18);
        sViewsWithIds.put(R.id.iv_sugar_complete, 19);
        sViewsWithIds.put(R.id.tv_sugar, 20);
        sViewsWithIds.put(R.id.rl_vegetable, 21);
        sViewsWithIds.put(R.id.pv_vegetable, 22);
        sViewsWithIds.put(R.id.iv_vegetable_complete, 23);
        sViewsWithIds.put(R.id.tv_vegetable, 24);
        sViewsWithIds.put(R.id.rl_wine, 25);
        sViewsWithIds.put(R.id.pv_wine, 26);
        sViewsWithIds.put(R.id.iv_wine_complete, 27);
        sViewsWithIds.put(R.id.tv_wine, 28);
    }

    public LifestyleBackgroundOfDietaryGoalsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots are the root at 0 plus 28 ids. The count must stay one above the highest slot
        // in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private LifestyleBackgroundOfDietaryGoalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts repeat RelativeLayout, CircularProgressView, ImageView, TextView seven times.
        // Changing any of these types in the layout fails here with ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (CircularProgressView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (RelativeLayout) bindings[5], (CircularProgressView) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (RelativeLayout) bindings[9], (CircularProgressView) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (RelativeLayout) bindings[13], (CircularProgressView) bindings[14], (ImageView) bindings[15], (TextView) bindings[16], (RelativeLayout) bindings[17], (CircularProgressView) bindings[18], (ImageView) bindings[19], (TextView) bindings[20], (RelativeLayout) bindings[21], (CircularProgressView) bindings[22], (ImageView) bindings[23], (TextView) bindings[24], (RelativeLayout) bindings[25], (CircularProgressView) bindings[26], (ImageView) bindings[27], (TextView) bindings[28]);
        // Tags the root so the binding can later be looked up from it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind.
        invalidateAll();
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no view updates, so clearing the flag ends the pending state.
            mDirtyFlags = 0L;
        }
    }
}
