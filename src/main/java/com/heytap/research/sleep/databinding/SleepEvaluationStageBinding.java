/*
 * Keeps typed references to the eight views of the sleep_evaluation_stage layout, from the stage
 * background and icons to the name, status and description texts. It also holds one
 * SleepSchemeIntroductionViewModel variable. The views are fixed at construction. The view model
 * lives in a protected field that subclasses write through setViewModel and that getViewModel
 * reads back unchanged.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_evaluation_stage (the data binding compiler generates it in a normal
 * build); SleepEvaluationStageBindingImpl binds the views.
 */
public abstract class SleepEvaluationStageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout stageBackground;
    @NonNull
    public final android.widget.ImageView ivStatusDot;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final com.coui.appcompat.progressbar.COUIHorizontalProgressBar divider;
    @NonNull
    public final android.widget.ImageView ivStageIcon;
    @NonNull
    public final android.widget.TextView tvStageStatus;
    @NonNull
    public final android.widget.TextView tvStageDescription;
    @NonNull
    public final android.widget.TextView tvStageName;
    @Bindable
    protected com.heytap.research.sleep.mvvm.viewmodel.SleepSchemeIntroductionViewModel viewModel;

    /**
     * Each view parameter goes into the field of the same name, in order; the four ImageView and
     * TextView parameters share types, so only their position keeps them apart.
     */
    protected SleepEvaluationStageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout stageBackground
            , android.widget.ImageView ivStatusDot
            , android.widget.ImageView ivArrow
            , com.coui.appcompat.progressbar.COUIHorizontalProgressBar divider
            , android.widget.ImageView ivStageIcon
            , android.widget.TextView tvStageStatus
            , android.widget.TextView tvStageDescription
            , android.widget.TextView tvStageName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stageBackground = stageBackground;
        this.ivStatusDot = ivStatusDot;
        this.ivArrow = ivArrow;
        this.divider = divider;
        this.ivStageIcon = ivStageIcon;
        this.tvStageStatus = tvStageStatus;
        this.tvStageDescription = tvStageDescription;
        this.tvStageName = tvStageName;
    }

    /**
     * Subclasses implement this, and whatever they store in viewModel is what getViewModel
     * returns.
     */
    public abstract void setViewModel(@Nullable com.heytap.research.sleep.mvvm.viewmodel.SleepSchemeIntroductionViewModel viewModel);

    @Nullable
    public com.heytap.research.sleep.mvvm.viewmodel.SleepSchemeIntroductionViewModel getViewModel() {
        // Returns the field as last stored, or null if no view model has been set.
        return viewModel;
    }
}
