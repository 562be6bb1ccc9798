/*
 * Abstract binding for the PWV history screen. It holds the record list, the refresh container,
 * the empty-state layout and the selected-date text, plus a protected view-model slot that the
 * subclass reads when binding refresh behaviour. The views come in through the subclass
 * constructor. mViewModel stays null until setViewModel assigns it.
 */
package com.heytap.research.vascular.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.vascular.mvvm.viewmodel.AllPwvRecordViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class VascularActivityPwvHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pwvHistoryList;
  @NonNull
  public final DaisyRefreshLayout refreshLayout;
  @NonNull
  public final LinearLayout noDataLayout;
  @NonNull
  public final AppCompatTextView tvSelectedDate;
  protected AllPwvRecordViewModel mViewModel;

  protected VascularActivityPwvHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView pwvHistoryList, DaisyRefreshLayout refreshLayout,
      LinearLayout noDataLayout, AppCompatTextView tvSelectedDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pwvHistoryList = pwvHistoryList;
    this.refreshLayout = refreshLayout;
    this.noDataLayout = noDataLayout;
    this.tvSelectedDate = tvSelectedDate;
  }
}
