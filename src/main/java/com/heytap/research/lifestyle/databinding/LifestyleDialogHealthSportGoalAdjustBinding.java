/*
 * Holds typed references to five views of one layout (two text views, two image views and a
 * ConstraintLayout) in final fields set once by the constructor, with no variables or binding
 * logic.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LifestyleDialogHealthSportGoalAdjustBinding extends ViewDataBinding {
    public final AppCompatTextView atvCustomGoal;

    public final AppCompatTextView atvCustomGoalUnit;

    public final ConstraintLayout rootLayout;

    public final ImageView ivAdd;

    public final ImageView ivMinus;

    /**
     * Both ImageView and both AppCompatTextView arguments share a type, so a caller that swaps
     * them still compiles but fills the wrong fields.
     */
    protected LifestyleDialogHealthSportGoalAdjustBinding(Object obj, View view, int i, AppCompatTextView atvCustomGoal, AppCompatTextView atvCustomGoalUnit, ConstraintLayout rootLayout, ImageView ivAdd, ImageView ivMinus) {
        super(obj, view, i);
        this.atvCustomGoal = atvCustomGoal;
        this.atvCustomGoalUnit = atvCustomGoalUnit;
        this.rootLayout = rootLayout;
        this.ivAdd = ivAdd;
        this.ivMinus = ivMinus;
    }
}
