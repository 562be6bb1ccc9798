/*
 * Declares the five views of a day task row as public final fields: a radio button, two text
 * views, a plain view and an arrow image. The implementing subclass finds them in the inflated
 * tree and passes them to the constructor in that order.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout plan_item_day_task: holds the views with ids that the subclass passes in.
 */
public abstract class PlanItemDayTaskBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton taskRadio;

    @NonNull
    public final AppCompatTextView taskTitle;

    @NonNull
    public final AppCompatTextView taskStatus;

    /**
     * Typed as plain View, so only View methods such as setVisibility are available without a
     * cast.
     */
    @NonNull
    public final View undoRed;

    @NonNull
    public final ImageView rightArrow;

    protected PlanItemDayTaskBinding(Object bindingComponent, View root, int localFieldCount, RadioButton taskRadio, AppCompatTextView taskTitle, AppCompatTextView taskStatus, View undoRed, ImageView rightArrow) {
        super(bindingComponent, root, localFieldCount);
        this.taskRadio = taskRadio;
        this.taskTitle = taskTitle;
        this.taskStatus = taskStatus;
        this.undoRed = undoRed;
        this.rightArrow = rightArrow;
    }
}
