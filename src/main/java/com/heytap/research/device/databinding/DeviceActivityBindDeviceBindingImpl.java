/*
 * Fills DeviceActivityBindDeviceBinding from the inflated layout and accepts a BindDeviceViewModel
 * as its one variable. mapBindings uses the static id table to place each view at its index. The
 * private constructor casts the views in the parent's parameter order, and invalidateAll then asks
 * for a rebind. executeBindings writes nothing to the views and only clears the dirty flags.
 */
package com.heytap.research.device.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.device.R;
import com.heytap.research.device.mvvm.viewmodel.BindDeviceViewModel;


public class DeviceActivityBindDeviceBindingImpl extends DeviceActivityBindDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // views
  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // view ids mapped to their index in the bindings array
    sViewsWithIds = new SparseIntArray();
    // Each index names the bindings slot read in the constructor. For example, btRetry is stored
    // at 8, so bindings[8] becomes the btRetry field; index 0 is the root.
    sViewsWithIds.put(R.id.join_project_device_title, 1);
    sViewsWithIds.put(R.id.ll_content, 2);
    sViewsWithIds.put(R.id.recview_joined, 3);
    sViewsWithIds.put(R.id.rl_no_data, 4);
    sViewsWithIds.put(R.id.top_guide_line, 5);
    sViewsWithIds.put(R.id.ivImg, 6);
    sViewsWithIds.put(R.id.tvContent, 7);
    sViewsWithIds.put(R.id.btRetry, 8);
    sViewsWithIds.put(R.id.device_join_project_ll, 9);
    sViewsWithIds.put(R.id.tv_join_project, 10);
  }

  public DeviceActivityBindDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots: the root plus the ten ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DeviceActivityBindDeviceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.coui.appcompat.button.COUIButton) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the value this class uses to mark everything dirty. Any nonzero value makes
      // hasPendingBindings return true until executeBindings resets it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and leaves mViewModel unchanged.
    if (BR.viewModel == variableId) {
      setBindDeviceViewModel((com.heytap.research.device.mvvm.viewmodel.BindDeviceViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBindDeviceViewModel(@Nullable BindDeviceViewModel BindDeviceViewModel) {
    // Only stores the reference; unlike invalidateAll, it neither marks flags dirty nor requests a
    // rebind.
    this.mViewModel = BindDeviceViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so every change notice is
    // ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
