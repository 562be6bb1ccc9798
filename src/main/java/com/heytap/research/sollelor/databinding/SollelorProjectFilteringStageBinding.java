/*
 * Holds references to the views of a stage layout in two groups: fifteen are passed into the
 * protected constructor, and six are looked up by id inside it. The lookup starts from the root's
 * parent when that parent is a View, so views beside the root under the same parent can be
 * reached; otherwise it searches the root's own subtree. The looked-up fields keep whatever
 * findViewById returned at construction.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import com.heytap.research.sollelor.R;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;


/** Binding of layout sollelor_project_filtering_stage: the views it binds. */
public abstract class SollelorProjectFilteringStageBinding extends ViewDataBinding {
    public final com.heytap.research.sollelor.widget.SollelorBpLineCard bpLineCard;
    public final androidx.constraintlayout.widget.ConstraintLayout knowRiskCard;
    public final com.heytap.research.sollelor.widget.SollelorBpLifestyleView bpLifestyleView;
    public final com.heytap.research.sollelor.widget.SollelorDataCollectionCard dataCollectionCard;
    public final com.heytap.research.sollelor.widget.EvaluationCard evaluationCard;
    public final android.widget.ImageView ivIcon;
    public final android.widget.ImageView ivPlaceholderImage;
    public final androidx.constraintlayout.widget.ConstraintLayout llAssessmentInstructions;
    public final android.widget.LinearLayout cardContainer;
    public final com.heytap.research.sollelor.widget.SwitchToMonitoringCard switchToMonitoringCard;
    public final android.widget.TextView tvIllustrate;
    public final android.widget.TextView tvKnowRiskFocusStatus;
    public final android.widget.TextView tvKnowRiskOk;
    public final android.widget.TextView tvKnowRiskStatus;
    public final android.widget.TextView tvViewInstructions;

    /**
     * Found by id in the constructor rather than passed in; each is null when no view with its id
     * exists under the searched view.
     */
    public final TextView calendarBoardFooter;
    public final ImageView ivCloseKnowRisk;
    public final ImageView ivDataGuide;
    public final LinearLayout tipLayout;
    public final TextView tvBpStatus;
    public final TextView tvTipTitle;
    /**
     * _root must be non-null, since getParent is called on it right after the superclass call.
     */
    protected SollelorProjectFilteringStageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.heytap.research.sollelor.widget.SollelorBpLineCard bpLineCard
            , androidx.constraintlayout.widget.ConstraintLayout knowRiskCard
            , com.heytap.research.sollelor.widget.SollelorBpLifestyleView bpLifestyleView
            , com.heytap.research.sollelor.widget.SollelorDataCollectionCard dataCollectionCard
            , com.heytap.research.sollelor.widget.EvaluationCard evaluationCard
            , android.widget.ImageView ivIcon
            , android.widget.ImageView ivPlaceholderImage
            , androidx.constraintlayout.widget.ConstraintLayout llAssessmentInstructions
            , android.widget.LinearLayout cardContainer
            , com.heytap.research.sollelor.widget.SwitchToMonitoringCard switchToMonitoringCard
            , android.widget.TextView tvIllustrate
            , android.widget.TextView tvKnowRiskFocusStatus
            , android.widget.TextView tvKnowRiskOk
            , android.widget.TextView tvKnowRiskStatus
            , android.widget.TextView tvViewInstructions) {
        super(_bindingComponent, _root, _localFieldCount);
        // instanceof is false for a null parent or a ViewParent that is not a View, and the search
        // then falls back to _root; once the root sits inside a parent View, that parent's other
        // descendants become reachable too.
        View _views = _root.getParent() instanceof View ? (View) _root.getParent() : _root;
        // findViewById searches the chosen view and its descendants once, here; the result is cast
        // to each field's type on assignment, so a view of another class at that id throws
        // ClassCastException, and later changes to the tree are not reflected.
        this.calendarBoardFooter = _views.findViewById(R.id.calendar_board_footer);
        this.ivCloseKnowRisk = _views.findViewById(R.id.iv_close_know_risk);
        this.ivDataGuide = _views.findViewById(R.id.iv_data_guide);
        this.tipLayout = _views.findViewById(R.id.tip_layout);
        this.tvBpStatus = _views.findViewById(R.id.tv_bp_status);
        this.tvTipTitle = _views.findViewById(R.id.tv_tip_title);
        // The fifteen passed-in views are stored exactly as given.
        this.bpLineCard = bpLineCard;
        this.knowRiskCard = knowRiskCard;
        this.bpLifestyleView = bpLifestyleView;
        this.dataCollectionCard = dataCollectionCard;
        this.evaluationCard = evaluationCard;
        this.ivIcon = ivIcon;
        this.ivPlaceholderImage = ivPlaceholderImage;
        this.llAssessmentInstructions = llAssessmentInstructions;
        this.cardContainer = cardContainer;
        this.switchToMonitoringCard = switchToMonitoringCard;
        this.tvIllustrate = tvIllustrate;
        this.tvKnowRiskFocusStatus = tvKnowRiskFocusStatus;
        this.tvKnowRiskOk = tvKnowRiskOk;
        this.tvKnowRiskStatus = tvKnowRiskStatus;
        this.tvViewInstructions = tvViewInstructions;
    }
}

