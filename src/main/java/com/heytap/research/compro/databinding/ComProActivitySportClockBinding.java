/*
 * Holds typed references to the sport clock screen: a rounded app bar in a coordinator layout, a
 * week calendar in its frame, and a trend card with a line overlay chart, legends and average
 * texts. Count and duration cards follow, with the duration split into hour and minute values,
 * each with its own unit. A record area holds a list, a report button and an add control. It
 * declares no variables; the constructor sets all 32 final fields once, from views passed in by
 * position.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.RoundedAppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.common.view.chart.LineOverlayChart;

/**
 * Binding of layout com_pro_activity_sport_clock: one field per view that the layout maps.
 */
public abstract class ComProActivitySportClockBinding extends ViewDataBinding {
    @NonNull
    public final RoundedAppBarLayout appBarLayout;

    @NonNull
    public final LineOverlayChart sportChart;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout trendCard;

    @NonNull
    public final ConstraintLayout countCard;

    @NonNull
    public final TextView countTitle;

    @NonNull
    public final TextView countUnit;

    @NonNull
    public final TextView tvSportCount;

    @NonNull
    public final ConstraintLayout durationCard;

    /**
     * Hours and minutes are separate value and unit views (tvTotalHour with tvHourUnit,
     * tvTotalMinute with minuteUnit), so a duration shown here is written into two value views.
     */
    @NonNull
    public final TextView tvHourUnit;

    @NonNull
    public final TextView tvTotalHour;

    @NonNull
    public final TextView minuteUnit;

    @NonNull
    public final TextView tvTotalMinute;

    @NonNull
    public final TextView durationTitle;

    /**
     * A plain View, unlike layoutHeartRateLegend, which is a LinearLayout; reaching child views
     * here needs a cast.
     */
    @NonNull
    public final View layoutSportLegend;

    @NonNull
    public final View listLine;

    @NonNull
    public final LinearLayout layoutHeartRateLegend;

    /**
     * Typed AppCompatTextView, so it holds text rather than child views.
     */
    @NonNull
    public final AppCompatTextView layoutNoRecord;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final WeekCalendarView weekCalendar;

    @NonNull
    public final FrameLayout calendarLayout;

    @NonNull
    public final ConstraintLayout recordContent;

    @NonNull
    public final RecyclerView rvSportRecord;

    /**
     * A COUIButton rather than a TextView, so button click and styling calls apply to it.
     */
    @NonNull
    public final COUIButton tvSportReport;

    /**
     * Typed AppCompatTextView; treat it as a text view when setting content or listeners.
     */
    @NonNull
    public final AppCompatTextView ivAddSport;

    @NonNull
    public final TextView heartRateTitle;

    @NonNull
    public final TextView tvAverageHeartRate;

    /**
     * A TextView separate from sportChart; the chart itself has no empty-state field here.
     */
    @NonNull
    public final TextView tvNoChartData;

    @NonNull
    public final TextView trendTitle;

    @NonNull
    public final TextView tvAverageTitle;

    @NonNull
    public final TextView tvAverageSport;

    @NonNull
    public final View trendLine;

    /**
     * Takes 32 views by position; runs of same-typed arguments, such as the TextViews from
     * tvAverageHeartRate to tvAverageSport, still compile if swapped, so keep this order in step
     * with any subclass.
     */
    protected ComProActivitySportClockBinding(Object bindingComponent, View root, int localFieldCount, RoundedAppBarLayout appBarLayout, LineOverlayChart sportChart, CoordinatorLayout coordinatorLayout, ConstraintLayout trendCard, ConstraintLayout countCard, TextView countTitle, TextView countUnit, TextView tvSportCount, ConstraintLayout durationCard, TextView tvHourUnit, TextView tvTotalHour, TextView minuteUnit, TextView tvTotalMinute, TextView durationTitle, View layoutSportLegend, View listLine, LinearLayout layoutHeartRateLegend, AppCompatTextView layoutNoRecord, NestedScrollView scrollView, WeekCalendarView weekCalendar, FrameLayout calendarLayout, ConstraintLayout recordContent, RecyclerView rvSportRecord, COUIButton tvSportReport, AppCompatTextView ivAddSport, TextView heartRateTitle, TextView tvAverageHeartRate, TextView tvNoChartData, TextView trendTitle, TextView tvAverageTitle, TextView tvAverageSport, View trendLine) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.sportChart = sportChart;
        this.coordinatorLayout = coordinatorLayout;
        this.trendCard = trendCard;
        this.countCard = countCard;
        this.countTitle = countTitle;
        this.countUnit = countUnit;
        this.tvSportCount = tvSportCount;
        this.durationCard = durationCard;
        this.tvHourUnit = tvHourUnit;
        this.tvTotalHour = tvTotalHour;
        this.minuteUnit = minuteUnit;
        this.tvTotalMinute = tvTotalMinute;
        this.durationTitle = durationTitle;
        this.layoutSportLegend = layoutSportLegend;
        this.listLine = listLine;
        this.layoutHeartRateLegend = layoutHeartRateLegend;
        this.layoutNoRecord = layoutNoRecord;
        this.scrollView = scrollView;
        this.weekCalendar = weekCalendar;
        this.calendarLayout = calendarLayout;
        this.recordContent = recordContent;
        this.rvSportRecord = rvSportRecord;
        this.tvSportReport = tvSportReport;
        this.ivAddSport = ivAddSport;
        this.heartRateTitle = heartRateTitle;
        this.tvAverageHeartRate = tvAverageHeartRate;
        this.tvNoChartData = tvNoChartData;
        this.trendTitle = trendTitle;
        this.tvAverageTitle = tvAverageTitle;
        this.tvAverageSport = tvAverageSport;
        this.trendLine = trendLine;
    }
}
