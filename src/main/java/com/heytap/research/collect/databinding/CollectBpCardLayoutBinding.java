/*
 * Abstract binding for collect_bp_card_layout that exposes four views as public final fields. The
 * constructor passes the binding component, the root and the observed-field count to
 * ViewDataBinding, then stores the views that a subclass supplies.
 */
package com.heytap.research.collect.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.chart.BpDetailBarChart;

public abstract class CollectBpCardLayoutBinding extends ViewDataBinding {
  public final View barChartLabel;

  public final AppCompatTextView chartTitle;

  public final AppCompatTextView dataMore;

  public final BpDetailBarChart dayChart;

  protected CollectBpCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barChartLabel, AppCompatTextView chartTitle, AppCompatTextView dataMore,
      BpDetailBarChart dayChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChartLabel = barChartLabel;
    this.chartTitle = chartTitle;
    this.dataMore = dataMore;
    this.dayChart = dayChart;
  }
}
