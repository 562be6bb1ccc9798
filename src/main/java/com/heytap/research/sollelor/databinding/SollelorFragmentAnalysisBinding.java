/*
 * Gives typed access to the analysis screen's views, plus the binding of an included health-tips
 * layout. A concrete subclass resolves everything and passes it to the constructor, which stores
 * each reference once in a final field. healthTipsLayout differs from the other fields: it is a
 * nested binding rather than a view, so its layout's views are reached through it.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.sollelor.widget.AnalysisSevenDayView;
import com.heytap.research.sollelor.widget.AnalysisStatusView;
import com.heytap.research.sollelor.widget.DailyHealthCultivationCard;

/** Binding of layout sollelor_fragment_analysis (written in the form the data binding compiler generates). */
public abstract class SollelorFragmentAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final AnalysisStatusView analysisStatusView;
    @NonNull
    public final TextView bpAnalysisEntry;
    @NonNull
    public final DailyHealthCultivationCard cultivationCard;
    @NonNull
    public final TextView dateText;
    /**
     * Holds a binding, not a view. Callers go through its own fields for the included views and
     * through getRoot for the included root.
     */
    @NonNull
    public final SollelorHealthTipsLayoutBinding healthTipsLayout;
    @NonNull
    public final AnalysisSevenDayView keyFocusSummary;
    @NonNull
    public final TextView pressureNoteEntry;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final DaisyRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout reportCard;
    @NonNull
    public final TextView reportEntryText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvViewAll;

    /**
     * Positional like the fields, so a subclass must pass the arguments in exactly this order. The
     * six TextView parameters (bpAnalysisEntry, dateText, pressureNoteEntry, reportEntryText,
     * titleText, tvViewAll) share a type, so the compiler cannot catch a swap between them.
     */
    protected SollelorFragmentAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AnalysisStatusView analysisStatusView
            , TextView bpAnalysisEntry
            , DailyHealthCultivationCard cultivationCard
            , TextView dateText
            , SollelorHealthTipsLayoutBinding healthTipsLayout
            , AnalysisSevenDayView keyFocusSummary
            , TextView pressureNoteEntry
            , RecyclerView recyclerView
            , DaisyRefreshLayout refreshLayout
            , LinearLayout reportCard
            , TextView reportEntryText
            , TextView titleText
            , TextView tvViewAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.analysisStatusView = analysisStatusView;
        this.bpAnalysisEntry = bpAnalysisEntry;
        this.cultivationCard = cultivationCard;
        this.dateText = dateText;
        this.healthTipsLayout = healthTipsLayout;
        this.keyFocusSummary = keyFocusSummary;
        this.pressureNoteEntry = pressureNoteEntry;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.reportCard = reportCard;
        this.reportEntryText = reportEntryText;
        this.titleText = titleText;
        this.tvViewAll = tvViewAll;
    }
}
