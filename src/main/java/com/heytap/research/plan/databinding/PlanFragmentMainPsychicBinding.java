/*
 * Holds the views of a psychic plan layout and one data variable for its subclass. The views cover
 * a loading frame, an advice section, a card, a scrolling parent and a refresh layout. They also
 * cover three rows for training count, duration and frequency, each made of title, unit and value,
 * plus an unread dot. The constructor assigns each view argument to its final field once.
 * viewModel is not set here and stays null until other code assigns it.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.plan.mvvm.viewmodel.PlanPsychicViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

/**
 * Binding for layout PlanFragmentMainPsychicBinding: holds the views that PlanFragmentMainPsychicBindingImpl passes in.
 */
public abstract class PlanFragmentMainPsychicBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat clPlanPsychic;

    @NonNull
    public final FrameLayout flPlanLoading;

    @NonNull
    public final AppCompatTextView planPsychicAdvice;

    @NonNull
    public final ConstraintLayout planPsychicAdviceLayout;

    @NonNull
    public final FrameLayout planPsychicCardview;

    @NonNull
    public final ConstraintLayout planPsychicContent;

    @NonNull
    public final NestedScrollView planPsychicParent;

    @NonNull
    public final View planView;

    @NonNull
    public final ImageView psychicBg;

    @NonNull
    public final AppCompatTextView psychicCheckAllPlan;

    /**
     * A DaisyRefreshLayout from an outside library. This class only stores it and attaches no
     * refresh callbacks to it.
     */
    @NonNull
    public final DaisyRefreshLayout refreshLayout;

    /**
     * First of nine TextViews in three groups (count, duration, frequency), each with a title,
     * unit and value, declared in that order.
     */
    @NonNull
    public final TextView psychicTrainingCountTitle;

    @NonNull
    public final TextView psychicTrainingCountUnit;

    @NonNull
    public final TextView psychicTrainingCountValue;

    @NonNull
    public final TextView psychicTrainingDurationTitle;

    @NonNull
    public final TextView psychicTrainingDurationUnit;

    @NonNull
    public final TextView psychicTrainingDurationValue;

    @NonNull
    public final TextView psychicTrainingFrequencyTitle;

    @NonNull
    public final TextView psychicTrainingFrequencyUnit;

    @NonNull
    public final TextView psychicTrainingFrequencyValue;

    /**
     * Typed as plain View, so callers toggle it through View methods such as setVisibility. No
     * state for it is kept here.
     */
    @NonNull
    public final View unreadDot;

    /**
     * Protected and not final, unlike the view fields. No setter is declared in this class, so it
     * holds null until code in a subclass or the package assigns it.
     */
    protected PlanPsychicViewModel viewModel;

    /**
     * Twenty-one view arguments follow localFieldCount. Many share a type, so a swapped pair of
     * TextView or FrameLayout arguments still compiles but fills the wrong fields.
     */
    protected PlanFragmentMainPsychicBinding(Object bindingComponent, View root, int localFieldCount, LinearLayoutCompat clPlanPsychic, FrameLayout flPlanLoading, AppCompatTextView planPsychicAdvice, ConstraintLayout planPsychicAdviceLayout, FrameLayout planPsychicCardview, ConstraintLayout planPsychicContent, NestedScrollView planPsychicParent, View planView, ImageView psychicBg, AppCompatTextView psychicCheckAllPlan, DaisyRefreshLayout refreshLayout, TextView psychicTrainingCountTitle, TextView psychicTrainingCountUnit, TextView psychicTrainingCountValue, TextView psychicTrainingDurationTitle, TextView psychicTrainingDurationUnit, TextView psychicTrainingDurationValue, TextView psychicTrainingFrequencyTitle, TextView psychicTrainingFrequencyUnit, TextView psychicTrainingFrequencyValue, View unreadDot) {
        super(bindingComponent, root, localFieldCount);
        this.clPlanPsychic = clPlanPsychic;
        this.flPlanLoading = flPlanLoading;
        this.planPsychicAdvice = planPsychicAdvice;
        this.planPsychicAdviceLayout = planPsychicAdviceLayout;
        this.planPsychicCardview = planPsychicCardview;
        this.planPsychicContent = planPsychicContent;
        this.planPsychicParent = planPsychicParent;
        this.planView = planView;
        this.psychicBg = psychicBg;
        this.psychicCheckAllPlan = psychicCheckAllPlan;
        this.refreshLayout = refreshLayout;
        this.psychicTrainingCountTitle = psychicTrainingCountTitle;
        this.psychicTrainingCountUnit = psychicTrainingCountUnit;
        this.psychicTrainingCountValue = psychicTrainingCountValue;
        this.psychicTrainingDurationTitle = psychicTrainingDurationTitle;
        this.psychicTrainingDurationUnit = psychicTrainingDurationUnit;
        this.psychicTrainingDurationValue = psychicTrainingDurationValue;
        this.psychicTrainingFrequencyTitle = psychicTrainingFrequencyTitle;
        this.psychicTrainingFrequencyUnit = psychicTrainingFrequencyUnit;
        this.psychicTrainingFrequencyValue = psychicTrainingFrequencyValue;
        this.unreadDot = unreadDot;
    }
}
