/*
 * Holds the views of a food card for its subclass: titles, units and values for a check-in rate
 * and a recommended intake, a FrameLayout card and a ConstraintLayout content area. The fields are
 * final and are set once in the constructor, and there are no variables.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout PlanFoodCardV2LayoutBinding: holds the views that PlanFoodCardV2LayoutBindingImpl passes in.
 */
public abstract class PlanFoodCardV2LayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView planDietCheckinRateTitle;

    @NonNull
    public final TextView planDietCheckinRateUnit;

    @NonNull
    public final TextView timesValue;

    @NonNull
    public final TextView planDietRecomendIntakeHeatUnit;

    @NonNull
    public final TextView intakeValue;

    @NonNull
    public final FrameLayout cardLayout;

    @NonNull
    public final TextView planFoodRecomendIntakeHeatTitle;

    @NonNull
    public final ConstraintLayout planPsychicContent;

    /**
     * Six of the eight view arguments are TextView, so only the caller's argument order decides
     * which text lands in which field, and a swap still compiles.
     */
    protected PlanFoodCardV2LayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView planDietCheckinRateTitle, TextView planDietCheckinRateUnit, TextView timesValue, TextView planDietRecomendIntakeHeatUnit, TextView intakeValue, FrameLayout cardLayout, TextView planFoodRecomendIntakeHeatTitle, ConstraintLayout planPsychicContent) {
        super(bindingComponent, root, localFieldCount);
        this.planDietCheckinRateTitle = planDietCheckinRateTitle;
        this.planDietCheckinRateUnit = planDietCheckinRateUnit;
        this.timesValue = timesValue;
        this.planDietRecomendIntakeHeatUnit = planDietRecomendIntakeHeatUnit;
        this.intakeValue = intakeValue;
        this.cardLayout = cardLayout;
        this.planFoodRecomendIntakeHeatTitle = planFoodRecomendIntakeHeatTitle;
        this.planPsychicContent = planPsychicContent;
    }
}
