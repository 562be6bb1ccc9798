/*
 * Gives the goal adjust screen typed access to its views. These are text views for the adjust
 * goal, notice, current goal, unit, stage title and tip, and a save control, plus the add and
 * minus icons, the stage group, the save group, a scroll container, a RecyclerView and a separator
 * line. LifestyleActivityHealthSportGoalAdjustBindingImpl looks the views up and passes them to
 * the protected constructor, which stores each in a final field.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding for layout lifestyle_activity_health_sport_goal_adjust: the views it looks up, passed in by LifestyleActivityHealthSportGoalAdjustBindingImpl. */
public abstract class LifestyleActivityHealthSportGoalAdjustBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvAdjustGoal;

    @NonNull
    public final AppCompatTextView tvNotice;

    @NonNull
    public final AppCompatTextView tvCurrentGoal;

    @NonNull
    public final AppCompatTextView tvGoalUnit;

    @NonNull
    public final AppCompatTextView tvStageTip;

    @NonNull
    public final AppCompatTextView tvStageTitle;

    /**
     * btnSave is an AppCompatTextView, not a Button, so any click handling comes only from a
     * listener set on this view.
     */
    @NonNull
    public final AppCompatTextView btnSave;

    @NonNull
    public final ConstraintLayout stageLayout;

    @NonNull
    public final View line;

    @NonNull
    public final ImageView ivCountAdd;

    @NonNull
    public final ImageView ivCountMinus;

    @NonNull
    public final LinearLayout saveLayout;

    @NonNull
    public final NestedScrollView goalContent;

    @NonNull
    public final RecyclerView rvGoal;

    /**
     * The fourteen views arrive in the order the Impl passes them. Seven share AppCompatTextView
     * and two share ImageView, so swapped arguments compile silently and can mix up, for example,
     * the add and minus icons.
     */
    protected LifestyleActivityHealthSportGoalAdjustBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvAdjustGoal, AppCompatTextView tvNotice, AppCompatTextView tvCurrentGoal, AppCompatTextView tvGoalUnit, AppCompatTextView tvStageTip, AppCompatTextView tvStageTitle, AppCompatTextView btnSave, ConstraintLayout stageLayout, View line, ImageView ivCountAdd, ImageView ivCountMinus, LinearLayout saveLayout, NestedScrollView goalContent, RecyclerView rvGoal) {
        super(bindingComponent, root, localFieldCount);
        this.tvAdjustGoal = tvAdjustGoal;
        this.tvNotice = tvNotice;
        this.tvCurrentGoal = tvCurrentGoal;
        this.tvGoalUnit = tvGoalUnit;
        this.tvStageTip = tvStageTip;
        this.tvStageTitle = tvStageTitle;
        this.btnSave = btnSave;
        this.stageLayout = stageLayout;
        this.line = line;
        this.ivCountAdd = ivCountAdd;
        this.ivCountMinus = ivCountMinus;
        this.saveLayout = saveLayout;
        this.goalContent = goalContent;
        this.rvGoal = rvGoal;
    }
}
