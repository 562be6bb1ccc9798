/*
 * Abstract binding for the diet section of the weekly report. Its thirteen final fields hold two
 * curve charts, a RecyclerView, a constraint Group and nine text views, each assigned once from
 * its constructor argument. The arguments come in the same order as the fields, so a subclass must
 * pass the views in exactly that order. Two views of the same type passed the wrong way round
 * would still compile but land in the wrong fields.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.common.view.chart.CurveLineChart;

/** Binding for layout lifestyle_week_report_diet: the views it looks up, passed in by LifestyleWeekReportDietBindingImpl. */
public abstract class LifestyleWeekReportDietBinding extends ViewDataBinding {
    @NonNull
    public final CurveLineChart chartCarbohydrate;

    @NonNull
    public final AppCompatTextView dietCaloriesTitle;

    @NonNull
    public final AppCompatTextView tvDietClass;

    @NonNull
    public final AppCompatTextView dietNaLabel;

    @NonNull
    public final CurveLineChart chartDietPercent;

    @NonNull
    public final AppCompatTextView dietNaOilRecommend;

    @NonNull
    public final AppCompatTextView dietNaOilTitle;

    @NonNull
    public final AppCompatTextView dietOilLabel;

    /**
     * A RecyclerView shows nothing until a layout manager and an adapter are set on it.
     */
    @NonNull
    public final RecyclerView rvDietCalendar;

    @NonNull
    public final AppCompatTextView tvDietOverview;

    @NonNull
    public final AppCompatTextView tvDietTarget;

    @NonNull
    public final AppCompatTextView dietTitle;

    /**
     * A ConstraintLayout Group passes its visibility on to every view it references, so the record
     * views can be shown or hidden in one call.
     */
    @NonNull
    public final Group groupDietRecord;

    protected LifestyleWeekReportDietBinding(Object bindingComponent, View root, int localFieldCount, CurveLineChart chartCarbohydrate, AppCompatTextView dietCaloriesTitle, AppCompatTextView tvDietClass, AppCompatTextView dietNaLabel, CurveLineChart chartDietPercent, AppCompatTextView dietNaOilRecommend, AppCompatTextView dietNaOilTitle, AppCompatTextView dietOilLabel, RecyclerView rvDietCalendar, AppCompatTextView tvDietOverview, AppCompatTextView tvDietTarget, AppCompatTextView dietTitle, Group groupDietRecord) {
        // The local field count goes to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.chartCarbohydrate = chartCarbohydrate;
        this.dietCaloriesTitle = dietCaloriesTitle;
        this.tvDietClass = tvDietClass;
        this.dietNaLabel = dietNaLabel;
        this.chartDietPercent = chartDietPercent;
        this.dietNaOilRecommend = dietNaOilRecommend;
        this.dietNaOilTitle = dietNaOilTitle;
        this.dietOilLabel = dietOilLabel;
        this.rvDietCalendar = rvDietCalendar;
        this.tvDietOverview = tvDietOverview;
        this.tvDietTarget = tvDietTarget;
        this.dietTitle = dietTitle;
        this.groupDietRecord = groupDietRecord;
    }
}
