/*
 * Declares the 35 view references for a PWV detail screen: result values, advice text, a lifestyle
 * label group, the PWV chart with its range labels, and ECG and PPG waveform charts. A subclass
 * supplies them all once through the constructor, and they are final after that. The constructor's
 * parameter order differs from the field order, and many parameters share a type, so only position
 * decides which view ends up in which field.
 */
package com.heytap.research.vascular.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.common.view.LabelsView;
import com.heytap.research.common.view.chart.EcgLineChart;
import com.heytap.research.vascular.widget.PwvChartView;
import com.heytap.research.vascular.widget.PwvSegmentsBar;

public abstract class VascularPwvDetailBinding extends ViewDataBinding {
    @NonNull
    public final LabelsView activeStatusView;
    @NonNull
    public final CollapseTextView adviceContent;
    @NonNull
    public final AppCompatTextView adviceTitle;
    @NonNull
    public final TextView ageRange;
    @NonNull
    public final ConstraintLayout chartContainer;
    @NonNull
    public final View chartLine;
    @NonNull
    public final AppCompatTextView chartTitle;
    /**
     * ecgChart and ppgChart share the EcgLineChart type and are told apart only by their position
     * among the constructor parameters.
     */
    @NonNull
    public final EcgLineChart ecgChart;
    @NonNull
    public final EcgLineChart ppgChart;
    @NonNull
    public final AppCompatTextView ecgLabel;
    @NonNull
    public final AppCompatTextView elasticityTitle;
    /**
     * Typed as View, so text methods need a cast by the caller.
     */
    @NonNull
    public final View explainText;
    @NonNull
    public final TextView heartRateLabel;
    @NonNull
    public final TextView heartRateValue;
    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout lifestyleContainer;
    @NonNull
    public final View lifestyleLine;
    @NonNull
    public final TextView lifestyleTitle;
    @NonNull
    public final AppCompatTextView ppgLabel;
    /**
     * Set from the third constructor argument, not in field order.
     */
    @NonNull
    public final PwvChartView pwvChart;
    @NonNull
    public final TextView referenceAge;
    @NonNull
    public final TextView referenceAgeValue;
    @NonNull
    public final TextView referenceText;
    @NonNull
    public final ConstraintLayout resultContainer;
    @NonNull
    public final View resultLine;
    @NonNull
    public final PwvSegmentsBar segmentBar;
    @NonNull
    public final TextView value;
    @NonNull
    public final ConstraintLayout waveDataContainer;
    @NonNull
    public final View waveLine;
    @NonNull
    public final TextView waveTitle;
    @NonNull
    public final AppCompatTextView dataProcessingText;
    @NonNull
    public final AppCompatTextView elasticityHardText;
    @NonNull
    public final AppCompatTextView healthySoftText;
    @NonNull
    public final AppCompatTextView normalRangeText;
    @NonNull
    public final TextView noWaveformText;

    /**
     * The first three parameters are heartRateLabel, heartRateValue and pwvChart, and then the
     * order roughly follows the fields. Because several parameters share a type (TextView,
     * AppCompatTextView, View, ConstraintLayout, EcgLineChart), passing two of them swapped still
     * compiles and silently binds the wrong views.
     */
    protected VascularPwvDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView heartRateLabel
            , TextView heartRateValue
            , PwvChartView pwvChart
            , LabelsView activeStatusView
            , CollapseTextView adviceContent
            , AppCompatTextView adviceTitle
            , TextView ageRange
            , ConstraintLayout chartContainer
            , View chartLine
            , AppCompatTextView chartTitle
            , EcgLineChart ecgChart
            , EcgLineChart ppgChart
            , AppCompatTextView ecgLabel
            , AppCompatTextView elasticityTitle
            , View explainText
            , TextView label
            , ConstraintLayout lifestyleContainer
            , View lifestyleLine
            , TextView lifestyleTitle
            , AppCompatTextView ppgLabel
            , TextView referenceAge
            , TextView referenceAgeValue
            , TextView referenceText
            , ConstraintLayout resultContainer
            , View resultLine
            , PwvSegmentsBar segmentBar
            , TextView value
            , ConstraintLayout waveDataContainer
            , View waveLine
            , TextView waveTitle
            , AppCompatTextView dataProcessingText
            , AppCompatTextView elasticityHardText
            , AppCompatTextView healthySoftText
            , AppCompatTextView normalRangeText
            , TextView noWaveformText
    ) {
        // Must run before any field assignment, as a Java rule for the superclass constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.activeStatusView = activeStatusView;
        this.adviceContent = adviceContent;
        this.adviceTitle = adviceTitle;
        this.ageRange = ageRange;
        this.chartContainer = chartContainer;
        this.chartLine = chartLine;
        this.chartTitle = chartTitle;
        this.ecgChart = ecgChart;
        this.ppgChart = ppgChart;
        this.ecgLabel = ecgLabel;
        this.elasticityTitle = elasticityTitle;
        this.explainText = explainText;
        this.heartRateLabel = heartRateLabel;
        this.heartRateValue = heartRateValue;
        this.label = label;
        this.lifestyleContainer = lifestyleContainer;
        this.lifestyleLine = lifestyleLine;
        this.lifestyleTitle = lifestyleTitle;
        this.ppgLabel = ppgLabel;
        this.pwvChart = pwvChart;
        this.referenceAge = referenceAge;
        this.referenceAgeValue = referenceAgeValue;
        this.referenceText = referenceText;
        this.resultContainer = resultContainer;
        this.resultLine = resultLine;
        this.segmentBar = segmentBar;
        this.value = value;
        this.waveDataContainer = waveDataContainer;
        this.waveLine = waveLine;
        this.waveTitle = waveTitle;
        // The last five parameters come after waveTitle in both the field list and the parameter
        // list.
        this.dataProcessingText = dataProcessingText;
        this.elasticityHardText = elasticityHardText;
        this.healthySoftText = healthySoftText;
        this.normalRangeText = normalRangeText;
        this.noWaveformText = noWaveformText;
    }

}
