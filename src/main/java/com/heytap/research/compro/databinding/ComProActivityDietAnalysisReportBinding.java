/*
 * Holds typed, final references to twenty-three views of the diet analysis report layout so screen
 * code can fill them without findViewById. They range from section containers and titles to two
 * RecyclerViews and a DietDiaryProgressView. A subclass passes the views it looked up to the
 * protected constructor, which assigns each field once; nothing here sets text, adapters or
 * visibility.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.compro.dietanalysis.widget.DietDiaryProgressView;

/**
 * Binding of layout com_pro_activity_diet_analysis_report: one field per view that the layout maps.
 */
public abstract class ComProActivityDietAnalysisReportBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvBottomTips;

    @NonNull
    public final RelativeLayout reportContent;

    /**
     * structureConditionLine, structureLine and intakeHeatLine are typed as plain View, so only
     * View methods such as setVisibility apply to them.
     */
    @NonNull
    public final View structureConditionLine;

    @NonNull
    public final ConstraintLayout dietStructureSection;

    @NonNull
    public final AppCompatTextView structureConditionName;

    /**
     * structureConditionTips, structureAnalysisTips and intakeHeatTips are ImageViews; any click
     * behaviour must be attached by the screen, since this class adds no listeners.
     */
    @NonNull
    public final ImageView structureConditionTips;

    @NonNull
    public final TextView structureConditionTitle;

    @NonNull
    public final View structureLine;

    @NonNull
    public final ConstraintLayout intakeConditionSection;

    @NonNull
    public final AppCompatTextView structureName;

    @NonNull
    public final ImageView structureAnalysisTips;

    /**
     * rvDietStructure and rvIntakeCondition get no adapter or layout manager from this class, so
     * the screen must supply whatever the layout leaves unset before any items appear.
     */
    @NonNull
    public final RecyclerView rvDietStructure;

    /**
     * intakeTipsSection and intakeListSection are both LinearLayoutCompat, just as
     * dietStructureSection and intakeConditionSection are both ConstraintLayout, so mixing up
     * same-typed arguments compiles without error.
     */
    @NonNull
    public final LinearLayoutCompat intakeTipsSection;

    @NonNull
    public final TextView tvIntakeSource;

    @NonNull
    public final TextView tvIntakeScript;

    @NonNull
    public final View intakeHeatLine;

    @NonNull
    public final AppCompatTextView intakeHeatName;

    @NonNull
    public final ImageView intakeHeatTips;

    @NonNull
    public final LinearLayoutCompat intakeListSection;

    @NonNull
    public final AppCompatTextView tvShowMore;

    @NonNull
    public final TextView noMealContent;

    @NonNull
    public final DietDiaryProgressView dietProgressView;

    @NonNull
    public final RecyclerView rvIntakeCondition;

    protected ComProActivityDietAnalysisReportBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvBottomTips, RelativeLayout reportContent, View structureConditionLine, ConstraintLayout dietStructureSection, AppCompatTextView structureConditionName, ImageView structureConditionTips, TextView structureConditionTitle, View structureLine, ConstraintLayout intakeConditionSection, AppCompatTextView structureName, ImageView structureAnalysisTips, RecyclerView rvDietStructure, LinearLayoutCompat intakeTipsSection, TextView tvIntakeSource, TextView tvIntakeScript, View intakeHeatLine, AppCompatTextView intakeHeatName, ImageView intakeHeatTips, LinearLayoutCompat intakeListSection, AppCompatTextView tvShowMore, TextView noMealContent, DietDiaryProgressView dietProgressView, RecyclerView rvIntakeCondition) {
        super(bindingComponent, root, localFieldCount);
        this.tvBottomTips = tvBottomTips;
        this.reportContent = reportContent;
        this.structureConditionLine = structureConditionLine;
        this.dietStructureSection = dietStructureSection;
        this.structureConditionName = structureConditionName;
        this.structureConditionTips = structureConditionTips;
        this.structureConditionTitle = structureConditionTitle;
        this.structureLine = structureLine;
        this.intakeConditionSection = intakeConditionSection;
        this.structureName = structureName;
        this.structureAnalysisTips = structureAnalysisTips;
        this.rvDietStructure = rvDietStructure;
        this.intakeTipsSection = intakeTipsSection;
        this.tvIntakeSource = tvIntakeSource;
        this.tvIntakeScript = tvIntakeScript;
        this.intakeHeatLine = intakeHeatLine;
        this.intakeHeatName = intakeHeatName;
        this.intakeHeatTips = intakeHeatTips;
        this.intakeListSection = intakeListSection;
        this.tvShowMore = tvShowMore;
        this.noMealContent = noMealContent;
        this.dietProgressView = dietProgressView;
        this.rvIntakeCondition = rvIntakeCondition;
    }
}
