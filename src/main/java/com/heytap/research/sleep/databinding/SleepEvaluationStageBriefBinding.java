/*
 * Keeps typed references to the thirteen views of the sleep_evaluation_stage_brief layout,
 * including a progress bar and several completed-days and percent texts. It also holds two layout
 * variables: a PlanIntroductionBean.StageIntroduction and a SleepSchemeIntroductionViewModel. The
 * views are final and set once by the constructor. Each variable sits in a protected field that
 * its abstract setter fills in a subclass, and its getter returns it unchanged, so both getters
 * give null until the matching setter has stored a value.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_evaluation_stage_brief (the data binding compiler generates it in a normal
 * build); SleepEvaluationStageBriefBindingImpl binds the views.
 */
public abstract class SleepEvaluationStageBriefBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View indicatorView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout backgroundView;
    @NonNull
    public final android.widget.LinearLayout llState;
    @NonNull
    public final com.coui.appcompat.progressbar.COUIHorizontalProgressBar progressBar;
    @NonNull
    public final android.widget.TextView tvCompletedDays;
    @NonNull
    public final android.widget.TextView completedDaysText;
    @NonNull
    public final android.widget.TextView completedLabel;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView progressPercentText;
    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    public final android.widget.TextView titleView;
    /**
     * Stored separately from viewModel; either one can be null while the other is set, because the
     * getters do no checks.
     */
    @Bindable
    protected com.heytap.research.sleep.bean.PlanIntroductionBean.StageIntroduction stageIntroduction;
    /**
     * Null until setViewModel stores a value; it is independent of stageIntroduction.
     */
    @Bindable
    protected com.heytap.research.sleep.mvvm.viewmodel.SleepSchemeIntroductionViewModel viewModel;

    /**
     * Views arrive in a fixed order and are copied into the same-named fields. Several parameters
     * share a type (two ConstraintLayouts, seven TextViews), so passing them out of order would
     * still compile but would put a view in the wrong field.
     */
    protected SleepEvaluationStageBriefBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.view.View indicatorView
            , android.widget.ImageView iconView
            , androidx.constraintlayout.widget.ConstraintLayout backgroundView
            , android.widget.LinearLayout llState
            , com.coui.appcompat.progressbar.COUIHorizontalProgressBar progressBar
            , android.widget.TextView tvCompletedDays
            , android.widget.TextView completedDaysText
            , android.widget.TextView completedLabel
            , android.widget.TextView subtitleView
            , android.widget.TextView progressPercentText
            , android.widget.TextView descriptionView
            , android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.indicatorView = indicatorView;
        this.iconView = iconView;
        this.backgroundView = backgroundView;
        this.llState = llState;
        this.progressBar = progressBar;
        this.tvCompletedDays = tvCompletedDays;
        this.completedDaysText = completedDaysText;
        this.completedLabel = completedLabel;
        this.subtitleView = subtitleView;
        this.progressPercentText = progressPercentText;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    /**
     * Subclasses implement storage into stageIntroduction; getStageIntroduction reads that field
     * back.
     */
    public abstract void setStageIntroduction(@Nullable com.heytap.research.sleep.bean.PlanIntroductionBean.StageIntroduction stageIntroduction);

    @Nullable
    public com.heytap.research.sleep.bean.PlanIntroductionBean.StageIntroduction getStageIntroduction() {
        // Returns the stored StageIntroduction, or null before one has been set.
        return stageIntroduction;
    }

    /**
     * Subclasses implement storage into viewModel; getViewModel reads that field back.
     */
    public abstract void setViewModel(@Nullable com.heytap.research.sleep.mvvm.viewmodel.SleepSchemeIntroductionViewModel viewModel);

    @Nullable
    public com.heytap.research.sleep.mvvm.viewmodel.SleepSchemeIntroductionViewModel getViewModel() {
        // Returns the stored view model, or null before one has been set.
        return viewModel;
    }
}
