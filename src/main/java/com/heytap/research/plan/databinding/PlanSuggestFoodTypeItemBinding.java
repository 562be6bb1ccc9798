/*
 * Base binding for an item that shows a food icon and name for a FoodTypeBean; the subclass
 * implements setFoodType, which also puts the bean's name into foodName.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.plan.entity.FoodTypeBean;

public abstract class PlanSuggestFoodTypeItemBinding extends ViewDataBinding {

    public final ImageView foodIcon;

    public final AppCompatTextView foodName;
    protected FoodTypeBean foodType;

    /**
     * The icon comes before the name, matching the objArr[2], objArr[1] order the subclass passes.
     */
    protected PlanSuggestFoodTypeItemBinding(Object obj, View view, int i, ImageView imageView, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.foodIcon = imageView;
        this.foodName = appCompatTextView;
    }

    public abstract void setFoodType(FoodTypeBean foodTypeBean);
}
