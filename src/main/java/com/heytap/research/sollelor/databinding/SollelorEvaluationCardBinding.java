/*
 * Holds typed, final references to the eleven views of the evaluation card layout, so callers
 * reach them without looking views up by id. A concrete subclass finds the views in the inflated
 * tree and passes them to the constructor, which stores each one once. The base ViewDataBinding
 * keeps the root view and the binding component, so this class adds only the view fields.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.ThreeDotLoadingView;

/** Binding of layout sollelor_evaluation_card (written in the form the data binding compiler generates). */
public abstract class SollelorEvaluationCardBinding extends ViewDataBinding {
    @NonNull
    public final COUIButton btnStartEvaluation;
    @NonNull
    public final COUIButton btnStopEvaluation;
    @NonNull
    public final ConstraintLayout clResultPromptCard;
    @NonNull
    public final ThreeDotLoadingView loadingView;
    @NonNull
    public final TextView sollelorWatchMonitorTitle;
    @NonNull
    public final TextView tvEvaluateTip;
    @NonNull
    public final TextView tvEvaluationRecords;
    @NonNull
    public final TextView tvResult;
    @NonNull
    public final TextView tvResultDate;
    @NonNull
    public final TextView tvRiskExplain;
    @NonNull
    public final TextView tvStopEvaluationExplain;

    /**
     * Arguments are positional, so a subclass must pass the views in exactly this order. Eight
     * parameters share the type TextView, so the compiler cannot catch a swap: passing tvResult
     * where tvResultDate belongs would only show up as text landing in the wrong view.
     * _localFieldCount tells the base class how many observable fields this binding tracks.
     */
    protected SollelorEvaluationCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , COUIButton btnStartEvaluation
            , COUIButton btnStopEvaluation
            , ConstraintLayout clResultPromptCard
            , ThreeDotLoadingView loadingView
            , TextView sollelorWatchMonitorTitle
            , TextView tvEvaluateTip
            , TextView tvEvaluationRecords
            , TextView tvResult
            , TextView tvResultDate
            , TextView tvRiskExplain
            , TextView tvStopEvaluationExplain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStartEvaluation = btnStartEvaluation;
        this.btnStopEvaluation = btnStopEvaluation;
        this.clResultPromptCard = clResultPromptCard;
        this.loadingView = loadingView;
        this.sollelorWatchMonitorTitle = sollelorWatchMonitorTitle;
        this.tvEvaluateTip = tvEvaluateTip;
        this.tvEvaluationRecords = tvEvaluationRecords;
        this.tvResult = tvResult;
        this.tvResultDate = tvResultDate;
        this.tvRiskExplain = tvRiskExplain;
        this.tvStopEvaluationExplain = tvStopEvaluationExplain;
    }
}
