/*
 * Exposes the delete button and the two text views of a food item layout, plus the bound
 * FoodItemBean. Subclasses accept the bean through setFoodItemBean and render its name and weight
 * into the texts.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.bean.FoodItemBean;

public abstract class ComProFoodItemLayoutBinding extends ViewDataBinding {
    public final ImageButton deleteFoodButton;
    public final TextView foodName;
    public final TextView foodWeight;

    /**
     * Holds the last bean passed to setFoodItemBean. It may be null, in which case both texts are
     * set to null when the bindings run.
     */
    protected FoodItemBean foodItemBean;

    protected ComProFoodItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageButton ivDeleteFood, TextView foodName,
                                          TextView foodWeight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteFoodButton = ivDeleteFood;
        this.foodName = foodName;
        this.foodWeight = foodWeight;
    }

    /**
     * An implementation stores the bean, marks it dirty and schedules a rebind. The views change
     * only on the following bind pass.
     */
    public abstract void setFoodItemBean(@Nullable FoodItemBean foodItemBean);

}
