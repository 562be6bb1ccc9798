/*
 * Concrete binding for the health-sport goal adjustment layout, which has no variables and no
 * includes. mapBindings fills a 15-slot array using the static id table, and the constructor casts
 * each slot to the view type the superclass expects. Slot 0 is the root ConstraintLayout, kept
 * privately here. After construction only a single dirty flag is kept; invalidateAll sets it and
 * executeBindings clears it without binding anything else.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.lifestyle.R;

public class LifestyleActivityHealthSportGoalAdjustBindingImpl extends LifestyleActivityHealthSportGoalAdjustBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Each layout id is paired with its slot in the bindings array; slots 1 to 14 here plus
        // the root at 0 give the 15 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv_detail, 1);
        sViewsWithIds.put(R.id.cl_first_stage_goal_adjust, 2);
        sViewsWithIds.put(R.id.atv_daily_goal_adjust_title, 3);
        sViewsWithIds.put(R.id.img_line, 4);
        sViewsWithIds.put(R.id.atv_daily_goal_adjust_tip, 5);
        sViewsWithIds.put(R.id.rv_goal_adjust, 6);
        sViewsWithIds.put(R.id.iv_minus, 7);
        sViewsWithIds.put(R.id.atv_custom_goal, 8);
        sViewsWithIds.put(R.id.atv_custom_goal_unit, 9);
        sViewsWithIds.put(R.id.iv_add, 10);
        sViewsWithIds.put(R.id.atv_bottom_tip, 11);
        sViewsWithIds.put(R.id.ll_save_setting, 12);
        sViewsWithIds.put(R.id.atv_adjust_goal, 13);
        sViewsWithIds.put(R.id.atv_save_setting, 14);
    }

    private final ConstraintLayout mboundView0;
    /**
     * -1 marks a freshly built binding dirty; afterwards only 1 (invalidated) or 0 (bound) is
     * written.
     */
    private long mDirtyFlags = -1;

    public LifestyleActivityHealthSportGoalAdjustBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LifestyleActivityHealthSportGoalAdjustBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed; the casts follow the superclass constructor's parameter
        // order, not slot order, e.g. slot 13 comes first.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[14], (ConstraintLayout) bindings[2], (View) bindings[4], (ImageView) bindings[10], (ImageView) bindings[7], (LinearLayout) bindings[12], (NestedScrollView) bindings[1], (RecyclerView) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's layout-time tag is cleared; setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns true without effect.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the dirty flag is reset; there are no expressions to evaluate.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
