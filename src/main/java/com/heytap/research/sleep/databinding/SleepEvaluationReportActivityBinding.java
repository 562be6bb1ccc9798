/*
 * Holds final references to the evaluation report screen's views. These are a back icon and title,
 * a NestedScrollView with its LinearLayout child, five report section views, a bottom LinearLayout
 * and a COUIButton. SleepEvaluationReportActivityBindingImpl locates them and passes them through
 * the protected constructor. No variable is declared, so each section is filled by calling the
 * section view directly.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sleep.view.SleepEvaluationResultView;
import com.heytap.research.sleep.view.SleepImproveView;
import com.heytap.research.sleep.view.SleepInsomniaFactorsView;
import com.heytap.research.sleep.view.SleepSixDimensionView;
import com.heytap.research.sleep.view.SleepTypeExplainView;

public abstract class SleepEvaluationReportActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivBackIcon;

    @NonNull
    public final AppCompatTextView tvBackTitle;

    /**
     * The scrolling container; llScrollChild is the LinearLayout inside it that holds the section
     * views.
     */
    @NonNull
    public final NestedScrollView evaluationReportContainer;

    @NonNull
    public final SleepEvaluationResultView evaluationResultView;

    /**
     * A COUIButton inside layoutBottom, apart from the scrolled content.
     */
    @NonNull
    public final COUIButton generatePlan;

    @NonNull
    public final SleepImproveView improveBannerView;

    @NonNull
    public final SleepInsomniaFactorsView insomniaFactorsView;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout llScrollChild;

    @NonNull
    public final SleepSixDimensionView sixDimensionView;

    @NonNull
    public final SleepTypeExplainView sleepTypeExplainView;

    /**
     * Sets each field once, in the parameter order shown. The two LinearLayout parameters
     * (layoutBottom, then llScrollChild) could be swapped without any cast error.
     */
    protected SleepEvaluationReportActivityBinding(Object dataBindingComponent, View root,
        int localFieldCount, AppCompatImageView ivBackIcon, AppCompatTextView tvBackTitle, NestedScrollView evaluationReportContainer, SleepEvaluationResultView evaluationResultView, COUIButton generatePlan, SleepImproveView improveBannerView, SleepInsomniaFactorsView insomniaFactorsView, LinearLayout layoutBottom, LinearLayout llScrollChild, SleepSixDimensionView sixDimensionView, SleepTypeExplainView sleepTypeExplainView) {
        super(dataBindingComponent, root, localFieldCount);
        this.ivBackIcon = ivBackIcon;
        this.tvBackTitle = tvBackTitle;
        this.evaluationReportContainer = evaluationReportContainer;
        this.evaluationResultView = evaluationResultView;
        this.generatePlan = generatePlan;
        this.improveBannerView = improveBannerView;
        this.insomniaFactorsView = insomniaFactorsView;
        this.layoutBottom = layoutBottom;
        this.llScrollChild = llScrollChild;
        this.sixDimensionView = sixDimensionView;
        this.sleepTypeExplainView = sleepTypeExplainView;
    }
}
