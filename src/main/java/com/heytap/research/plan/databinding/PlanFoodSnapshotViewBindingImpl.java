/*
 * Binds the food snapshot view. mapBindings fills a five-slot array with the LinearLayout root and
 * four text views found by id. The constructor hands the text views to the parent in its parameter
 * order and clears the root's tag, and invalidateAll schedules a first pass. No data is bound, so
 * each pass only clears the dirty flag.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.plan.R;

public class PlanFoodSnapshotViewBindingImpl extends PlanFoodSnapshotViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor: slot 2 becomes
        // suggestText, 3 calorieTitle, 4 calorieValue and 1 snapshotTitle.
        sViewsWithIds.put(R.id.plan_food_snapshot_title, 1);
        sViewsWithIds.put(R.id.plan_food_snapshot_suggest, 2);
        sViewsWithIds.put(R.id.plan_food_snapshot_suggest_calorie, 3);
        sViewsWithIds.put(R.id.plan_food_snapshot_suggest_calorie_content, 4);
    }

    public PlanFoodSnapshotViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PlanFoodSnapshotViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange has nothing to dispatch and always
        // returns false.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // All bits stay set until invalidateAll narrows the flags to 0x1, so hasPendingBindings
        // reports true from construction on.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
