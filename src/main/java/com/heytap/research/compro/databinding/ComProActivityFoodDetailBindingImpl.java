/*
 * Wires up the food detail layout after inflation: mapBindings fills a nine-slot array from the
 * inflated root using the id table in the static block. The private constructor then casts slots 1
 * to 8 into the base fields, passing slot 6 as lunchCard, slot 7 as dinnerCard and slot 5 as
 * extraMealCard. No variables or expressions exist, so invalidateAll only marks the binding dirty
 * and requests a rebind, and executeBindings only clears that mark.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.compro.R;
import com.heytap.research.compro.widget.DietCardView;

/**
 * Finds the views of com_pro_activity_food_detail by id; the layout has no binding expressions.
 */
public class ComProActivityFoodDetailBindingImpl extends ComProActivityFoodDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array; with the root in slot 0, eight ids need the
        // size 9 passed to mapBindings, and renumbering a slot means changing the matching cast in
        // the constructor.
        sViewsWithIds.put(R.id.apl_food_appbar, 1);
        sViewsWithIds.put(R.id.food_week_calendar, 2);
        sViewsWithIds.put(R.id.nsv_food_detail, 3);
        sViewsWithIds.put(R.id.diet_card_breakfast, 4);
        sViewsWithIds.put(R.id.diet_card_lunch, 5);
        sViewsWithIds.put(R.id.diet_card_dinner, 6);
        sViewsWithIds.put(R.id.diet_card_extra, 7);
        sViewsWithIds.put(R.id.tv_food_report, 8);
    }

    private long mDirtyFlags = -1;

    public ComProActivityFoodDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Clearing the root's tag and then calling setRootTag ties the root view to this binding, and
     * invalidateAll queues the first, empty, pass.
     */
    private ComProActivityFoodDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // FoodDetailActivity binds and wires extraMealCard as lunch, lunchCard as dinner and dinnerCard as the
        // extra meal: each takes the card titled with its meal.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (WeekCalendarView) bindings[2], (NestedScrollView) bindings[3], (DietCardView) bindings[4], (DietCardView) bindings[6], (DietCardView) bindings[7], (DietCardView) bindings[5], (TextView) bindings[8]);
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
            // Reads the flags under the same lock that executeBindings uses to reset them, so the
            // value is non-zero only until that reset has run after the latest invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists, so any id is accepted and the value is dropped.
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
