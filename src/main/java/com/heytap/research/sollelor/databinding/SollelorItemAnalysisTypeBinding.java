/*
 * Declares the view fields for generated bindings of an analysis type item: a content view with
 * title, data text and a seven-day detail view, and a separate no-data view with its tips text.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.widget.AnalysisSevenDayDetailView;

public abstract class SollelorItemAnalysisTypeBinding extends ViewDataBinding {

    public final AnalysisSevenDayDetailView detailView;

    public final AppCompatTextView tvData;

    public final AppCompatTextView tvNoDataTips;

    public final AppCompatTextView tvTitle;

    public final ConstraintLayout viewHaveData;

    public final LinearLayout viewNoData;


    /**
     * Stores each view passed in by a subclass. The fields are final, so the views stay fixed for
     * the binding's life and must all be supplied here.
     */
    protected SollelorItemAnalysisTypeBinding(Object bindingComponent, View root, int localFieldCount, AnalysisSevenDayDetailView detailView, AppCompatTextView tvData, AppCompatTextView tvNoDataTips, AppCompatTextView tvTitle, ConstraintLayout viewHaveData, LinearLayout viewNoData) {
        super(bindingComponent, root, localFieldCount);
        this.detailView = detailView;
        this.tvData = tvData;
        this.tvNoDataTips = tvNoDataTips;
        this.tvTitle = tvTitle;
        this.viewHaveData = viewHaveData;
        this.viewNoData = viewNoData;
    }

}
