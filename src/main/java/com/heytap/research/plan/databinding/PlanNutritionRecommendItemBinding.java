/*
 * Holds the two text views of a nutrient row, a name and a weight, which the subclass pulls out of
 * the view tree and hands to the constructor; both fields are final, so they are fixed for the
 * binding's life.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout plan_nutrition_recommend_item: holds the views with ids that the subclass passes in.
 */
public abstract class PlanNutritionRecommendItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView nutrientName;

    @NonNull
    public final AppCompatTextView nutrientWeight;

    protected PlanNutritionRecommendItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView nutrientName, AppCompatTextView nutrientWeight) {
        super(bindingComponent, root, localFieldCount);
        this.nutrientName = nutrientName;
        this.nutrientWeight = nutrientWeight;
    }
}
