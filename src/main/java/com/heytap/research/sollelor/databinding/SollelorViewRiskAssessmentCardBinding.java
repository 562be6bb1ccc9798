/*
 * Holds typed references to the risk assessment card's views, besides its title and description,
 * in three groups. The first is a comparison layout with a latest and a previous card, the second
 * a single-result layout, and the third an empty-state text. The three card groups have the same
 * parts (a LabelsView, a background view, and date, state and title texts), so code that fills one
 * group can fill another by swapping fields. inflate builds the binding from
 * R.layout.sollelor_view_risk_assessment_card, and the protected constructor stores the
 * twenty-three views after ViewDataBinding's setup. Deciding which group is shown is left to the
 * code that uses the binding.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import com.heytap.research.sollelor.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.LabelsView;


/** Binding of layout sollelor_view_risk_assessment_card: the views it binds. */
public abstract class SollelorViewRiskAssessmentCardBinding extends ViewDataBinding {
    public final FrameLayout layoutComparison;
    /**
     * This is a TextView, although it is named like the layouts around it.
     */
    public final TextView layoutEmpty;
    public final ConstraintLayout latestCard;
    public final LabelsView latestLabelsView;
    public final View latestTopBg;
    public final ConstraintLayout previousCard;
    public final LabelsView previousLabelsView;
    public final View previousTopBg;
    /**
     * The single-result group: singleLabelsView, viewSingleBg and the tvSingle texts hold the same
     * parts that the latest and previous cards hold.
     */
    public final ConstraintLayout layoutSingle;
    public final LabelsView singleLabelsView;
    public final View viewSingleBg;
    public final View titleBg;
    public final TextView tvRiskDesc;
    public final TextView tvLatestDate;
    public final TextView tvLatestState;
    public final TextView tvLatestTitle;
    public final TextView tvPreviousDate;
    public final TextView tvPreviousState;
    public final TextView tvPreviousTitle;
    public final TextView tvSingleDate;
    public final TextView tvSingleState;
    public final TextView tvSingleTitle;
    public final TextView tvTitle;

    /**
     * Twenty-three views arrive in field order. Among them are twelve TextViews, four plain Views,
     * three ConstraintLayouts and three LabelsViews, so only the argument order keeps each view in
     * its own field.
     */
    protected SollelorViewRiskAssessmentCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout layoutComparison
            , TextView layoutEmpty
            , ConstraintLayout latestCard
            , LabelsView latestLabelsView
            , View latestTopBg
            , ConstraintLayout previousCard
            , LabelsView previousLabelsView
            , View previousTopBg
            , ConstraintLayout layoutSingle
            , LabelsView singleLabelsView
            , View viewSingleBg
            , View titleBg
            , TextView tvRiskDesc
            , TextView tvLatestDate
            , TextView tvLatestState
            , TextView tvLatestTitle
            , TextView tvPreviousDate
            , TextView tvPreviousState
            , TextView tvPreviousTitle
            , TextView tvSingleDate
            , TextView tvSingleState
            , TextView tvSingleTitle
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutComparison = layoutComparison;
        this.layoutEmpty = layoutEmpty;
        this.latestCard = latestCard;
        this.latestLabelsView = latestLabelsView;
        this.latestTopBg = latestTopBg;
        this.previousCard = previousCard;
        this.previousLabelsView = previousLabelsView;
        this.previousTopBg = previousTopBg;
        this.layoutSingle = layoutSingle;
        this.singleLabelsView = singleLabelsView;
        this.viewSingleBg = viewSingleBg;
        this.titleBg = titleBg;
        this.tvRiskDesc = tvRiskDesc;
        this.tvLatestDate = tvLatestDate;
        this.tvLatestState = tvLatestState;
        this.tvLatestTitle = tvLatestTitle;
        this.tvPreviousDate = tvPreviousDate;
        this.tvPreviousState = tvPreviousState;
        this.tvPreviousTitle = tvPreviousTitle;
        this.tvSingleDate = tvSingleDate;
        this.tvSingleState = tvSingleState;
        this.tvSingleTitle = tvSingleTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Works like the blood pressure card's inflate. When attachToRoot is false, root only provides
     * layout parameters, and no binding component is passed.
     */
    public static SollelorViewRiskAssessmentCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sollelor_view_risk_assessment_card, root, attachToRoot, null);
    }
}
