/*
 * Base type for a blood pressure card layout binding. It holds a header view, title and value text
 * views and a BpDetailBarChart, all passed in by a subclass.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.chart.BpDetailBarChart;

public abstract class SollelorBpCardLayoutBinding extends ViewDataBinding {
    public final View headerView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;
    public final BpDetailBarChart barChart;

    /**
     * Views are stored in parameter order, and the local field count goes to ViewDataBinding. The
     * title and value texts share a type, so swapping them would still compile.
     */
    protected SollelorBpCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View headerView
        , AppCompatTextView titleText
        , AppCompatTextView valueText
        , BpDetailBarChart barChart
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.barChart = barChart;
    }
}
