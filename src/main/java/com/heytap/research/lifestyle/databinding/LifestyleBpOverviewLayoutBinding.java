/*
 * Exposes the three views of the bp overview layout (a plain view, a BpDetailBarChart and a text
 * view) as public final fields that the protected constructor fills in order.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.chart.BpDetailBarChart;

/** Binding for layout lifestyle_bp_overview_layout: the views it looks up, passed in by LifestyleBpOverviewLayoutBindingImpl. */
public abstract class LifestyleBpOverviewLayoutBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final View bpBarChartLabel;

    @NonNull
    public final BpDetailBarChart chartBp;

    @NonNull
    public final AppCompatTextView tvBpOverview;

    protected LifestyleBpOverviewLayoutBinding(Object bindingComponent, View root, int localFieldCount, View bpBarChartLabel, BpDetailBarChart chartBp, AppCompatTextView tvBpOverview) {
        super(bindingComponent, root, localFieldCount);
        this.bpBarChartLabel = bpBarChartLabel;
        this.chartBp = chartBp;
        this.tvBpOverview = tvBpOverview;
    }
}
