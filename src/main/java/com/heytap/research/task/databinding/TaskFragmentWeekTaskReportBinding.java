/*
 * Exposes the twelve views of the weekly task report layout as public final fields, so callers
 * reach them without findViewById. The concrete subclass looks the views up, casts each one to the
 * type declared here and hands them to the constructor. The constructor stores them once, and the
 * fields never change after that.
 */
package com.heytap.research.task.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.common.view.DateSwitchBar;
import com.heytap.research.task.widget.WeekTaskProgressView;

/**
 * Binding for layout task_fragment_week_task_report: holds the views with ids that the subclass passes in.
 */
public abstract class TaskFragmentWeekTaskReportBinding extends ViewDataBinding {
    /**
     * Custom types such as this one and progressView must match the class of the view in the
     * layout. Otherwise the subclass's cast throws ClassCastException when the binding is built.
     */
    @NonNull
    public final DateSwitchBar dateSwitcher;

    @NonNull
    public final LinearLayout noDataLayout;

    @NonNull
    public final LinearLayout completeLayout;

    @NonNull
    public final AppCompatTextView completeTitle;

    @NonNull
    public final WeekTaskProgressView progressView;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final AppCompatTextView summaryTitle;

    @NonNull
    public final AppCompatTextView summaryGoodText;

    @NonNull
    public final AppCompatTextView summaryBadText;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final AppCompatTextView detailTitle;

    @NonNull
    public final RecyclerView detailList;

    /**
     * Arguments arrive in the order of the subclass's slot table, from the date switcher first to
     * the detail list last. Several neighbours share a type: four are LinearLayouts and five are
     * AppCompatTextViews. Swapping two of them still compiles and binds the wrong view.
     * localFieldCount goes straight to ViewDataBinding.
     */
    protected TaskFragmentWeekTaskReportBinding(Object bindingComponent, View root, int localFieldCount, DateSwitchBar dateSwitcher, LinearLayout noDataLayout, LinearLayout completeLayout, AppCompatTextView completeTitle, WeekTaskProgressView progressView, LinearLayout summaryLayout, AppCompatTextView summaryTitle, AppCompatTextView summaryGoodText, AppCompatTextView summaryBadText, LinearLayout detailLayout, AppCompatTextView detailTitle, RecyclerView detailList) {
        super(bindingComponent, root, localFieldCount);
        this.dateSwitcher = dateSwitcher;
        this.noDataLayout = noDataLayout;
        this.completeLayout = completeLayout;
        this.completeTitle = completeTitle;
        this.progressView = progressView;
        this.summaryLayout = summaryLayout;
        this.summaryTitle = summaryTitle;
        this.summaryGoodText = summaryGoodText;
        this.summaryBadText = summaryBadText;
        this.detailLayout = detailLayout;
        this.detailTitle = detailTitle;
        this.detailList = detailList;
    }
}
