/*
 * Base type for the history screen binding. It holds final references to a label view, a
 * BpDetailBarChart and a RoundTabLayout, which a subclass extracts from the inflated layout.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.RoundTabLayout;
import com.heytap.research.common.view.chart.BpDetailBarChart;

public abstract class SollelorActivityHistoryBinding extends ViewDataBinding {
    public final View barChartLabel;
    public final BpDetailBarChart bpChart;
    public final RoundTabLayout bpHistoryTab;

    /**
     * The subclass passes the views in this parameter order, and _localFieldCount on to
     * ViewDataBinding.
     */
    protected SollelorActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View barChartLabel
        , BpDetailBarChart bpChart
        , RoundTabLayout bpHistoryTab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChartLabel = barChartLabel;
        this.bpChart = bpChart;
        this.bpHistoryTab = bpHistoryTab;
    }
}
