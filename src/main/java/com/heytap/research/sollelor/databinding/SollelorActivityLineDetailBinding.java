/*
 * Base type for a line detail screen binding. It holds final references to a
 * HbpPeriodsStatisticsChart, an explanation FrameLayout, a FlowLayout, the NestedScrollView, four
 * TextViews and a CollapseTextView. A subclass pulls these out of the inflated layout and passes
 * them in, and ViewDataBinding receives the local field count.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.sollelor.widget.FlowLayout;
import com.heytap.research.sollelor.widget.HbpPeriodsStatisticsChart;

public abstract class SollelorActivityLineDetailBinding extends ViewDataBinding {
    public final HbpPeriodsStatisticsChart periodsChart;
    public final FrameLayout explanationLayout;
    public final FlowLayout followEventsLayout;
    public final NestedScrollView scrollView;
    public final TextView followEventsLabel;
    public final TextView highTimeValue;
    public final TextView highTimeTitle;
    public final TextView noDataTip;
    public final CollapseTextView tipsText;

    /**
     * Each parameter is stored in the field of the same name, in declaration order. The subclass
     * must pass the views in exactly this order, because mismatched types of the same class (the
     * four TextViews) would not be caught by the compiler.
     */
    protected SollelorActivityLineDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HbpPeriodsStatisticsChart periodsChart
        , FrameLayout explanationLayout
        , FlowLayout followEventsLayout
        , NestedScrollView scrollView
        , TextView followEventsLabel
        , TextView highTimeValue
        , TextView highTimeTitle
        , TextView noDataTip
        , CollapseTextView tipsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.periodsChart = periodsChart;
        this.explanationLayout = explanationLayout;
        this.followEventsLayout = followEventsLayout;
        this.scrollView = scrollView;
        this.followEventsLabel = followEventsLabel;
        this.highTimeValue = highTimeValue;
        this.highTimeTitle = highTimeTitle;
        this.noDataTip = noDataTip;
        this.tipsText = tipsText;
    }
}
