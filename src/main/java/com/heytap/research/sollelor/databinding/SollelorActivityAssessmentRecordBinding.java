/*
 * Abstract binding for an assessment-record screen. It holds four views as final fields plus a
 * view model reference that the subclass sets through its setter.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.sollelor.mvvm.viewmodel.SollelorAssessmentRecordViewModel;

public abstract class SollelorActivityAssessmentRecordBinding extends ViewDataBinding {

  /**
   * Null until set; protected so the subclass can assign it.
   */
  protected SollelorAssessmentRecordViewModel viewModel;

  public final View emptyDataLayout;

  public final RecyclerView resultDataRecyclerView;

  public final RecyclerView resultTypeRecyclerView;

  public final AppCompatTextView selectedDateView;

  /**
   * Pass views in the order empty layout, result-data list, result-type list, selected date.
   */
  protected SollelorActivityAssessmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyDataLayout, RecyclerView resultDataRecyclerView, RecyclerView resultTypeRecyclerView,
      AppCompatTextView selectedDateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyDataLayout = emptyDataLayout;
    this.resultDataRecyclerView = resultDataRecyclerView;
    this.resultTypeRecyclerView = resultTypeRecyclerView;
    this.selectedDateView = selectedDateView;
  }
}
