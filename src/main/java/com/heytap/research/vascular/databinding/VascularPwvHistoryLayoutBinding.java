/*
 * Holds nine views of the PWV history layout as public final fields: six TextViews, a
 * PwvHistoryChart, a LinearLayout and a RecyclerView. The constructor sets each of them once,
 * following the slot order of its subclass.
 */
package com.heytap.research.vascular.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.vascular.widget.PwvHistoryChart;

/**
 * Views of vascular_pwv_history_layout, as its code uses them.
 */
public abstract class VascularPwvHistoryLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView timeSelect;
    @NonNull
    public final TextView historyMore;
    @NonNull
    public final TextView rangeTitle;
    @NonNull
    public final TextView rangeValue;
    @NonNull
    public final TextView averageTitle;
    @NonNull
    public final TextView averageValue;
    /**
     * Typed as PwvHistoryChart. The subclass's cast fails at construction if the layout's
     * dashboard_chart view is another class.
     */
    @NonNull
    public final PwvHistoryChart dashboardChart;
    @NonNull
    public final LinearLayout recordGroup;
    @NonNull
    public final RecyclerView recordList;

    /**
     * The first six parameters are all TextViews, in the same order as slots 1 to 6 of the
     * subclass map, from time select to average value. Swapping two of them compiles but binds the
     * wrong view.
     */
    protected VascularPwvHistoryLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView timeSelect, TextView historyMore, TextView rangeTitle, TextView rangeValue, TextView averageTitle, TextView averageValue, PwvHistoryChart dashboardChart, LinearLayout recordGroup, RecyclerView recordList) {
        super(bindingComponent, root, localFieldCount);
        this.timeSelect = timeSelect;
        this.historyMore = historyMore;
        this.rangeTitle = rangeTitle;
        this.rangeValue = rangeValue;
        this.averageTitle = averageTitle;
        this.averageValue = averageValue;
        this.dashboardChart = dashboardChart;
        this.recordGroup = recordGroup;
        this.recordList = recordList;
    }
}
