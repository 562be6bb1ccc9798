/*
 * Keeps final references to eleven views of a stage screen, five of the project's own card and
 * widget classes, one LinearLayout and five TextViews, assigned once in the protected constructor
 * that a subclass calls after finding the views. The fields are public, so screen code reaches the
 * views directly through the binding.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.sollelor.widget.DetectFinishView;
import com.heytap.research.sollelor.widget.EvaluationCard;
import com.heytap.research.sollelor.widget.GreenChannelHospitalChooseView;
import com.heytap.research.sollelor.widget.SollelorBpLineCard;
import com.heytap.research.sollelor.widget.SollelorDataCollectionCard;

/** Binding of layout sollelor_project_complete_stage (written in the form the data binding compiler generates). */
public abstract class SollelorProjectCompleteStageBinding extends ViewDataBinding {
    @NonNull
    public final SollelorBpLineCard bpLineCard;
    @NonNull
    public final TextView completeEntry;
    @NonNull
    public final LinearLayout completeLayout;
    @NonNull
    public final TextView continueEvaluateEntry;
    @NonNull
    public final SollelorDataCollectionCard dataCollectionCard;
    @NonNull
    public final DetectFinishView detectFinishView;
    @NonNull
    public final EvaluationCard evaluationCard;
    /**
     * Typed as the project's own widget class, so a subclass must pass a view of that class or a
     * subtype.
     */
    @NonNull
    public final GreenChannelHospitalChooseView hospitalChooseView;
    @NonNull
    public final TextView joinProjectEntry;
    @NonNull
    public final TextView questionnaireEntry;
    @NonNull
    public final TextView tvAnalysisContent;

    /**
     * Parameters follow the alphabetical order of the fields, not the order of any slot table, so
     * a subclass has to reorder its found views to match; a swap between two TextView parameters
     * compiles and silently mixes up the views.
     */
    protected SollelorProjectCompleteStageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SollelorBpLineCard bpLineCard
            , TextView completeEntry
            , LinearLayout completeLayout
            , TextView continueEvaluateEntry
            , SollelorDataCollectionCard dataCollectionCard
            , DetectFinishView detectFinishView
            , EvaluationCard evaluationCard
            , GreenChannelHospitalChooseView hospitalChooseView
            , TextView joinProjectEntry
            , TextView questionnaireEntry
            , TextView tvAnalysisContent) {
        // The superclass is given the root and observed-field count before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.bpLineCard = bpLineCard;
        this.completeEntry = completeEntry;
        this.completeLayout = completeLayout;
        this.continueEvaluateEntry = continueEvaluateEntry;
        this.dataCollectionCard = dataCollectionCard;
        this.detectFinishView = detectFinishView;
        this.evaluationCard = evaluationCard;
        this.hospitalChooseView = hospitalChooseView;
        this.joinProjectEntry = joinProjectEntry;
        this.questionnaireEntry = questionnaireEntry;
        this.tvAnalysisContent = tvAnalysisContent;
    }
}
