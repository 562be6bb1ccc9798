/*
 * Keeps final references to seven views of one diet entry: three images, three texts and a plain
 * view. The subclass passes them in field order to the constructor, which forwards the component,
 * root and observed-field count to ViewDataBinding before storing each view.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_item_diet: the views its screen looks up.
 */
public abstract class ComProItemDietBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView foodName;

    @NonNull
    public final TextView energy;

    @NonNull
    public final TextView energyWithNum;

    @NonNull
    public final ImageView selectedIcon;

    @NonNull
    public final ImageView addFood;

    @NonNull
    public final View addSelfFoodMinusBg;

    /**
     * icon, selectedIcon and addFood are all ImageView, so swapping them compiles but fills the
     * wrong fields.
     */
    protected ComProItemDietBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView foodName, TextView energy, TextView energyWithNum, ImageView selectedIcon, ImageView addFood, View addSelfFoodMinusBg) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.foodName = foodName;
        this.energy = energy;
        this.energyWithNum = energyWithNum;
        this.selectedIcon = selectedIcon;
        this.addFood = addFood;
        this.addSelfFoodMinusBg = addSelfFoodMinusBg;
    }
}
