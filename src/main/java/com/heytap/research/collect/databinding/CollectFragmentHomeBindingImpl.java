/*
 * Binds a view model's refresh command and the static load-more flag into the DaisyRefreshLayout.
 * In mDirtyFlags, 0x1 marks a change in observed field slot 0, 0x2 marks a new view model, and 0x4
 * marks a full invalidation. executeBindings takes a snapshot of the flags, clears them under the
 * lock, and reapplies only the adapters whose bits are set.
 */
package com.heytap.research.collect.databinding;

import app.constants.StatusConstants;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.collect.R;
import com.heytap.research.collect.mvvm.viewmodel.CollectHomeViewModel;
import com.heytap.research.collect.widget.CollectDeviceStatusView;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;

public class CollectFragmentHomeBindingImpl extends CollectFragmentHomeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only slots 2 and 3 are found by view id. Slots 0 and 1, the root and refreshLayout, are not
   * listed here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.device_status_view, 2);
    sViewsWithIds.put(R.id.project_content_container, 3);
  }

  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public CollectFragmentHomeBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CollectFragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The field count of 1 matches the single slot handled in onFieldChange.
    super(bindingComponent, root, 1, (CollectDeviceStatusView) bindings[2], (FrameLayout) bindings[3], (DaisyRefreshLayout) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so any pending bits are replaced. 0x4 alone still passes
        // both the 0x6 and 0x4 tests in executeBindings, so everything is reapplied.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only StatusConstants.STATUS_CODE_11 is accepted, and the value must be a
    // CollectHomeViewModel or the cast throws. Any other id returns false.
    if (StatusConstants.STATUS_CODE_11 == variableId) {
      setViewModel((CollectHomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(CollectHomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(StatusConstants.STATUS_CODE_11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onObservableChanged((ObservableField) object, fieldId);
    }
    return false;
  }

  private boolean onObservableChanged(ObservableField observable, int fieldId) {
    if (fieldId == StatusConstants.STATUS_DEFAULT) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
    }
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means that a flag set during this pass survives for the
    // next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    BaseRefreshViewModel viewModel = mViewModel;
    BindingCommand viewModelRefreshCommandBindingCommand = null;

    // Example: after setViewModel alone the flags are 0x2. 0x2 & 0x6 is non-zero, so the refresh
    // command is rebound, while 0x2 & 0x4 is 0, so load-more is left alone. A null viewModel
    // passes a null command.
    if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
            // read viewModel.refreshCommand
            viewModelRefreshCommandBindingCommand = viewModel.refreshCommand;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        RefreshBindingAdapter.setupCommand(this.refreshLayout, viewModelRefreshCommandBindingCommand, null, null);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // loadMoreEnabled is read statically and only bound on a full rebind
        RefreshBindingAdapter.setupLoadMoreEnable(this.refreshLayout, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), false);
    }
  }
}
