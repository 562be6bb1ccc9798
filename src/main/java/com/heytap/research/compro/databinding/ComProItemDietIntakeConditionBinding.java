/*
 * Holds final references to two texts and an image of one intake condition row. The constructor
 * assigns them once, after ViewDataBinding receives the component, root and observed-field count.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_item_diet_intake_condition: the views its screen looks up.
 */
public abstract class ComProItemDietIntakeConditionBinding extends ViewDataBinding {
    @NonNull
    public final TextView conditionName;

    @NonNull
    public final TextView conditionValue;

    @NonNull
    public final ImageView conditionImage;

    /**
     * conditionName and conditionValue share a type, so their order matters but the compiler
     * cannot catch a swap.
     */
    protected ComProItemDietIntakeConditionBinding(Object bindingComponent, View root, int localFieldCount, TextView conditionName, TextView conditionValue, ImageView conditionImage) {
        super(bindingComponent, root, localFieldCount);
        this.conditionName = conditionName;
        this.conditionValue = conditionValue;
        this.conditionImage = conditionImage;
    }
}
