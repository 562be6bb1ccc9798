/*
 * Holds typed references to the blood pressure record card's views: the bar chart and its
 * container, the average block, a divider, the description, the title, and four legend texts for
 * the diastolic and systolic lines and points. The class is obtained through inflate, which
 * inflates the layout by resource id and returns the binding the data binding library makes for
 * it. The class holds no variables, so callers fill the views themselves. The protected
 * constructor passes its first three arguments to ViewDataBinding and stores the twelve views.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import com.heytap.research.sollelor.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.chart.BpDetailBarChart;


/** Binding of layout sollelor_view_blood_pressure_record_card: the views it binds. */
public abstract class SollelorViewBloodPressureRecordCardBinding extends ViewDataBinding {
    public final BpDetailBarChart barChart;
    public final ConstraintLayout averageContainer;
    public final ConstraintLayout chartContainer;
    public final View divider;
    public final AppCompatTextView averageTitleText;
    public final AppCompatTextView averageValueText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView tvLegendDiastolicLine;
    public final AppCompatTextView tvLegendDiastolicPoint;
    public final AppCompatTextView tvLegendSystolicLine;
    public final AppCompatTextView tvLegendSystolicPoint;
    public final AppCompatTextView tvTitle;

    /**
     * The twelve views arrive in field order. Seven of them are AppCompatTextViews, so a swapped
     * argument would compile but bind the wrong text.
     */
    protected SollelorViewBloodPressureRecordCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BpDetailBarChart barChart
            , ConstraintLayout averageContainer
            , ConstraintLayout chartContainer
            , View divider
            , AppCompatTextView averageTitleText
            , AppCompatTextView averageValueText
            , AppCompatTextView descriptionText
            , AppCompatTextView tvLegendDiastolicLine
            , AppCompatTextView tvLegendDiastolicPoint
            , AppCompatTextView tvLegendSystolicLine
            , AppCompatTextView tvLegendSystolicPoint
            , AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart;
        this.averageContainer = averageContainer;
        this.chartContainer = chartContainer;
        this.divider = divider;
        this.averageTitleText = averageTitleText;
        this.averageValueText = averageValueText;
        this.descriptionText = descriptionText;
        this.tvLegendDiastolicLine = tvLegendDiastolicLine;
        this.tvLegendDiastolicPoint = tvLegendDiastolicPoint;
        this.tvLegendSystolicLine = tvLegendSystolicLine;
        this.tvLegendSystolicPoint = tvLegendSystolicPoint;
        this.tvTitle = tvTitle;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned root view itself. The null last argument means no binding component is used. The
     * type of the result follows from R.layout.sollelor_view_blood_pressure_record_card.
     */
    public static SollelorViewBloodPressureRecordCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sollelor_view_blood_pressure_record_card, root, attachToRoot, null);
    }
}
