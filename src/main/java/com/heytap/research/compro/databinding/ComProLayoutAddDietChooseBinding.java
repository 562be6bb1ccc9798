/*
 * Exposes the five views of the add-diet choose bar as final fields set once by the constructor,
 * so screens reach them directly instead of looking them up; it has no bound variables.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;

/**
 * Binding of layout com_pro_layout_add_diet_choose: the views its screen looks up.
 */
public abstract class ComProLayoutAddDietChooseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout chooseBar;

    @NonNull
    public final ImageView chooseIcon;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView mealTypeText;

    @NonNull
    public final COUIButton addButton;

    /**
     * Stores each view argument as given, in parameter order; chooseBar is a ConstraintLayout and
     * addButton a COUIButton, so callers need no casts.
     */
    protected ComProLayoutAddDietChooseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout chooseBar, ImageView chooseIcon, TextView countText, TextView mealTypeText, COUIButton addButton) {
        super(bindingComponent, root, localFieldCount);
        this.chooseBar = chooseBar;
        this.chooseIcon = chooseIcon;
        this.countText = countText;
        this.mealTypeText = mealTypeText;
        this.addButton = addButton;
    }
}
