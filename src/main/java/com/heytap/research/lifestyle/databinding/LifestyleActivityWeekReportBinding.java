/*
 * Exposes the views of the week report layout as public final fields, among them a toolbar, a
 * scroll view, a progress bar, a radar chart and two recycler lists. Three sections are held as
 * ViewStubProxy rather than views, so their content exists only after the stub is inflated; the
 * other fields are live views from the start. The subclass passes everything to the protected
 * constructor in field order.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.common.view.HorizontalProgressBar;
import com.heytap.research.common.view.chart.RadarChart;

/** Binding for layout lifestyle_activity_week_report: the views it looks up, passed in by LifestyleActivityWeekReportBindingImpl. */
public abstract class LifestyleActivityWeekReportBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatTextView tvReportDate;

    @NonNull
    public final AppCompatTextView taskTitle;

    @NonNull
    public final HorizontalProgressBar taskProgress;

    @NonNull
    public final AppCompatTextView tvTaskRate;

    @NonNull
    public final AppCompatTextView tvTaskCount;

    @NonNull
    public final AppCompatTextView tvTaskPrompt;

    @NonNull
    public final RadarChart taskRadarChart;

    @NonNull
    public final AppCompatTextView bpTitle;

    /**
     * A text view despite the layout-like name, taken from id no_bp_text.
     */
    @NonNull
    public final AppCompatTextView layoutBpEmpty;

    /**
     * A stub proxy. Its getRoot and getBinding stay null until the stub is inflated, so check
     * isInflated before touching them.
     */
    @NonNull
    public final ViewStubProxy bpOverviewStub;

    @NonNull
    public final AppCompatTextView sportTitle;

    @NonNull
    public final AppCompatTextView tvSportOverview;

    @NonNull
    public final AppCompatTextView tvSportEncourage;

    @NonNull
    public final RecyclerView rvSportCalendar;

    @NonNull
    public final RecyclerView rvSportData;

    /**
     * Same stub pattern as bpOverviewStub, for id diet_overview_viewstub.
     */
    @NonNull
    public final ViewStubProxy dietStub;

    /**
     * Stub for id sleep_overview_viewstub.
     */
    @NonNull
    public final ViewStubProxy sleepStub;

    /**
     * Twenty views follow the base arguments, matching slots 1 to 20 in the subclass. The three
     * stub parameters receive proxies built there around raw ViewStubs.
     */
    protected LifestyleActivityWeekReportBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, NestedScrollView scrollView, LinearLayout contentLayout, AppCompatTextView tvReportDate, AppCompatTextView taskTitle, HorizontalProgressBar taskProgress, AppCompatTextView tvTaskRate, AppCompatTextView tvTaskCount, AppCompatTextView tvTaskPrompt, RadarChart taskRadarChart, AppCompatTextView bpTitle, AppCompatTextView layoutBpEmpty, ViewStubProxy bpOverviewStub, AppCompatTextView sportTitle, AppCompatTextView tvSportOverview, AppCompatTextView tvSportEncourage, RecyclerView rvSportCalendar, RecyclerView rvSportData, ViewStubProxy dietStub, ViewStubProxy sleepStub) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.tvReportDate = tvReportDate;
        this.taskTitle = taskTitle;
        this.taskProgress = taskProgress;
        this.tvTaskRate = tvTaskRate;
        this.tvTaskCount = tvTaskCount;
        this.tvTaskPrompt = tvTaskPrompt;
        this.taskRadarChart = taskRadarChart;
        this.bpTitle = bpTitle;
        this.layoutBpEmpty = layoutBpEmpty;
        this.bpOverviewStub = bpOverviewStub;
        this.sportTitle = sportTitle;
        this.tvSportOverview = tvSportOverview;
        this.tvSportEncourage = tvSportEncourage;
        this.rvSportCalendar = rvSportCalendar;
        this.rvSportData = rvSportData;
        this.dietStub = dietStub;
        this.sleepStub = sleepStub;
    }
}
