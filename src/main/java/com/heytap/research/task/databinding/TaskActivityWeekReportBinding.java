/*
 * Holds the weekly report screen's views as public final fields: the date, the completion, summary
 * and task detail sections with their titles, a WeekTaskProgressView and the detail RecyclerView.
 * The subclass finds each view by id and passes them to the constructor in field order.
 */
package com.heytap.research.task.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.task.widget.WeekTaskProgressView;

/**
 * Binding for layout task_activity_week_report: holds the views with ids that the subclass passes in.
 */
public abstract class TaskActivityWeekReportBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvReportDate;

    /**
     * Taken from week_task_activity_report_complete_cl, the completion section.
     */
    @NonNull
    public final LinearLayout layoutReport;

    @NonNull
    public final AppCompatTextView completeTitle;

    @NonNull
    public final WeekTaskProgressView taskProgressView;

    /**
     * Taken from week_task_activity_report_summary_cl; layoutTaskSummary below comes from the
     * detail_cl id and rvTaskSummary from the detail_list id.
     */
    @NonNull
    public final LinearLayout layoutSummary;

    @NonNull
    public final AppCompatTextView summaryTitle;

    @NonNull
    public final AppCompatTextView tvSummaryGood;

    @NonNull
    public final AppCompatTextView tvSummaryBad;

    @NonNull
    public final LinearLayout layoutTaskSummary;

    @NonNull
    public final AppCompatTextView detailTitle;

    @NonNull
    public final RecyclerView rvTaskSummary;

    /**
     * The parameter order must match the subclass's slot order; three LinearLayouts and six text
     * views share types, so a swap still compiles.
     */
    protected TaskActivityWeekReportBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvReportDate, LinearLayout layoutReport, AppCompatTextView completeTitle, WeekTaskProgressView taskProgressView, LinearLayout layoutSummary, AppCompatTextView summaryTitle, AppCompatTextView tvSummaryGood, AppCompatTextView tvSummaryBad, LinearLayout layoutTaskSummary, AppCompatTextView detailTitle, RecyclerView rvTaskSummary) {
        super(bindingComponent, root, localFieldCount);
        this.tvReportDate = tvReportDate;
        this.layoutReport = layoutReport;
        this.completeTitle = completeTitle;
        this.taskProgressView = taskProgressView;
        this.layoutSummary = layoutSummary;
        this.summaryTitle = summaryTitle;
        this.tvSummaryGood = tvSummaryGood;
        this.tvSummaryBad = tvSummaryBad;
        this.layoutTaskSummary = layoutTaskSummary;
        this.detailTitle = detailTitle;
        this.rvTaskSummary = rvTaskSummary;
    }
}
