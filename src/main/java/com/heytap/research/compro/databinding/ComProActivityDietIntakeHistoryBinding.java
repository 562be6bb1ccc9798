/*
 * Holds typed, final references to twenty-two views of the diet intake history layout. These are
 * titles and labels, two DietCurveLineChart charts, a date switch bar, a calendar RecyclerView, a
 * toolbar and empty-state views. The protected constructor assigns each field once from views a
 * subclass looked up; content, adapters and visibility are set elsewhere.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.common.view.DateSwitchBar;
import com.heytap.research.compro.widget.DietCurveLineChart;

/**
 * Binding of layout com_pro_activity_diet_intake_history: one field per view that the layout maps.
 */
public abstract class ComProActivityDietIntakeHistoryBinding extends ViewDataBinding {
    /**
     * The first ten view parameters are all AppCompatTextView in a row, so a subclass that swaps
     * two of them still compiles and only shows wrong text at run time.
     */
    @NonNull
    public final AppCompatTextView chartTitle;

    @NonNull
    public final AppCompatTextView naLabel;

    @NonNull
    public final AppCompatTextView naOilTitle;

    @NonNull
    public final AppCompatTextView naRecommend;

    @NonNull
    public final AppCompatTextView noCaloriesText;

    @NonNull
    public final AppCompatTextView noNaOilText;

    @NonNull
    public final AppCompatTextView oilLabel;

    @NonNull
    public final AppCompatTextView oilRecommend;

    @NonNull
    public final AppCompatTextView overviewText;

    @NonNull
    public final AppCompatTextView recordTitle;

    /**
     * singleLineChart and multiLineChart share the type DietCurveLineChart; each must be fed on
     * its own, since the binding does not link them.
     */
    @NonNull
    public final DietCurveLineChart singleLineChart;

    /**
     * caloriesLine, naOilLine and recordLine are plain Views, so only View methods such as
     * setVisibility apply to them.
     */
    @NonNull
    public final View caloriesLine;

    @NonNull
    public final DietCurveLineChart multiLineChart;

    @NonNull
    public final View naOilLine;

    @NonNull
    public final DateSwitchBar dateSwitchBar;

    @NonNull
    public final View recordLine;

    /**
     * chartGroup is a ConstraintLayout Group, whose visibility setting is applied to every view it
     * references in the layout.
     */
    @NonNull
    public final Group chartGroup;

    @NonNull
    public final ImageView chartLegend;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final RecyclerView calendarList;

    @NonNull
    public final COUIToolbar toolbar;

    @NonNull
    public final AppCompatTextView emptyHint;

    protected ComProActivityDietIntakeHistoryBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView chartTitle, AppCompatTextView naLabel, AppCompatTextView naOilTitle, AppCompatTextView naRecommend, AppCompatTextView noCaloriesText, AppCompatTextView noNaOilText, AppCompatTextView oilLabel, AppCompatTextView oilRecommend, AppCompatTextView overviewText, AppCompatTextView recordTitle, DietCurveLineChart singleLineChart, View caloriesLine, DietCurveLineChart multiLineChart, View naOilLine, DateSwitchBar dateSwitchBar, View recordLine, Group chartGroup, ImageView chartLegend, ImageView emptyIcon, RecyclerView calendarList, COUIToolbar toolbar, AppCompatTextView emptyHint) {
        super(bindingComponent, root, localFieldCount);
        this.chartTitle = chartTitle;
        this.naLabel = naLabel;
        this.naOilTitle = naOilTitle;
        this.naRecommend = naRecommend;
        this.noCaloriesText = noCaloriesText;
        this.noNaOilText = noNaOilText;
        this.oilLabel = oilLabel;
        this.oilRecommend = oilRecommend;
        this.overviewText = overviewText;
        this.recordTitle = recordTitle;
        this.singleLineChart = singleLineChart;
        this.caloriesLine = caloriesLine;
        this.multiLineChart = multiLineChart;
        this.naOilLine = naOilLine;
        this.dateSwitchBar = dateSwitchBar;
        this.recordLine = recordLine;
        this.chartGroup = chartGroup;
        this.chartLegend = chartLegend;
        this.emptyIcon = emptyIcon;
        this.calendarList = calendarList;
        this.toolbar = toolbar;
        this.emptyHint = emptyHint;
    }
}
