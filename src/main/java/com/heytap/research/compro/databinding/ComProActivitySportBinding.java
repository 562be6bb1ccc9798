/*
 * Holds typed references to the sport screen: a rounded app bar inside a coordinator layout, a
 * week calendar in its frame, and a scrollable bar chart card with a radio group of four sport
 * metrics. Consumption and duration cards each split their text across three views. A summary area
 * has its own radio group of four metric buttons, each paired with a title. There are no variables
 * or setter; the constructor sets all 30 final fields once, from views passed in by position.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.RoundedAppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.common.view.chart.BarChartView;

/**
 * Binding of layout com_pro_activity_sport: one field per view that the layout maps.
 */
public abstract class ComProActivitySportBinding extends ViewDataBinding {
    @NonNull
    public final RoundedAppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout calendarLayout;

    @NonNull
    public final WeekCalendarView calendarView;

    @NonNull
    public final ConstraintLayout chartCard;

    @NonNull
    public final ConstraintLayout consumptionCard;

    /**
     * The consumption card uses three TextViews (consumptionText, tvCalories and consumptionUnit)
     * that are set separately; no single view holds their combined text.
     */
    @NonNull
    public final TextView consumptionText;

    @NonNull
    public final TextView tvCalories;

    @NonNull
    public final TextView consumptionUnit;

    @NonNull
    public final ConstraintLayout durationCard;

    /**
     * The duration card follows the same three-view split: durationText, tvDuration and
     * durationUnit.
     */
    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView durationUnit;

    @NonNull
    public final RadioGroup sportRadioGroup;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final BarChartView barChart;

    /**
     * The four chart metric buttons are plain RadioButtons, while the matching summary buttons are
     * AppCompatRadioButtons; a subclass must cast each view to its declared type.
     */
    @NonNull
    public final RadioButton sportConsumption;

    @NonNull
    public final RadioButton sportDistance;

    @NonNull
    public final RadioButton sportDuration;

    @NonNull
    public final RadioButton sportSteps;

    /**
     * A second RadioGroup, separate from sportRadioGroup; each RadioGroup keeps a single checked
     * button only among its own buttons, so a selection in one group does not clear the other.
     */
    @NonNull
    public final RadioGroup summaryRadioGroup;

    @NonNull
    public final ConstraintLayout summaryView;

    @NonNull
    public final AppCompatRadioButton summaryConsumption;

    /**
     * Each summary button is followed by its own title TextView in the field list, giving four
     * button-and-title pairs.
     */
    @NonNull
    public final TextView summaryConsumptionTitle;

    @NonNull
    public final AppCompatRadioButton summaryDistance;

    @NonNull
    public final TextView summaryDistanceTitle;

    @NonNull
    public final AppCompatRadioButton summaryDuration;

    @NonNull
    public final TextView summaryDurationTitle;

    @NonNull
    public final AppCompatRadioButton summarySteps;

    @NonNull
    public final TextView summaryStepsTitle;

    /**
     * Takes 30 views by position; many share a type (TextView, ConstraintLayout, RadioButton), so
     * a swapped pair still compiles, and this order is the only check.
     */
    protected ComProActivitySportBinding(Object bindingComponent, View root, int localFieldCount, RoundedAppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, FrameLayout calendarLayout, WeekCalendarView calendarView, ConstraintLayout chartCard, ConstraintLayout consumptionCard, TextView consumptionText, TextView tvCalories, TextView consumptionUnit, ConstraintLayout durationCard, TextView durationText, TextView tvDuration, TextView durationUnit, RadioGroup sportRadioGroup, NestedScrollView scrollView, BarChartView barChart, RadioButton sportConsumption, RadioButton sportDistance, RadioButton sportDuration, RadioButton sportSteps, RadioGroup summaryRadioGroup, ConstraintLayout summaryView, AppCompatRadioButton summaryConsumption, TextView summaryConsumptionTitle, AppCompatRadioButton summaryDistance, TextView summaryDistanceTitle, AppCompatRadioButton summaryDuration, TextView summaryDurationTitle, AppCompatRadioButton summarySteps, TextView summaryStepsTitle) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.chartCard = chartCard;
        this.consumptionCard = consumptionCard;
        this.consumptionText = consumptionText;
        this.tvCalories = tvCalories;
        this.consumptionUnit = consumptionUnit;
        this.durationCard = durationCard;
        this.durationText = durationText;
        this.tvDuration = tvDuration;
        this.durationUnit = durationUnit;
        this.sportRadioGroup = sportRadioGroup;
        this.scrollView = scrollView;
        this.barChart = barChart;
        this.sportConsumption = sportConsumption;
        this.sportDistance = sportDistance;
        this.sportDuration = sportDuration;
        this.sportSteps = sportSteps;
        this.summaryRadioGroup = summaryRadioGroup;
        this.summaryView = summaryView;
        this.summaryConsumption = summaryConsumption;
        this.summaryConsumptionTitle = summaryConsumptionTitle;
        this.summaryDistance = summaryDistance;
        this.summaryDistanceTitle = summaryDistanceTitle;
        this.summaryDuration = summaryDuration;
        this.summaryDurationTitle = summaryDurationTitle;
        this.summarySteps = summarySteps;
        this.summaryStepsTitle = summaryStepsTitle;
    }
}
