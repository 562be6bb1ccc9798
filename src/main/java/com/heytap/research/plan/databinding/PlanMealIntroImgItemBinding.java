package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout plan_meal_intro_img_item: holds the views with ids that the subclass passes in.
 */
public abstract class PlanMealIntroImgItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    protected PlanMealIntroImgItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
