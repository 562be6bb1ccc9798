/*
 * Holds the views of the sport detail layout as public final fields for the screen to fill, among
 * them a goal text pair with three further title and value text pairs, a radio group with four
 * choices and a bar chart. The subclass resolves each view by id and passes them, in field order,
 * to the protected constructor, which only stores them. Nothing here binds data, so all content is
 * set from outside through these fields.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.common.view.CircularProgressView;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.common.view.chart.BarChartView;

/** Binding for layout lifestyle_activity_sport_detail: the views it looks up, passed in by LifestyleActivitySportDetailBindingImpl. */
public abstract class LifestyleActivitySportDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Resolved from the id home_sport_calendar_bar, whose name does not match the field.
     */
    @NonNull
    public final WeekCalendarView weekCalendarView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CircularProgressView goalProgressView;

    /**
     * Comes from id atv_health_sport_title. The field and id names differ here, so search by id
     * when editing the layout.
     */
    @NonNull
    public final AppCompatTextView tvGoalTitle;

    @NonNull
    public final AppCompatTextView tvGoalValue;

    @NonNull
    public final AppCompatTextView tvFirstTitle;

    @NonNull
    public final AppCompatTextView tvFirstValue;

    @NonNull
    public final AppCompatTextView tvSecondTitle;

    @NonNull
    public final AppCompatTextView tvSecondValue;

    @NonNull
    public final AppCompatTextView tvThirdTitle;

    @NonNull
    public final AppCompatTextView tvThirdValue;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final AppCompatTextView trendTitle;

    /**
     * The four buttons below are its choices. rbCalories maps to id sport_consumption and rbTime
     * to sport_duration.
     */
    @NonNull
    public final RadioGroup rgTrendType;

    @NonNull
    public final RadioButton rbSteps;

    @NonNull
    public final RadioButton rbCalories;

    @NonNull
    public final RadioButton rbTime;

    @NonNull
    public final RadioButton rbNum;

    /**
     * Sits in slot 21, from id sport_chart.
     */
    @NonNull
    public final BarChartView barChartView;

    /**
     * Filled from id atv_more_tip.
     */
    @NonNull
    public final AppCompatTextView emptyChartView;

    /**
     * Filled from id atv_more.
     */
    @NonNull
    public final AppCompatTextView healthAppEntry;

    /**
     * Twenty-three views follow the three base arguments, in the same order as the casts from
     * slots 1 to 23 in the subclass. Adding a view means extending both lists and the array size
     * there.
     */
    protected LifestyleActivitySportDetailBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, WeekCalendarView weekCalendarView, NestedScrollView scrollView, LinearLayout contentLayout, CircularProgressView goalProgressView, AppCompatTextView tvGoalTitle, AppCompatTextView tvGoalValue, AppCompatTextView tvFirstTitle, AppCompatTextView tvFirstValue, AppCompatTextView tvSecondTitle, AppCompatTextView tvSecondValue, AppCompatTextView tvThirdTitle, AppCompatTextView tvThirdValue, AppCompatTextView tvTips, AppCompatTextView trendTitle, RadioGroup rgTrendType, RadioButton rbSteps, RadioButton rbCalories, RadioButton rbTime, RadioButton rbNum, BarChartView barChartView, AppCompatTextView emptyChartView, AppCompatTextView healthAppEntry) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.weekCalendarView = weekCalendarView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.goalProgressView = goalProgressView;
        this.tvGoalTitle = tvGoalTitle;
        this.tvGoalValue = tvGoalValue;
        this.tvFirstTitle = tvFirstTitle;
        this.tvFirstValue = tvFirstValue;
        this.tvSecondTitle = tvSecondTitle;
        this.tvSecondValue = tvSecondValue;
        this.tvThirdTitle = tvThirdTitle;
        this.tvThirdValue = tvThirdValue;
        this.tvTips = tvTips;
        this.trendTitle = trendTitle;
        this.rgTrendType = rgTrendType;
        this.rbSteps = rbSteps;
        this.rbCalories = rbCalories;
        this.rbTime = rbTime;
        this.rbNum = rbNum;
        this.barChartView = barChartView;
        this.emptyChartView = emptyChartView;
        this.healthAppEntry = healthAppEntry;
    }
}
