package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.ThreeDotLoadingView;
import com.heytap.research.sollelor.widget.BpLineChart;

/** Binding of layout sollelor_bp_line_card (written in the form the data binding compiler generates). */
public abstract class SollelorBpLineCardBinding extends ViewDataBinding {
    @NonNull
    public final BpLineChart bpLineChart;
    @NonNull
    public final COUIButton btEvaluation;
    @NonNull
    public final View dividingLine;
    @NonNull
    public final LinearLayout llTips;
    @NonNull
    public final ThreeDotLoadingView loadingView;
    @NonNull
    public final TextView tvCardName;
    @NonNull
    public final TextView tvEvaluationRecords;
    @NonNull
    public final TextView tvFollowEvents;
    @NonNull
    public final TextView tvFollowEventsData;
    @NonNull
    public final TextView tvHighTime;
    @NonNull
    public final TextView tvHighTimeTitle;
    @NonNull
    public final TextView tvKnowRiskEvaluationCycle;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvNightTime;
    @NonNull
    public final TextView tvTipsContent;
    @NonNull
    public final TextView tvTipsLearnMore;
    @NonNull
    public final TextView tvTipsTitle;
    @NonNull
    public final TextView tvViewMore;

    protected SollelorBpLineCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BpLineChart bpLineChart
            , COUIButton btEvaluation
            , View dividingLine
            , LinearLayout llTips
            , ThreeDotLoadingView loadingView
            , TextView tvCardName
            , TextView tvEvaluationRecords
            , TextView tvFollowEvents
            , TextView tvFollowEventsData
            , TextView tvHighTime
            , TextView tvHighTimeTitle
            , TextView tvKnowRiskEvaluationCycle
            , TextView tvMore
            , TextView tvNightTime
            , TextView tvTipsContent
            , TextView tvTipsLearnMore
            , TextView tvTipsTitle
            , TextView tvViewMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bpLineChart = bpLineChart;
        this.btEvaluation = btEvaluation;
        this.dividingLine = dividingLine;
        this.llTips = llTips;
        this.loadingView = loadingView;
        this.tvCardName = tvCardName;
        this.tvEvaluationRecords = tvEvaluationRecords;
        this.tvFollowEvents = tvFollowEvents;
        this.tvFollowEventsData = tvFollowEventsData;
        this.tvHighTime = tvHighTime;
        this.tvHighTimeTitle = tvHighTimeTitle;
        this.tvKnowRiskEvaluationCycle = tvKnowRiskEvaluationCycle;
        this.tvMore = tvMore;
        this.tvNightTime = tvNightTime;
        this.tvTipsContent = tvTipsContent;
        this.tvTipsLearnMore = tvTipsLearnMore;
        this.tvTipsTitle = tvTipsTitle;
        this.tvViewMore = tvViewMore;
    }
}
