/*
 * Abstract binding for the sleep section of the weekly report. Its seven final fields hold a
 * constraint Group, a curve chart, a RecyclerView and four text views. Each is assigned once from
 * the constructor argument in the same position, so a subclass must pass the views in that order.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.common.view.chart.CurveLineChart;

/** Binding for layout lifestyle_week_report_sleep: the views it looks up, passed in by LifestyleWeekReportSleepBindingImpl. */
public abstract class LifestyleWeekReportSleepBinding extends ViewDataBinding {
    /**
     * As a ConstraintLayout Group, its visibility carries over to all the views it references.
     */
    @NonNull
    public final Group groupSleepRecord;

    @NonNull
    public final AppCompatTextView tvSleepClass;

    @NonNull
    public final CurveLineChart chartSleepQuality;

    @NonNull
    public final AppCompatTextView sleepEfficiencyTitle;

    @NonNull
    public final RecyclerView rvSleepCalendar;

    @NonNull
    public final AppCompatTextView tvSleepOverview;

    @NonNull
    public final AppCompatTextView sleepTitle;

    protected LifestyleWeekReportSleepBinding(Object bindingComponent, View root, int localFieldCount, Group groupSleepRecord, AppCompatTextView tvSleepClass, CurveLineChart chartSleepQuality, AppCompatTextView sleepEfficiencyTitle, RecyclerView rvSleepCalendar, AppCompatTextView tvSleepOverview, AppCompatTextView sleepTitle) {
        // The local field count is handed to ViewDataBinding unchanged; the other arguments only
        // fill the fields below.
        super(bindingComponent, root, localFieldCount);
        this.groupSleepRecord = groupSleepRecord;
        this.tvSleepClass = tvSleepClass;
        this.chartSleepQuality = chartSleepQuality;
        this.sleepEfficiencyTitle = sleepEfficiencyTitle;
        this.rvSleepCalendar = rvSleepCalendar;
        this.tvSleepOverview = tvSleepOverview;
        this.sleepTitle = sleepTitle;
    }
}
