/*
 * Declares the abstract holder for a large layout's views: fifty-two public final fields, three of
 * which are bindings of nested layouts, plus a protected viewModel of type LifestyleDietViewModel.
 * The single constructor assigns every field once, so a subclass must find each view and pass it
 * in the parameter order. No binding logic runs here; setting the viewModel and binding data are
 * left to a subclass.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleDietViewModel;
import com.heytap.research.lifestyle.widget.DietDiaryProgressView;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class LifestyleDietFragmentBinding extends ViewDataBinding {
    /**
     * Starts null and is not assigned anywhere in this class; subclasses can reach it because it
     * is protected.
     */
    protected LifestyleDietViewModel viewModel;
    /**
     * Each view field is public and final, so callers read views directly but cannot replace them
     * after construction.
     */
    public final ConstraintLayout headerLayout;

    public final COUIButton addButton;

    public final ConstraintLayout dietLayout;

    public final ConstraintLayout contentLayout;

    public final NestedScrollView scrollView;

    public final ImageView ivIcon;

    public final COUIButton saveButton;

    public final ConstraintLayout summaryLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView ivArrow;

    public final RelativeLayout bannerLayout;

    public final TextView caloriesText;

    public final TextView proteinText;

    public final TextView fatText;

    public final TextView carbText;

    public final ConstraintLayout goalLayout;

    /**
     * Typed as plain View, so only View methods apply without a cast.
     */
    public final View divider;

    public final DietDiaryProgressView progressView;

    public final TextView energyText;

    public final TextView intakeText;

    public final TextView burnText;

    public final AppCompatTextView tipTitle;

    public final AppCompatTextView tipText;

    public final AppCompatTextView tipSubtitle;

    public final LinearLayout mealLayout;

    public final ConstraintLayout listLayout;

    public final DaisyRefreshLayout refreshLayout;

    /**
     * A binding object rather than a view; the nested layout's views are reached through this
     * object's own public fields.
     */
    public final LifestyleHealthTipLayoutBinding healthTipLayout;

    public final ImageView ivAddMeal;

    public final ImageView ivDelete;

    public final COUIButton editButton;

    public final ImageView ivHelp;

    public final AppCompatTextView statusText;

    public final TextView noteText;

    public final COUIButton cancelButton;

    public final COUIButton confirmButton;

    /**
     * Like healthTipLayout, this field and the next are bindings of nested layouts, each a
     * separate ViewDataBinding with its own executeBindings.
     */
    public final LifestyleBackgroundOfDietaryGoalsBinding goalsLayout;

    public final LifestyleTargetProgressLayoutBinding targetProgressLayout;

    public final TextView leftText;

    public final TextView rightText;

    public final LinearLayout recordLayout;

    public final TextView recordText;

    /**
     * The second NestedScrollView besides scrollView; the two are told apart only by their
     * constructor position.
     */
    public final NestedScrollView recordScrollView;

    public final TextView summaryText;

    public final AppCompatTextView unitText;

    public final TextView dateText;

    public final TextView timeText;

    public final TextView weightText;

    public final TextView heightText;

    public final TextView valueText;

    public final TextView extraText;

    /**
     * obj is the binding component and i the count of observed local fields. The 52 view arguments
     * must follow the field order exactly: twenty share the TextView type and five each share
     * AppCompatTextView, COUIButton and ImageView, so a misplaced argument still compiles but
     * fills the wrong field.
     */
    protected LifestyleDietFragmentBinding(Object obj, View view, int i, ConstraintLayout headerLayout, COUIButton addButton, ConstraintLayout dietLayout, ConstraintLayout contentLayout, NestedScrollView scrollView, ImageView ivIcon, COUIButton saveButton, ConstraintLayout summaryLayout, TextView titleText, TextView subtitleText, ImageView ivArrow, RelativeLayout bannerLayout, TextView caloriesText, TextView proteinText, TextView fatText, TextView carbText, ConstraintLayout goalLayout, View divider, DietDiaryProgressView progressView, TextView energyText, TextView intakeText, TextView burnText, AppCompatTextView tipTitle, AppCompatTextView tipText, AppCompatTextView tipSubtitle, LinearLayout mealLayout, ConstraintLayout listLayout, DaisyRefreshLayout refreshLayout, LifestyleHealthTipLayoutBinding healthTipLayout, ImageView ivAddMeal, ImageView ivDelete, COUIButton editButton, ImageView ivHelp, AppCompatTextView statusText, TextView noteText, COUIButton cancelButton, COUIButton confirmButton, LifestyleBackgroundOfDietaryGoalsBinding goalsLayout, LifestyleTargetProgressLayoutBinding targetProgressLayout, TextView leftText, TextView rightText, LinearLayout recordLayout, TextView recordText, NestedScrollView recordScrollView, TextView summaryText, AppCompatTextView unitText, TextView dateText, TextView timeText, TextView weightText, TextView heightText, TextView valueText, TextView extraText) {
        // The parent is built first; each final field below is then assigned exactly once.
        super(obj, view, i);
        this.headerLayout = headerLayout;
        this.addButton = addButton;
        this.dietLayout = dietLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.ivIcon = ivIcon;
        this.saveButton = saveButton;
        this.summaryLayout = summaryLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ivArrow = ivArrow;
        this.bannerLayout = bannerLayout;
        this.caloriesText = caloriesText;
        this.proteinText = proteinText;
        this.fatText = fatText;
        this.carbText = carbText;
        this.goalLayout = goalLayout;
        this.divider = divider;
        this.progressView = progressView;
        this.energyText = energyText;
        this.intakeText = intakeText;
        this.burnText = burnText;
        this.tipTitle = tipTitle;
        this.tipText = tipText;
        this.tipSubtitle = tipSubtitle;
        this.mealLayout = mealLayout;
        this.listLayout = listLayout;
        this.refreshLayout = refreshLayout;
        // Stored as passed; this constructor does no nested rebind or other wiring.
        this.healthTipLayout = healthTipLayout;
        this.ivAddMeal = ivAddMeal;
        this.ivDelete = ivDelete;
        this.editButton = editButton;
        this.ivHelp = ivHelp;
        this.statusText = statusText;
        this.noteText = noteText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.goalsLayout = goalsLayout;
        this.targetProgressLayout = targetProgressLayout;
        this.leftText = leftText;
        this.rightText = rightText;
        this.recordLayout = recordLayout;
        this.recordText = recordText;
        this.recordScrollView = recordScrollView;
        this.summaryText = summaryText;
        this.unitText = unitText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.weightText = weightText;
        this.heightText = heightText;
        this.valueText = valueText;
        // After this last assignment every final field is set, so the object is fully populated by
        // the time a subclass constructor continues.
        this.extraText = extraText;
    }
}
