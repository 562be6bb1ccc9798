package com.heytap.research.sollelor.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;


/** Binding of layout sollelor_project_filtering_stage: the views it binds. */
public abstract class SollelorProjectFilteringStageBinding extends ViewDataBinding {
    public final com.heytap.research.sollelor.widget.SollelorBpLineCard bpLineCard;
    public final androidx.constraintlayout.widget.ConstraintLayout clKnowRiskCard;
    public final com.heytap.research.sollelor.widget.SollelorBpLifestyleView bpLifestyleView;
    public final com.heytap.research.sollelor.widget.SollelorDataCollectionCard dataCollectionCard;
    public final com.heytap.research.sollelor.widget.EvaluationCard estimateCart;
    public final android.widget.ImageView ivIcon;
    public final android.widget.ImageView ivPlaceholderImage;
    public final androidx.constraintlayout.widget.ConstraintLayout llAssessmentInstructions;
    public final android.widget.LinearLayout llFirstTopCard;
    public final com.heytap.research.sollelor.widget.SwitchToMonitoringCard rootLayout;
    public final android.widget.TextView tvIllustrate;
    public final android.widget.TextView tvKnowRiskFocusStatus;
    public final android.widget.TextView tvKnowRiskOk;
    public final android.widget.TextView tvKnowRiskStatus;
    public final android.widget.TextView tvViewInstructions;

    protected SollelorProjectFilteringStageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.heytap.research.sollelor.widget.SollelorBpLineCard bpLineCard
            , androidx.constraintlayout.widget.ConstraintLayout clKnowRiskCard
            , com.heytap.research.sollelor.widget.SollelorBpLifestyleView bpLifestyleView
            , com.heytap.research.sollelor.widget.SollelorDataCollectionCard dataCollectionCard
            , com.heytap.research.sollelor.widget.EvaluationCard estimateCart
            , android.widget.ImageView ivIcon
            , android.widget.ImageView ivPlaceholderImage
            , androidx.constraintlayout.widget.ConstraintLayout llAssessmentInstructions
            , android.widget.LinearLayout llFirstTopCard
            , com.heytap.research.sollelor.widget.SwitchToMonitoringCard rootLayout
            , android.widget.TextView tvIllustrate
            , android.widget.TextView tvKnowRiskFocusStatus
            , android.widget.TextView tvKnowRiskOk
            , android.widget.TextView tvKnowRiskStatus
            , android.widget.TextView tvViewInstructions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bpLineCard = bpLineCard;
        this.clKnowRiskCard = clKnowRiskCard;
        this.bpLifestyleView = bpLifestyleView;
        this.dataCollectionCard = dataCollectionCard;
        this.estimateCart = estimateCart;
        this.ivIcon = ivIcon;
        this.ivPlaceholderImage = ivPlaceholderImage;
        this.llAssessmentInstructions = llAssessmentInstructions;
        this.llFirstTopCard = llFirstTopCard;
        this.rootLayout = rootLayout;
        this.tvIllustrate = tvIllustrate;
        this.tvKnowRiskFocusStatus = tvKnowRiskFocusStatus;
        this.tvKnowRiskOk = tvKnowRiskOk;
        this.tvKnowRiskStatus = tvKnowRiskStatus;
        this.tvViewInstructions = tvViewInstructions;
    }
}

