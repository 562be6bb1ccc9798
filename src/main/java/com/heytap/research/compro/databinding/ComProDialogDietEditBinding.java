/*
 * Holds the views of the diet edit dialog for the data binding library. A generated subclass finds
 * eleven views and passes them to the protected constructor, which keeps them in final public
 * fields. Two fields use custom widget types from the diet analysis package, so code reading
 * viewUnit and viewUnitScale gets those types directly, without casting.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.compro.dietanalysis.widget.DietUnitScaleRulerView;
import com.heytap.research.compro.dietanalysis.widget.DietUnitTextView;

/**
 * Binding of layout com_pro_dialog_diet_edit: the views its screen looks up.
 */
public abstract class ComProDialogDietEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvEatTime;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final ImageView ivFoodIcon;

    @NonNull
    public final TextView tvFoodName;

    @NonNull
    public final TextView tvQuantity;

    @NonNull
    public final DietUnitTextView viewUnit;

    @NonNull
    public final TextView tvRulerUnit;

    @NonNull
    public final TextView tvRulerConver;

    @NonNull
    public final DietUnitScaleRulerView viewUnitScale;

    @NonNull
    public final TextView tvDelete;

    /**
     * Parameters are stored by position. The subclass casts each view it found to the type listed
     * here, so any change of type or order must be mirrored there.
     */
    protected ComProDialogDietEditBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivClose, TextView tvEatTime, TextView tvConfirm, ImageView ivFoodIcon, TextView tvFoodName, TextView tvQuantity, DietUnitTextView viewUnit, TextView tvRulerUnit, TextView tvRulerConver, DietUnitScaleRulerView viewUnitScale, TextView tvDelete) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.tvEatTime = tvEatTime;
        this.tvConfirm = tvConfirm;
        this.ivFoodIcon = ivFoodIcon;
        this.tvFoodName = tvFoodName;
        this.tvQuantity = tvQuantity;
        this.viewUnit = viewUnit;
        this.tvRulerUnit = tvRulerUnit;
        this.tvRulerConver = tvRulerConver;
        this.viewUnitScale = viewUnitScale;
        this.tvDelete = tvDelete;
    }
}
