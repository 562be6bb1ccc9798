/*
 * Keeps typed references to the sleep_home_fragment layout: twenty-six views and one
 * ViewStubProxy, plus one SleepHomeViewModel variable. The cards, entry texts, tool tiles and
 * their backgrounds are reached through these final fields rather than by looking up ids. The
 * fields are assigned once in the constructor. The view model sits in a protected field that a
 * subclass writes through the abstract setViewModel and that getViewModel reads back as stored.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_home_fragment (the data binding compiler generates it in a normal
 * build); SleepHomeFragmentBindingImpl binds the views.
 */
public abstract class SleepHomeFragmentBinding extends ViewDataBinding {
    /**
     * The card views are typed as this package's own classes, so callers can use their methods
     * without a cast.
     */
    @NonNull
    public final com.heytap.research.sleep.view.SleepEvaluationCardView evaluationCard;
    @NonNull
    public final com.heytap.research.sleep.widget.SleepBannerView sleepBanner;
    @NonNull
    public final com.heytap.research.sleep.view.SleepDailyCourseCard courseCard;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sleepToolsLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSleepGuidance;
    @NonNull
    public final com.heytap.research.sleep.view.SleepImprovementReportCard improveReport;
    @NonNull
    public final com.heytap.research.sleep.widget.ProjectDeviceCard deviceCard;
    /**
     * Typed as the library's DaisyRefreshLayout, so its own API is available directly from the
     * binding.
     */
    @NonNull
    public final com.brinerex.lib.DaisyRefreshLayout projectHomeLayout;
    /**
     * meditationBg, melodyBg and relaxationBg all share the RelativeLayout type, so only the
     * constructor's argument order tells them apart.
     */
    @NonNull
    public final android.widget.RelativeLayout meditationBg;
    @NonNull
    public final android.widget.RelativeLayout melodyBg;
    @NonNull
    public final android.widget.RelativeLayout relaxationBg;
    /**
     * experimentalCard and completedCard are both SleepImproveView; as with the backgrounds, only
     * argument position keeps them from being swapped.
     */
    @NonNull
    public final com.heytap.research.sleep.widget.SleepImproveView experimentalCard;
    @NonNull
    public final com.heytap.research.sleep.widget.SleepImproveView completedCard;
    /**
     * A ViewStubProxy, not a view. The stubbed content is not part of the hierarchy until the
     * proxy's ViewStub is inflated, so check isInflated or go through getViewStub before touching
     * what it holds.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy finalStageStub;
    /**
     * The scroll view is typed as NestedScrollView, so its scroll API is available without a cast.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView sleepHomeScrollView;
    @NonNull
    public final com.heytap.research.sleep.view.SleepTodoView todoView;
    /**
     * evaluationEntry, bedtimeRitual, cbtiCourse and stageInfoEntry are AppCompatTextViews, while
     * diaryEntry, tvGreeting and the tool titles are plain TextViews; the field type sets what
     * callers can call without a cast.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView evaluationEntry;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bedtimeRitual;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cbtiCourse;
    @NonNull
    public final android.widget.TextView diaryEntry;
    @NonNull
    public final android.widget.TextView tvGreeting;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stageInfoEntry;
    @NonNull
    public final android.widget.TextView tvSleepMeditation;
    @NonNull
    public final android.widget.TextView tvSleepMelody;
    @NonNull
    public final android.widget.TextView tvSleepRelaxationTraining;
    @NonNull
    public final android.widget.TextView tvSleepTipsTitle;
    /**
     * A plain View, typed no more narrowly than that.
     */
    @NonNull
    public final android.view.View viewSleepImproveDivide;
    /**
     * Null until a subclass stores a SleepHomeViewModel through setViewModel.
     */
    @Bindable
    protected com.heytap.research.sleep.mvvm.viewmodel.SleepHomeViewModel viewModel;

