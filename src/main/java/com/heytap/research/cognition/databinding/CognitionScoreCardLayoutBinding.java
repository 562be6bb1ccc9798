/*
 * Exposes ten final view fields of cognition_score_card_layout.xml, all set once by the protected
 * constructor. CognitionScoreCardLayoutBindingImpl fills them from its mapBindings array, so
 * emptyView and noDataView hold one view, and tvExceeding and tvExceedingPeople hold another.
 * inflate hands the layout id to DataBindingUtil and returns the binding it makes for that layout.
 */
package com.heytap.research.cognition.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.cognition.view.CognitionScoreChart;

/**
 * The views of cognition_score_card_layout.xml that CognitionScoreCardLayoutBindingImpl binds, named as its screens read them.
 * Where two screens read one view under two names, both fields hold that view.
 */
public abstract class CognitionScoreCardLayoutBinding extends ViewDataBinding {
    /**
     * Same view as noDataView; both come from slot 1, id empty_layout.
     */
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView noDataView;
    /**
     * The CognitionScoreChart found under id cognition_score_chart.
     */
    @NonNull
    public final CognitionScoreChart scoreView;
    @NonNull
    public final TextView tvConclusion;
    @NonNull
    public final TextView tvEvaluationTime;
    /**
     * Same TextView as tvExceedingPeople; both come from slot 5, id tv_transcend.
     */
    @NonNull
    public final TextView tvExceeding;
    @NonNull
    public final TextView tvExceedingPeople;
    /**
     * The view with id tv_history_data.
     */
    @NonNull
    public final TextView tvHistory;
    /**
     * The view with id tv_evaluate.
     */
    @NonNull
    public final TextView tvLevel;
    /**
     * The view with id tv_value.
     */
    @NonNull
    public final TextView tvScore;

    protected CognitionScoreCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyView, TextView noDataView, CognitionScoreChart scoreView, TextView tvConclusion, TextView tvEvaluationTime, TextView tvExceeding, TextView tvExceedingPeople, TextView tvHistory, TextView tvLevel, TextView tvScore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.noDataView = noDataView;
        this.scoreView = scoreView;
        this.tvConclusion = tvConclusion;
        this.tvEvaluationTime = tvEvaluationTime;
        this.tvExceeding = tvExceeding;
        this.tvExceedingPeople = tvExceedingPeople;
        this.tvHistory = tvHistory;
        this.tvLevel = tvLevel;
        this.tvScore = tvScore;
    }

    /**
     * With a null root the inflated view is not attached to any parent, whatever attachToRoot
     * says.
     */
    @NonNull
    public static CognitionScoreCardLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.cognition.R.layout.cognition_score_card_layout, root, attachToRoot);
    }
}
