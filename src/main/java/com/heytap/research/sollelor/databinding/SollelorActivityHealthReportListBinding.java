/*
 * Abstract binding that holds a list view and a refresh layout as final fields. It also keeps a
 * protected view model reference for a subclass to set.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.sollelor.mvvm.viewmodel.HealthReportListViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class SollelorActivityHealthReportListBinding extends ViewDataBinding {

  protected HealthReportListViewModel viewModel;

  public final RecyclerView recyclerView;

  public final DaisyRefreshLayout refreshLayout;

  /**
   * Pass the list before the refresh layout.
   */
  protected SollelorActivityHealthReportListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, DaisyRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
