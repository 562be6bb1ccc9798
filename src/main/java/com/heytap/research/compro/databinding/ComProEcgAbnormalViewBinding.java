/*
 * Gives callers final, typed references to an ECG chart, six text views and one plain view from a
 * single inflated layout. A subclass locates those views and passes them to the protected
 * constructor. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding, then stores each view once, so the fields never change afterwards.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.chart.EcgLineChart;

/**
 * Binding of layout com_pro_ecg_abnormal_view: one field per view that the layout maps.
 */
public abstract class ComProEcgAbnormalViewBinding extends ViewDataBinding {
    @NonNull
    public final EcgLineChart ecgChart;

    @NonNull
    public final AppCompatTextView heartRateTextView;

    @NonNull
    public final AppCompatTextView heartRateTitle;

    @NonNull
    public final AppCompatTextView heartRateUnit;

    @NonNull
    public final AppCompatTextView eventTextView;

    @NonNull
    public final AppCompatTextView resultTitle;

    @NonNull
    public final AppCompatTextView happenTimeTextView;

    @NonNull
    public final View verticalLine;

    /**
     * Arguments are stored exactly as passed, and nothing checks them for null. Six of them are
     * AppCompatTextView, so views passed in the wrong order still compile but end up in the wrong
     * fields.
     */
    protected ComProEcgAbnormalViewBinding(Object bindingComponent, View root, int localFieldCount, EcgLineChart ecgChart, AppCompatTextView heartRateTextView, AppCompatTextView heartRateTitle, AppCompatTextView heartRateUnit, AppCompatTextView eventTextView, AppCompatTextView resultTitle, AppCompatTextView happenTimeTextView, View verticalLine) {
        super(bindingComponent, root, localFieldCount);
        this.ecgChart = ecgChart;
        this.heartRateTextView = heartRateTextView;
        this.heartRateTitle = heartRateTitle;
        this.heartRateUnit = heartRateUnit;
        this.eventTextView = eventTextView;
        this.resultTitle = resultTitle;
        this.happenTimeTextView = happenTimeTextView;
        this.verticalLine = verticalLine;
    }
}
