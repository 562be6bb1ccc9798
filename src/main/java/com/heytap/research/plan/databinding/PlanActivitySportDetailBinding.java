/*
 * Holds the views of a sport detail layout as public final fields, each filled once by the
 * constructor from the arguments a subclass passes in. The views cover an action course block,
 * warm-up and stretching tabs, a motion description, aerobic duration, frequency and heart rate
 * values, a sport list and a history section. One field, mHistoryLayout, is a nested binding
 * rather than a view, so its views are reached through it. No variables or binding passes are
 * declared here.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.plan.databinding.PlanHistoryLayoutBinding;

/**
 * Binding for layout plan_history_layout: holds the views that PlanActivitySportDetailBindingImpl passes in.
 */
public abstract class PlanActivitySportDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final AppCompatTextView tvActionName;

    @NonNull
    public final AppCompatTextView actionCourseFrequencyTitle;

    @NonNull
    public final AppCompatTextView tvActionFrequency;

    /**
     * Typed as plain View, so without a cast only View methods such as setVisibility apply. The
     * same holds for sportLine, sportUniversalLine and verticalLine.
     */
    @NonNull
    public final View actionCourseLine;

    @NonNull
    public final AppCompatTextView tvActionDuration;

    @NonNull
    public final AppCompatTextView actionCourseTitle;

    @NonNull
    public final ConstraintLayout actionCourseView;

    @NonNull
    public final AppCompatTextView tvSectionEmpty;

    @NonNull
    public final AppCompatTextView tvStretchingTab;

    @NonNull
    public final AppCompatTextView actvSportUniversalCourseTime;

    @NonNull
    public final AppCompatTextView tvSectionTitle;

    @NonNull
    public final AppCompatTextView actvSportUniversalTitle;

    @NonNull
    public final AppCompatTextView tvWarmUpTab;

    @NonNull
    public final AppCompatTextView aerobicSportTitle;

    @NonNull
    public final ConstraintLayout llAerobics;

    @NonNull
    public final ConstraintLayout llMotionDescription;

    @NonNull
    public final ConstraintLayout llWarmUpStretching;

    /**
     * Typed as CollapseTextView rather than AppCompatTextView, so callers reach its own methods
     * without a cast.
     */
    @NonNull
    public final CollapseTextView tvMotionDescription;

    @NonNull
    public final ImageView ivSportIntensity;

    @NonNull
    public final ImageView ivSectionAction;

    /**
     * A binding for another layout, not a view. Its views are reached as mHistoryLayout's own
     * fields.
     */
    @NonNull
    public final PlanHistoryLayoutBinding mHistoryLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView tvPublishTime;

    @NonNull
    public final AppCompatTextView sportDurationTitle;

    @NonNull
    public final AppCompatTextView tvAerobicsDuration;

    @NonNull
    public final AppCompatTextView sportFrequencyTitle;

    @NonNull
    public final AppCompatTextView tvAerobicsFrequency;

    @NonNull
    public final AppCompatTextView sportGroupsValue;

    @NonNull
    public final AppCompatTextView sportHeartRateTitle;

    @NonNull
    public final AppCompatTextView tvHeartRate;

    @NonNull
    public final View sportLine;

    /**
     * This class sets no adapter or layout manager on the list, so it shows no items until other
     * code attaches them.
     */
    @NonNull
    public final RecyclerView rvSport;

    @NonNull
    public final AppCompatTextView sportResistanceDurationValueTitle;

    @NonNull
    public final View sportUniversalLine;

    /**
     * Unlike most text fields here, this one is typed as a plain TextView.
     */
    @NonNull
    public final TextView tvSportIntensity;

    @NonNull
    public final View verticalLine;

    /**
     * The argument order must match the subclass's call exactly, because most arguments share a
     * type. Swapping two AppCompatTextView arguments still compiles but puts each text view in the
     * wrong field. localFieldCount goes to ViewDataBinding and sets how many observed fields the
     * subclass may register.
     */
    protected PlanActivitySportDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivAction, AppCompatTextView tvActionName, AppCompatTextView actionCourseFrequencyTitle, AppCompatTextView tvActionFrequency, View actionCourseLine, AppCompatTextView tvActionDuration, AppCompatTextView actionCourseTitle, ConstraintLayout actionCourseView, AppCompatTextView tvSectionEmpty, AppCompatTextView tvStretchingTab, AppCompatTextView actvSportUniversalCourseTime, AppCompatTextView tvSectionTitle, AppCompatTextView actvSportUniversalTitle, AppCompatTextView tvWarmUpTab, AppCompatTextView aerobicSportTitle, ConstraintLayout llAerobics, ConstraintLayout llMotionDescription, ConstraintLayout llWarmUpStretching, CollapseTextView tvMotionDescription, ImageView ivSportIntensity, ImageView ivSectionAction, PlanHistoryLayoutBinding mHistoryLayout, NestedScrollView scrollView, AppCompatTextView tvPublishTime, AppCompatTextView sportDurationTitle, AppCompatTextView tvAerobicsDuration, AppCompatTextView sportFrequencyTitle, AppCompatTextView tvAerobicsFrequency, AppCompatTextView sportGroupsValue, AppCompatTextView sportHeartRateTitle, AppCompatTextView tvHeartRate, View sportLine, RecyclerView rvSport, AppCompatTextView sportResistanceDurationValueTitle, View sportUniversalLine, TextView tvSportIntensity, View verticalLine) {
        // Java requires this call first. The fields below are final, so each is assigned exactly
        // once here and cannot change later.
        super(bindingComponent, root, localFieldCount);
        this.ivAction = ivAction;
        this.tvActionName = tvActionName;
        this.actionCourseFrequencyTitle = actionCourseFrequencyTitle;
        this.tvActionFrequency = tvActionFrequency;
        this.actionCourseLine = actionCourseLine;
        this.tvActionDuration = tvActionDuration;
        this.actionCourseTitle = actionCourseTitle;
        this.actionCourseView = actionCourseView;
        this.tvSectionEmpty = tvSectionEmpty;
        this.tvStretchingTab = tvStretchingTab;
        this.actvSportUniversalCourseTime = actvSportUniversalCourseTime;
        this.tvSectionTitle = tvSectionTitle;
        this.actvSportUniversalTitle = actvSportUniversalTitle;
        this.tvWarmUpTab = tvWarmUpTab;
        this.aerobicSportTitle = aerobicSportTitle;
        this.llAerobics = llAerobics;
        this.llMotionDescription = llMotionDescription;
        this.llWarmUpStretching = llWarmUpStretching;
        this.tvMotionDescription = tvMotionDescription;
        this.ivSportIntensity = ivSportIntensity;
        this.ivSectionAction = ivSectionAction;
        this.mHistoryLayout = mHistoryLayout;
        this.scrollView = scrollView;
        this.tvPublishTime = tvPublishTime;
        this.sportDurationTitle = sportDurationTitle;
        this.tvAerobicsDuration = tvAerobicsDuration;
        this.sportFrequencyTitle = sportFrequencyTitle;
        this.tvAerobicsFrequency = tvAerobicsFrequency;
        this.sportGroupsValue = sportGroupsValue;
        this.sportHeartRateTitle = sportHeartRateTitle;
        this.tvHeartRate = tvHeartRate;
        this.sportLine = sportLine;
        this.rvSport = rvSport;
        this.sportResistanceDurationValueTitle = sportResistanceDurationValueTitle;
        this.sportUniversalLine = sportUniversalLine;
        this.tvSportIntensity = tvSportIntensity;
        this.verticalLine = verticalLine;
    }
}
