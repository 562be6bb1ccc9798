/*
 * Fills a meal row from a FoodOfMealBean. setFoodOfMeal stores the bean, raises the single dirty
 * bit and asks for a rebind, and executeBindings then copies the bean's name and count into the
 * two text views. The constructor maps a three-slot array with the LinearLayout root at slot 0 and
 * the text views at slots 1 and 2, then calls invalidateAll so the first pass runs before any bean
 * is set. Changes inside the bean are not observed; only a new setFoodOfMeal call or invalidateAll
 * refreshes the text.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.BR;
import com.heytap.research.plan.R;
import com.heytap.research.plan.entity.FoodOfMealBean;

public class PlanItemMealsDetailBindingImpl extends PlanItemMealsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        includedLayouts = null;
        viewIdMap.put(R.id.plan_item_meal_name, 1);
        viewIdMap.put(R.id.plan_item_meal_count, 2);
    }

    @NonNull
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    public PlanItemMealsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, then the views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private PlanItemMealsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the foodOfMeal id is accepted; any other id returns false and leaves the bean
        // unchanged. A value of another type passed with this id fails the cast.
        if (BR.foodOfMeal == variableId) {
            setFoodOfMeal((FoodOfMealBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFoodOfMeal(@Nullable FoodOfMealBean foodOfMeal) {
        this.foodOfMeal = foodOfMeal;
        synchronized (this) {
            // This is the same bit that invalidateAll sets, so setting a bean and a full rebind
            // take the same path. Setting the same bean again still schedules a rebind.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.foodOfMeal);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The bean is read at bind time, not when it was set, so the last setFoodOfMeal before the
        // pass wins.
        FoodOfMealBean foodOfMealValue = this.foodOfMeal;
        // Any nonzero flag updates both views. Example: a bean with a name and a count fills both
        // views from its getters, and after setFoodOfMeal(null) both views get null text.
        if (flags != 0) {
            TextViewBindingAdapter.setText(this.mealName, foodOfMealValue == null ? null : foodOfMealValue.getName());
            TextViewBindingAdapter.setText(this.mealCount, foodOfMealValue == null ? null : foodOfMealValue.getCount());
        }
    }
}
