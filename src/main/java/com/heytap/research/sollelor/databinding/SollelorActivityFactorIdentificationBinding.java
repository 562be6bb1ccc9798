/*
 * Abstract binding for a factor-identification screen that holds eleven views as public final
 * fields. These are status and chart views, a card layout, five text views, a button, a mask and a
 * list. The fields are set only by the constructor; a subclass finds the views and passes them in.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.sollelor.widget.AnalysisSevenDayView;
import com.heytap.research.sollelor.widget.AnalysisStatusView;

public abstract class SollelorActivityFactorIdentificationBinding extends ViewDataBinding {

  public final FrameLayout aiButton;

  public final ConstraintLayout analysisCardLayout;

  public final AnalysisSevenDayView analysisChartView;

  public final AnalysisStatusView analysisStatusView;

  public final View maskView;

  public final RecyclerView recyclerView;

  public final AppCompatTextView aiAnalysisText;

  public final AppCompatTextView analysisCardTitle;

  public final AppCompatTextView disclaimerText;

  public final AppCompatTextView updateTimeText;

  public final AppCompatTextView warmTipsTitle;

  /**
   * Argument order differs from the field declarations: chart, status, aiButton, card layout,
   * mask, list, then the texts for AI analysis, card title, disclaimer, update time and warm tips.
   * A subclass must pass views in exactly this order or the casts land on the wrong fields.
   */
  protected SollelorActivityFactorIdentificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnalysisSevenDayView analysisChartView,
      AnalysisStatusView analysisStatusView, FrameLayout aiButton,
      ConstraintLayout analysisCardLayout, View maskView, RecyclerView recyclerView,
      AppCompatTextView aiAnalysisText, AppCompatTextView analysisCardTitle,
      AppCompatTextView disclaimerText, AppCompatTextView updateTimeText,
      AppCompatTextView warmTipsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisChartView = analysisChartView;
    this.analysisStatusView = analysisStatusView;
    this.aiButton = aiButton;
    this.analysisCardLayout = analysisCardLayout;
    this.maskView = maskView;
    this.recyclerView = recyclerView;
    this.aiAnalysisText = aiAnalysisText;
    this.analysisCardTitle = analysisCardTitle;
    this.disclaimerText = disclaimerText;
    this.updateTimeText = updateTimeText;
    this.warmTipsTitle = warmTipsTitle;
  }
}
