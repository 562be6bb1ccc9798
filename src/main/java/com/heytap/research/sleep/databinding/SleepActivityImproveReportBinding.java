/*
 * Exposes the views of the sleep improvement report screen as typed public fields: assessment and
 * questionnaire results, efficiency figures, suggestion texts, a bar-line chart, feedback controls
 * and action buttons. A concrete subclass passes the views into the protected constructor. That
 * constructor sets up ViewDataBinding with the binding component, root view and local field count,
 * then stores each view once in a final field. No binding variables are declared here, so the
 * class keeps no state of its own beyond those references.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_activity_improve_report (the data binding compiler generates it in a normal
 * build); SleepActivityImproveReportBindingImpl binds the views.
 */
public abstract class SleepActivityImproveReportBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView atvAnxietyResult;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView atvCurrentAssessmentChange;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView atvDepressionResult;
    /**
     * backIcon is an AppCompatImageView and backTitle an AppCompatTextView; they are separate
     * fields, so a click listener or visibility set on one does not apply to the other.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView backTitle;
    /**
     * Three ConstraintLayout containers; hiding a container hides every view inside it, including
     * any of the fields below that it holds.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFeedbackContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clQuestionnaireContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSleepConclusion;
    /**
     * feelChartView is typed only as android.view.View, so chart-specific methods need a cast to
     * the class the layout actually inflates, and a wrong cast fails at runtime with
     * ClassCastException.
     */
    @NonNull
    public final android.view.View feelChartView;
    /**
     * Four ImageView fields numbered 1 to 4, kept as separate references rather than an array, so
     * code that changes all of them must touch each field.
     */
    @NonNull
    public final android.widget.ImageView ivDivide1;
    @NonNull
    public final android.widget.ImageView ivDivide2;
    @NonNull
    public final android.widget.ImageView ivDivide3;
    @NonNull
    public final android.widget.ImageView ivDivide4;
    /**
     * Despite the iv prefix, ivFirstBg and ivSleepAssessmentStage are LinearLayout fields, not
     * ImageViews: go by the declared type and do not cast them to ImageView.
     */
    @NonNull
    public final android.widget.LinearLayout ivFirstBg;
    @NonNull
    public final android.widget.LinearLayout ivSleepAssessmentStage;
    @NonNull
    public final android.widget.ImageView ivSleepConclusionBottomBg;
    @NonNull
    public final android.widget.ImageView ivSleepConclusionTopBg;
    /**
     * ivSleepReportStage is an ImageView, unlike ivSleepAssessmentStage above, which is a
     * LinearLayout; the two similar names refer to different kinds of view.
     */
    @NonNull
    public final android.widget.ImageView ivSleepReportStage;
    /**
     * llSleepEfficiencyIcon and llSleepEfficiencyIconOld are two distinct LinearLayout instances;
     * toggling one leaves the other's visibility unchanged.
     */
    @NonNull
    public final android.widget.LinearLayout llCurrentAnxiety;
    @NonNull
    public final android.widget.LinearLayout llCurrentDepression;
    @NonNull
    public final android.widget.LinearLayout llSleepEfficiencyIcon;
    @NonNull
    public final android.widget.LinearLayout llSleepEfficiencyIconOld;
    /**
     * A RadioGroup whose getCheckedRadioButtonId returns -1 while nothing is checked; code reading
     * the feedback answer needs to handle that value.
     */
    @NonNull
    public final android.widget.RadioGroup rgFeedbackAnswer;
    /**
     * rlFirstAnxiety, rlFirstDepression, rlSleepEfficiency, rlSleepFeedback and rlSleepSuggestions
     * are RelativeLayout containers, so hiding one hides whatever the layout nests inside it.
     */
    @NonNull
    public final android.widget.RelativeLayout rlFirstAnxiety;
    @NonNull
    public final android.widget.RelativeLayout rlFirstDepression;
    @NonNull
    public final android.widget.RelativeLayout rlSleepEfficiency;
    @NonNull
    public final android.widget.RelativeLayout rlSleepFeedback;
    /**
     * reportContentLayout breaks the alphabetical run of rl fields, yet it keeps the same position
     * in the constructor's parameter list, which is what the positional assignment depends on.
     */
    @NonNull
    public final android.widget.RelativeLayout reportContentLayout;
    @NonNull
    public final android.widget.RelativeLayout rlSleepSuggestions;
    /**
     * scrollView is a NestedScrollView; calling scrollTo or smoothScrollTo on it moves the report,
     * for example to bring a lower section into view.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * A ConstraintLayout Guideline is a layout helper that positions other views and draws
     * nothing, so changing its guide position moves the views constrained to it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline sleepAssessmentGuideline;
    /**
     * sleepBarChart is the BarLineChart view from the sleep view package; the data it draws is
     * supplied by calling code, since this binding sets nothing on it.
     */
    @NonNull
    public final com.heytap.research.sleep.view.BarLineChart sleepBarChart;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sleepBarLabel;
    /**
     * sleepGiveUpButton and sleepTodoButton are both COUIButtons; each needs its own listener from
     * screen code, as this class attaches none.
     */
    @NonNull
    public final com.coui.appcompat.button.COUIButton sleepGiveUpButton;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, which
     * can overrule visibility set directly on those views, so change them through the group.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group sleepImproveQuestionnaireButtonGroup;
    @NonNull
    public final com.coui.appcompat.button.COUIButton sleepTodoButton;
    /**
     * The anxiety and depression texts come in first and current pairs (tvFirstAnxiety with
     * tvCurrentAnxiety, tvFirstDepression with tvCurrentDepression), each pair being two
     * independent TextViews.
     */
    @NonNull
    public final android.widget.TextView tvCurrentAnxiety;
    @NonNull
    public final android.widget.TextView tvCurrentAssessmentInsomnia;
    @NonNull
    public final android.widget.TextView tvCurrentDepression;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDurationWakefulness;
    @NonNull
    public final android.widget.TextView tvFeedbackName;
    @NonNull
    public final android.widget.TextView tvFirstAnxiety;
    @NonNull
    public final android.widget.TextView tvFirstAssessmentInsomnia;
    @NonNull
    public final android.widget.TextView tvFirstDepression;
    /**
     * Suggestions come as four header and body TextView pairs, first through fourth; each of the
     * eight is its own field, so showing fewer than four requires setting the unused fields
     * separately.
     */
    @NonNull
    public final android.widget.TextView tvFirstSuggestions;
    @NonNull
    public final android.widget.TextView tvFirstSuggestionsHeader;
    @NonNull
    public final android.widget.TextView tvFourthSuggestions;
    @NonNull
    public final android.widget.TextView tvFourthSuggestionsHeader;
    /**
     * tvDurationWakefulness and tvOnsetLatency are AppCompatTextViews, like sleepBarLabel, so they
     * accept the same TextView calls as the plain TextView fields.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvOnsetLatency;
    @NonNull
    public final android.widget.TextView tvQuestionnaireName;
    @NonNull
    public final android.widget.TextView tvQuestionnaireTips;
    @NonNull
    public final android.widget.TextView tvSecondSuggestions;
    @NonNull
    public final android.widget.TextView tvSecondSuggestionsHeader;
    @NonNull
    public final android.widget.TextView tvSleepAssessmentContent;
    @NonNull
    public final android.widget.TextView tvSleepAssessmentStage;
    @NonNull
    public final android.widget.TextView tvSleepAssessmentTitle;
    /**
     * Average and highest efficiency each use three TextViews, a value, a title and a unit, so a
     * displayed figure and its unit are set through separate fields.
     */
    @NonNull
    public final android.widget.TextView tvSleepAverageEfficiency;
    @NonNull
    public final android.widget.TextView tvSleepAverageEfficiencyTitle;
    @NonNull
    public final android.widget.TextView tvSleepAverageEfficiencyUnit;
    @NonNull
    public final android.widget.TextView tvSleepCongratulations;
    @NonNull
    public final android.widget.TextView tvSleepContent;
    /**
     * tvSleepDiarySleepEfficent keeps this spelling here and in the constructor; any reference to
     * the field must match it exactly.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSleepDiarySleepEfficent;
    @NonNull
    public final android.widget.TextView tvSleepEfficiencyContent;
    /**
     * tvSleepEfficiencyLine and tvSleepLine (below) are ImageViews despite their tv prefix, so
     * they have no setText.
     */
    @NonNull
    public final android.widget.ImageView tvSleepEfficiencyLine;
    @NonNull
    public final android.widget.TextView tvSleepEfficiencyTitle;
    /**
     * tvSleepFeedAgain, tvSleepFeedbackTitle and tvSleepFirstAssessment are ordinary TextViews;
     * like the rest, their content is set by screen code because this class holds no expressions.
     */
    @NonNull
    public final android.widget.TextView tvSleepFeedAgain;
    @NonNull
    public final android.widget.TextView tvSleepFeedbackTitle;
    @NonNull
    public final android.widget.TextView tvSleepFirstAssessment;
    @NonNull
    public final android.widget.TextView tvSleepHighestEfficiency;
    @NonNull
    public final android.widget.TextView tvSleepHighestEfficiencyTitle;
    @NonNull
    public final android.widget.TextView tvSleepHighestEfficiencyUnit;
    @NonNull
    public final android.widget.ImageView tvSleepLine;
    @NonNull
    public final android.widget.TextView tvSleepStage;
    @NonNull
    public final android.widget.TextView tvSleepSubjectiveFeelings;
    @NonNull
    public final android.widget.TextView tvSleepSuggestionsTitle;
    @NonNull
    public final android.widget.TextView tvSleepTips;
    @NonNull
    public final android.widget.TextView tvThirdSuggestions;
    @NonNull
    public final android.widget.TextView tvThirdSuggestionsHeader;

    /**
     * Parameters are taken by position in field order. Long runs share a type, such as the
     * TextView sequence from tvSleepAssessmentContent onward, so swapping two of them still
     * compiles but binds each field to the wrong view.
     */
    protected SleepActivityImproveReportBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView atvAnxietyResult
            , androidx.appcompat.widget.AppCompatTextView atvCurrentAssessmentChange
            , androidx.appcompat.widget.AppCompatTextView atvDepressionResult
            , androidx.appcompat.widget.AppCompatImageView backIcon
            , androidx.appcompat.widget.AppCompatTextView backTitle
            , androidx.constraintlayout.widget.ConstraintLayout clFeedbackContainer
            , androidx.constraintlayout.widget.ConstraintLayout clQuestionnaireContainer
            , androidx.constraintlayout.widget.ConstraintLayout clSleepConclusion
            , android.view.View feelChartView
            , android.widget.ImageView ivDivide1
            , android.widget.ImageView ivDivide2
            , android.widget.ImageView ivDivide3
            , android.widget.ImageView ivDivide4
            , android.widget.LinearLayout ivFirstBg
            , android.widget.LinearLayout ivSleepAssessmentStage
            , android.widget.ImageView ivSleepConclusionBottomBg
            , android.widget.ImageView ivSleepConclusionTopBg
            , android.widget.ImageView ivSleepReportStage
            , android.widget.LinearLayout llCurrentAnxiety
            , android.widget.LinearLayout llCurrentDepression
            , android.widget.LinearLayout llSleepEfficiencyIcon
            , android.widget.LinearLayout llSleepEfficiencyIconOld
            , android.widget.RadioGroup rgFeedbackAnswer
            , android.widget.RelativeLayout rlFirstAnxiety
            , android.widget.RelativeLayout rlFirstDepression
            , android.widget.RelativeLayout rlSleepEfficiency
            , android.widget.RelativeLayout rlSleepFeedback
            , android.widget.RelativeLayout reportContentLayout
            , android.widget.RelativeLayout rlSleepSuggestions
            , androidx.core.widget.NestedScrollView scrollView
            , androidx.constraintlayout.widget.Guideline sleepAssessmentGuideline
            , com.heytap.research.sleep.view.BarLineChart sleepBarChart
            , androidx.appcompat.widget.AppCompatTextView sleepBarLabel
            , com.coui.appcompat.button.COUIButton sleepGiveUpButton
            , androidx.constraintlayout.widget.Group sleepImproveQuestionnaireButtonGroup
            , com.coui.appcompat.button.COUIButton sleepTodoButton
            , android.widget.TextView tvCurrentAnxiety
            , android.widget.TextView tvCurrentAssessmentInsomnia
            , android.widget.TextView tvCurrentDepression
            , androidx.appcompat.widget.AppCompatTextView tvDurationWakefulness
            , android.widget.TextView tvFeedbackName
            , android.widget.TextView tvFirstAnxiety
            , android.widget.TextView tvFirstAssessmentInsomnia
            , android.widget.TextView tvFirstDepression
            , android.widget.TextView tvFirstSuggestions
            , android.widget.TextView tvFirstSuggestionsHeader
            , android.widget.TextView tvFourthSuggestions
            , android.widget.TextView tvFourthSuggestionsHeader
            , androidx.appcompat.widget.AppCompatTextView tvOnsetLatency
            , android.widget.TextView tvQuestionnaireName
            , android.widget.TextView tvQuestionnaireTips
            , android.widget.TextView tvSecondSuggestions
            , android.widget.TextView tvSecondSuggestionsHeader
            , android.widget.TextView tvSleepAssessmentContent
            , android.widget.TextView tvSleepAssessmentStage
            , android.widget.TextView tvSleepAssessmentTitle
            , android.widget.TextView tvSleepAverageEfficiency
            , android.widget.TextView tvSleepAverageEfficiencyTitle
            , android.widget.TextView tvSleepAverageEfficiencyUnit
            , android.widget.TextView tvSleepCongratulations
            , android.widget.TextView tvSleepContent
            , androidx.appcompat.widget.AppCompatTextView tvSleepDiarySleepEfficent
            , android.widget.TextView tvSleepEfficiencyContent
            , android.widget.ImageView tvSleepEfficiencyLine
            , android.widget.TextView tvSleepEfficiencyTitle
            , android.widget.TextView tvSleepFeedAgain
            , android.widget.TextView tvSleepFeedbackTitle
            , android.widget.TextView tvSleepFirstAssessment
            , android.widget.TextView tvSleepHighestEfficiency
            , android.widget.TextView tvSleepHighestEfficiencyTitle
            , android.widget.TextView tvSleepHighestEfficiencyUnit
            , android.widget.ImageView tvSleepLine
            , android.widget.TextView tvSleepStage
            , android.widget.TextView tvSleepSubjectiveFeelings
            , android.widget.TextView tvSleepSuggestionsTitle
            , android.widget.TextView tvSleepTips
            , android.widget.TextView tvThirdSuggestions
            , android.widget.TextView tvThirdSuggestionsHeader) {
        // The ViewDataBinding constructor runs first, as Java requires, receiving the binding
        // component, root view and the count of observable local fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        // Each blank final field is assigned once here in declaration order; omitting one is a
        // compile error rather than a null at runtime.
        this.atvAnxietyResult = atvAnxietyResult;
        this.atvCurrentAssessmentChange = atvCurrentAssessmentChange;
        this.atvDepressionResult = atvDepressionResult;
        this.backIcon = backIcon;
        this.backTitle = backTitle;
        this.clFeedbackContainer = clFeedbackContainer;
        this.clQuestionnaireContainer = clQuestionnaireContainer;
        this.clSleepConclusion = clSleepConclusion;
        this.feelChartView = feelChartView;
        this.ivDivide1 = ivDivide1;
        this.ivDivide2 = ivDivide2;
        this.ivDivide3 = ivDivide3;
        this.ivDivide4 = ivDivide4;
        this.ivFirstBg = ivFirstBg;
        this.ivSleepAssessmentStage = ivSleepAssessmentStage;
        this.ivSleepConclusionBottomBg = ivSleepConclusionBottomBg;
        this.ivSleepConclusionTopBg = ivSleepConclusionTopBg;
        this.ivSleepReportStage = ivSleepReportStage;
        this.llCurrentAnxiety = llCurrentAnxiety;
        this.llCurrentDepression = llCurrentDepression;
        this.llSleepEfficiencyIcon = llSleepEfficiencyIcon;
        this.llSleepEfficiencyIconOld = llSleepEfficiencyIconOld;
        this.rgFeedbackAnswer = rgFeedbackAnswer;
        this.rlFirstAnxiety = rlFirstAnxiety;
        this.rlFirstDepression = rlFirstDepression;
        this.rlSleepEfficiency = rlSleepEfficiency;
        this.rlSleepFeedback = rlSleepFeedback;
        this.reportContentLayout = reportContentLayout;
        this.rlSleepSuggestions = rlSleepSuggestions;
        this.scrollView = scrollView;
        this.sleepAssessmentGuideline = sleepAssessmentGuideline;
        this.sleepBarChart = sleepBarChart;
        this.sleepBarLabel = sleepBarLabel;
        this.sleepGiveUpButton = sleepGiveUpButton;
        this.sleepImproveQuestionnaireButtonGroup = sleepImproveQuestionnaireButtonGroup;
        this.sleepTodoButton = sleepTodoButton;
        this.tvCurrentAnxiety = tvCurrentAnxiety;
        this.tvCurrentAssessmentInsomnia = tvCurrentAssessmentInsomnia;
        this.tvCurrentDepression = tvCurrentDepression;
        this.tvDurationWakefulness = tvDurationWakefulness;
        this.tvFeedbackName = tvFeedbackName;
        this.tvFirstAnxiety = tvFirstAnxiety;
        this.tvFirstAssessmentInsomnia = tvFirstAssessmentInsomnia;
        this.tvFirstDepression = tvFirstDepression;
        this.tvFirstSuggestions = tvFirstSuggestions;
        this.tvFirstSuggestionsHeader = tvFirstSuggestionsHeader;
        this.tvFourthSuggestions = tvFourthSuggestions;
        this.tvFourthSuggestionsHeader = tvFourthSuggestionsHeader;
        this.tvOnsetLatency = tvOnsetLatency;
        this.tvQuestionnaireName = tvQuestionnaireName;
        this.tvQuestionnaireTips = tvQuestionnaireTips;
        this.tvSecondSuggestions = tvSecondSuggestions;
        this.tvSecondSuggestionsHeader = tvSecondSuggestionsHeader;
        this.tvSleepAssessmentContent = tvSleepAssessmentContent;
        this.tvSleepAssessmentStage = tvSleepAssessmentStage;
        this.tvSleepAssessmentTitle = tvSleepAssessmentTitle;
        this.tvSleepAverageEfficiency = tvSleepAverageEfficiency;
        this.tvSleepAverageEfficiencyTitle = tvSleepAverageEfficiencyTitle;
        this.tvSleepAverageEfficiencyUnit = tvSleepAverageEfficiencyUnit;
        this.tvSleepCongratulations = tvSleepCongratulations;
        this.tvSleepContent = tvSleepContent;
        this.tvSleepDiarySleepEfficent = tvSleepDiarySleepEfficent;
        this.tvSleepEfficiencyContent = tvSleepEfficiencyContent;
        this.tvSleepEfficiencyLine = tvSleepEfficiencyLine;
        this.tvSleepEfficiencyTitle = tvSleepEfficiencyTitle;
        this.tvSleepFeedAgain = tvSleepFeedAgain;
        this.tvSleepFeedbackTitle = tvSleepFeedbackTitle;
        this.tvSleepFirstAssessment = tvSleepFirstAssessment;
        this.tvSleepHighestEfficiency = tvSleepHighestEfficiency;
        this.tvSleepHighestEfficiencyTitle = tvSleepHighestEfficiencyTitle;
        this.tvSleepHighestEfficiencyUnit = tvSleepHighestEfficiencyUnit;
        this.tvSleepLine = tvSleepLine;
        this.tvSleepStage = tvSleepStage;
        this.tvSleepSubjectiveFeelings = tvSleepSubjectiveFeelings;
        this.tvSleepSuggestionsTitle = tvSleepSuggestionsTitle;
        this.tvSleepTips = tvSleepTips;
        this.tvThirdSuggestions = tvThirdSuggestions;
        this.tvThirdSuggestionsHeader = tvThirdSuggestionsHeader;
    }
}