    /**
     * Twenty-seven references follow the three base arguments and map one to one, in order, onto
     * the same-named fields. Because many parameters share a type, any subclass call has to keep
     * exactly this order, or views will land in the wrong fields without any compile error.
     */
    protected SleepHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.heytap.research.sleep.view.SleepEvaluationCardView evaluationCard
            , com.heytap.research.sleep.widget.SleepBannerView sleepBanner
            , com.heytap.research.sleep.view.SleepDailyCourseCard courseCard
            , androidx.constraintlayout.widget.ConstraintLayout sleepToolsLayout
            , androidx.constraintlayout.widget.ConstraintLayout clSleepGuidance
            , com.heytap.research.sleep.view.SleepImprovementReportCard improveReport
            , com.heytap.research.sleep.widget.ProjectDeviceCard deviceCard
            , com.brinerex.lib.DaisyRefreshLayout projectHomeLayout
            , android.widget.RelativeLayout meditationBg
            , android.widget.RelativeLayout melodyBg
            , android.widget.RelativeLayout relaxationBg
            , com.heytap.research.sleep.widget.SleepImproveView experimentalCard
            , com.heytap.research.sleep.widget.SleepImproveView completedCard
            , androidx.databinding.ViewStubProxy finalStageStub
            , androidx.core.widget.NestedScrollView sleepHomeScrollView
            , com.heytap.research.sleep.view.SleepTodoView todoView
            , androidx.appcompat.widget.AppCompatTextView evaluationEntry
            , androidx.appcompat.widget.AppCompatTextView bedtimeRitual
            , androidx.appcompat.widget.AppCompatTextView cbtiCourse
            , android.widget.TextView diaryEntry
            , android.widget.TextView tvGreeting
            , androidx.appcompat.widget.AppCompatTextView stageInfoEntry
            , android.widget.TextView tvSleepMeditation
            , android.widget.TextView tvSleepMelody
            , android.widget.TextView tvSleepRelaxationTraining
            , android.widget.TextView tvSleepTipsTitle
            , android.view.View viewSleepImproveDivide) {
        // The superclass receives the root and the local field count before the fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.evaluationCard = evaluationCard;
        this.sleepBanner = sleepBanner;
        this.courseCard = courseCard;
        this.sleepToolsLayout = sleepToolsLayout;
        this.clSleepGuidance = clSleepGuidance;
        this.improveReport = improveReport;
        this.deviceCard = deviceCard;
        this.projectHomeLayout = projectHomeLayout;
        this.meditationBg = meditationBg;
        this.melodyBg = melodyBg;
        this.relaxationBg = relaxationBg;
        this.experimentalCard = experimentalCard;
        this.completedCard = completedCard;
        this.finalStageStub = finalStageStub;
        this.sleepHomeScrollView = sleepHomeScrollView;
        this.todoView = todoView;
        this.evaluationEntry = evaluationEntry;
        this.bedtimeRitual = bedtimeRitual;
        this.cbtiCourse = cbtiCourse;
        this.diaryEntry = diaryEntry;
        this.tvGreeting = tvGreeting;
        this.stageInfoEntry = stageInfoEntry;
        this.tvSleepMeditation = tvSleepMeditation;
        this.tvSleepMelody = tvSleepMelody;
        this.tvSleepRelaxationTraining = tvSleepRelaxationTraining;
        this.tvSleepTipsTitle = tvSleepTipsTitle;
        this.viewSleepImproveDivide = viewSleepImproveDivide;
    }

    /**
     * Subclasses implement storage into viewModel; getViewModel reads that field back.
     */
    public abstract void setViewModel(@Nullable com.heytap.research.sleep.mvvm.viewmodel.SleepHomeViewModel viewModel);

    @Nullable
    public com.heytap.research.sleep.mvvm.viewmodel.SleepHomeViewModel getViewModel() {
        // Returns the stored view model unchanged, or null before setViewModel has stored one.
        return viewModel;
    }
}
