/*
 * Abstract binding for the report screen layout. It holds the refresh layout and report list views
 * passed in by the generated subclass, plus the view model that the subclass binds.
 */
package com.heytap.research.service.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.service.mvvm.viewmodel.ServiceReportViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class ServiceActivityReportBinding extends ViewDataBinding {

  public final DaisyRefreshLayout refreshLayout;

  public final RecyclerView reportList;

  /**
   * Set by the subclass's setViewModel and null until then.
   */
  protected ServiceReportViewModel viewModel;

  protected ServiceActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DaisyRefreshLayout refreshLayout, RecyclerView reportList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.reportList = reportList;
  }
}
