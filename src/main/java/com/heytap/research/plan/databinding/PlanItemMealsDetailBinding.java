/*
 * Declares the name and count text views of a meal row and the foodOfMeal variable they are filled
 * from. The implementing subclass supplies the views through the constructor and implements
 * setFoodOfMeal, while getFoodOfMeal returns whatever was last assigned.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.plan.entity.FoodOfMealBean;

/**
 * Binding for layout plan_item_meals_detail: holds the views with ids that the subclass passes in and the layout variables.
 */
public abstract class PlanItemMealsDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView mealName;

    @NonNull
    public final AppCompatTextView mealCount;

    /**
     * Null until setFoodOfMeal runs. While it is null, both text views receive null text on the
     * next pass.
     */
    @Nullable
    protected FoodOfMealBean foodOfMeal;

    protected PlanItemMealsDetailBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView mealName, AppCompatTextView mealCount) {
        super(bindingComponent, root, localFieldCount);
        this.mealName = mealName;
        this.mealCount = mealCount;
    }

    public abstract void setFoodOfMeal(@Nullable FoodOfMealBean foodOfMeal);

    @Nullable
    public FoodOfMealBean getFoodOfMeal() {
        return foodOfMeal;
    }
}
