/*
 * Holds the views of the weight detail screen for the data binding library. A generated subclass
 * locates each view in the inflated tree and hands all twenty-two to the protected constructor,
 * which stores them in final public fields. Code that owns the binding then reads those fields to
 * fill in the views. The class declares no binding variables and no setters, so nothing here
 * changes view content, and every update comes from the holder of the binding.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.DateSwitchBar;
import com.heytap.research.common.view.chart.CurveLineChart;

/**
 * Binding of layout com_pro_activity_weight_detail: one field per view that the layout maps.
 */
public abstract class ComProActivityWeightDetailBinding extends ViewDataBinding {
    /**
     * Held as a ConstraintLayout, so visibility or click handling set on it applies to whatever
     * the layout places inside it, not just to one text view.
     */
    @NonNull
    public final ConstraintLayout homeCurrentWeightCl;

    @NonNull
    public final AppCompatTextView homeCurrentWeightTitle;

    @NonNull
    public final AppCompatTextView homeCurrentWeightUnit;

    @NonNull
    public final AppCompatTextView homeCurrentWeightValue;

    @NonNull
    public final ConstraintLayout homeOriginWeightCl;

    @NonNull
    public final AppCompatTextView homeOriginWeightTitle;

    @NonNull
    public final AppCompatTextView homeOriginWeightUnit;

    @NonNull
    public final AppCompatTextView homeOriginWeightValue;

    @NonNull
    public final ConstraintLayout homeWeightAllRecordCl;

    @NonNull
    public final AppCompatTextView homeWeightAllRecordTitle;

    @NonNull
    public final TextView homeWeightBottomTipsTv;

    /**
     * DateSwitchBar and CurveLineChart come from the shared common view package. This class only
     * keeps references to them, so their configuration and data are supplied by whoever holds the
     * binding.
     */
    @NonNull
    public final DateSwitchBar homeWeightDetailCalendarBar;

    @NonNull
    public final ConstraintLayout homeWeightHeightAndBmiLayout;

    @NonNull
    public final CurveLineChart homeWeightHistoryChart;

    @NonNull
    public final LinearLayout homeWeightHistoryChartLl;

    /**
     * Typed as a plain View, so only generic View methods are reachable through this field without
     * a cast.
     */
    @NonNull
    public final View homeWeightLine;

    /**
     * The only image view among the fields; the others are text views, layouts, the date bar, the
     * chart and a plain View.
     */
    @NonNull
    public final ImageView homeWeightUserBmiExplainImg;

    @NonNull
    public final TextView homeWeightUserBmiTv;

    @NonNull
    public final TextView homeWeightUserBmiValueTv;

    @NonNull
    public final TextView homeWeightUserHeightTv;

    @NonNull
    public final TextView homeWeightUserHeightUpdateTv;

    @NonNull
    public final TextView homeWeightUserHeightValueTv;

    /**
     * Each parameter lands in the field of the same name, in declaration order. The subclass
     * builds its argument list by casting the views it found, so a change of order or type here
     * must be matched there. Otherwise views end up in the wrong fields, or a ClassCastException
     * is thrown at inflation.
     */
    protected ComProActivityWeightDetailBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout homeCurrentWeightCl, AppCompatTextView homeCurrentWeightTitle, AppCompatTextView homeCurrentWeightUnit, AppCompatTextView homeCurrentWeightValue, ConstraintLayout homeOriginWeightCl, AppCompatTextView homeOriginWeightTitle, AppCompatTextView homeOriginWeightUnit, AppCompatTextView homeOriginWeightValue, ConstraintLayout homeWeightAllRecordCl, AppCompatTextView homeWeightAllRecordTitle, TextView homeWeightBottomTipsTv, DateSwitchBar homeWeightDetailCalendarBar, ConstraintLayout homeWeightHeightAndBmiLayout, CurveLineChart homeWeightHistoryChart, LinearLayout homeWeightHistoryChartLl, View homeWeightLine, ImageView homeWeightUserBmiExplainImg, TextView homeWeightUserBmiTv, TextView homeWeightUserBmiValueTv, TextView homeWeightUserHeightTv, TextView homeWeightUserHeightUpdateTv, TextView homeWeightUserHeightValueTv) {
        super(bindingComponent, root, localFieldCount);
        this.homeCurrentWeightCl = homeCurrentWeightCl;
        this.homeCurrentWeightTitle = homeCurrentWeightTitle;
        this.homeCurrentWeightUnit = homeCurrentWeightUnit;
        this.homeCurrentWeightValue = homeCurrentWeightValue;
        this.homeOriginWeightCl = homeOriginWeightCl;
        this.homeOriginWeightTitle = homeOriginWeightTitle;
        this.homeOriginWeightUnit = homeOriginWeightUnit;
        this.homeOriginWeightValue = homeOriginWeightValue;
        this.homeWeightAllRecordCl = homeWeightAllRecordCl;
        this.homeWeightAllRecordTitle = homeWeightAllRecordTitle;
        this.homeWeightBottomTipsTv = homeWeightBottomTipsTv;
        this.homeWeightDetailCalendarBar = homeWeightDetailCalendarBar;
        this.homeWeightHeightAndBmiLayout = homeWeightHeightAndBmiLayout;
        this.homeWeightHistoryChart = homeWeightHistoryChart;
        this.homeWeightHistoryChartLl = homeWeightHistoryChartLl;
        this.homeWeightLine = homeWeightLine;
        this.homeWeightUserBmiExplainImg = homeWeightUserBmiExplainImg;
        this.homeWeightUserBmiTv = homeWeightUserBmiTv;
        this.homeWeightUserBmiValueTv = homeWeightUserBmiValueTv;
        this.homeWeightUserHeightTv = homeWeightUserHeightTv;
        this.homeWeightUserHeightUpdateTv = homeWeightUserHeightUpdateTv;
        this.homeWeightUserHeightValueTv = homeWeightUserHeightValueTv;
    }
}
