/*
 * Abstract data-binding class for the sleep-diary detail layout, holding seventeen views as public
 * final fields that the protected constructor assigns once. A concrete subclass locates the views,
 * passes the root CoordinatorLayout as coordinatorLayout and supplies the local field count to
 * ViewDataBinding. Callers then reach the app bar, week calendar, time editor, efficiency views,
 * chart and its seven-day and thirty-day radio buttons directly through these fields.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.RoundedAppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.common.view.chart.BarChartView;
import com.heytap.research.lifestyle.widget.SleepDiaryTimeEditView;
import com.heytap.research.lifestyle.widget.SleepEfficentView;

public abstract class LifestyleActivitySleepDiaryDetailBinding extends ViewDataBinding {
    public final RoundedAppBarLayout appBar;
    /**
     * The layout's root view; the subclass clears its tag through this field because it keeps no
     * separate root field.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final WeekCalendarView calendarView;
    public final FrameLayout calendarContainer;
    /**
     * Typed as the custom SleepDiaryTimeEditView widget, not a platform date picker.
     */
    public final SleepDiaryTimeEditView editDatePicker;
    public final ConstraintLayout efficentCharCardLayout;
    public final BarChartView efficentChart;
    public final TextView efficentChartTitle;
    public final ConstraintLayout efficentLayout;
    public final TextView efficentRefillText;
    public final RadioButton sevenDayRadio;
    public final RadioButton thirtyDayRadio;
    /**
     * efficentTitle is an AppCompatTextView, while efficentChartTitle and efficentRefillText are
     * plain TextView fields, which matters when calling AppCompat-only methods.
     */
    public final AppCompatTextView efficentTitle;
    public final RadioGroup efficentTypeGroup;
    public final SleepEfficentView efficentView;
    public final ImageView noContentView;
    public final NestedScrollView scrollView;

    /**
     * Parameters are assigned to the fields of the same name, so a subclass must pass the views in
     * this order; any argument passed as null stays null, since the fields are final.
     */
    protected LifestyleActivitySleepDiaryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedAppBarLayout appBar, CoordinatorLayout coordinatorLayout, WeekCalendarView calendarView, FrameLayout calendarContainer, SleepDiaryTimeEditView editDatePicker, ConstraintLayout efficentCharCardLayout, BarChartView efficentChart, TextView efficentChartTitle, ConstraintLayout efficentLayout, TextView efficentRefillText, RadioButton sevenDayRadio, RadioButton thirtyDayRadio, AppCompatTextView efficentTitle, RadioGroup efficentTypeGroup, SleepEfficentView efficentView, ImageView noContentView, NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.calendarView = calendarView;
        this.calendarContainer = calendarContainer;
        this.editDatePicker = editDatePicker;
        this.efficentCharCardLayout = efficentCharCardLayout;
        this.efficentChart = efficentChart;
        this.efficentChartTitle = efficentChartTitle;
        this.efficentLayout = efficentLayout;
        this.efficentRefillText = efficentRefillText;
        this.sevenDayRadio = sevenDayRadio;
        this.thirtyDayRadio = thirtyDayRadio;
        this.efficentTitle = efficentTitle;
        this.efficentTypeGroup = efficentTypeGroup;
        this.efficentView = efficentView;
        this.noContentView = noContentView;
        this.scrollView = scrollView;
    }

}
