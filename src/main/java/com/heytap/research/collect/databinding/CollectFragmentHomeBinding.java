/*
 * Abstract binding for collect_fragment_home. It holds the status view, the content container and
 * the refresh layout as public final fields, plus a protected CollectHomeViewModel.
 */
package com.heytap.research.collect.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.heytap.research.collect.mvvm.viewmodel.CollectHomeViewModel;
import com.heytap.research.collect.widget.CollectDeviceStatusView;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class CollectFragmentHomeBinding extends ViewDataBinding {
  public final CollectDeviceStatusView deviceStatusView;

  public final FrameLayout projectContentContainer;

  public final DaisyRefreshLayout refreshLayout;

  /**
   * Null until setViewModel is called; executeBindings reads the refresh command from it.
   */
  protected CollectHomeViewModel mViewModel;

  protected CollectFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollectDeviceStatusView deviceStatusView, FrameLayout projectContentContainer,
      DaisyRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceStatusView = deviceStatusView;
    this.projectContentContainer = projectContentContainer;
    this.refreshLayout = refreshLayout;
  }
}
