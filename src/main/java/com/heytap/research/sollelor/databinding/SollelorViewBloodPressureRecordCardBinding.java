package com.heytap.research.sollelor.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.chart.BpDetailBarChart;


/** Binding of layout sollelor_view_blood_pressure_record_card: the views it binds. */
public abstract class SollelorViewBloodPressureRecordCardBinding extends ViewDataBinding {
    public final BpDetailBarChart bpChart;
    public final ConstraintLayout clAverageBp;
    public final ConstraintLayout clChartLegend;
    public final View divider;
    public final AppCompatTextView tvAverageLabel;
    public final AppCompatTextView tvAverageValue;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvLegendDiastolicLine;
    public final AppCompatTextView tvLegendDiastolicPoint;
    public final AppCompatTextView tvLegendSystolicLine;
    public final AppCompatTextView tvLegendSystolicPoint;
    public final AppCompatTextView tvTitle;

    protected SollelorViewBloodPressureRecordCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BpDetailBarChart bpChart
            , ConstraintLayout clAverageBp
            , ConstraintLayout clChartLegend
            , View divider
            , AppCompatTextView tvAverageLabel
            , AppCompatTextView tvAverageValue
            , AppCompatTextView tvDescription
            , AppCompatTextView tvLegendDiastolicLine
            , AppCompatTextView tvLegendDiastolicPoint
            , AppCompatTextView tvLegendSystolicLine
            , AppCompatTextView tvLegendSystolicPoint
            , AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bpChart = bpChart;
        this.clAverageBp = clAverageBp;
        this.clChartLegend = clChartLegend;
        this.divider = divider;
        this.tvAverageLabel = tvAverageLabel;
        this.tvAverageValue = tvAverageValue;
        this.tvDescription = tvDescription;
        this.tvLegendDiastolicLine = tvLegendDiastolicLine;
        this.tvLegendDiastolicPoint = tvLegendDiastolicPoint;
        this.tvLegendSystolicLine = tvLegendSystolicLine;
        this.tvLegendSystolicPoint = tvLegendSystolicPoint;
        this.tvTitle = tvTitle;
    }
}

