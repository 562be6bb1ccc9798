/*
 * Fills DeviceActivityDeviceEcgPasteDetailBinding from an inflated settings layout and accepts an
 * ECGPasteSettingsViewModel as its one variable. mapBindings places the root LinearLayout at slot
 * 0 and sixteen id-mapped views at slots 1 to 16. The private constructor casts those views into
 * the parent in its parameter order. The view model is only stored; executeBindings writes nothing
 * to the views and just clears the dirty flags.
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
import com.heytap.research.device.mvvm.viewmodel.ECGPasteSettingsViewModel;


public class DeviceActivityDeviceEcgPasteDetailBindingImpl extends DeviceActivityDeviceEcgPasteDetailBinding {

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
    // Slots 1 to 6 pair each label with its switch (lowpower, lead shedding, heart-rate warning).
    // Slots 7 to 11 hold the minimum heart-rate row, and slots 12 to 16 hold the maximum
    // heart-rate row.
    sViewsWithIds.put(R.id.tv_lowpower, 1);
    sViewsWithIds.put(R.id.ns_lowepower, 2);
    sViewsWithIds.put(R.id.tv_lead_shedding, 3);
    sViewsWithIds.put(R.id.ns_lead_shedding, 4);
    sViewsWithIds.put(R.id.tv_heart_rate_warning, 5);
    sViewsWithIds.put(R.id.ns_heart_rate_warning, 6);
    sViewsWithIds.put(R.id.cl_minimum_heart_rate, 7);
    sViewsWithIds.put(R.id.tv_minimum_heart_rate, 8);
    sViewsWithIds.put(R.id.iv_go_minhr, 9);
    sViewsWithIds.put(R.id.tv_times_per_minute_min, 10);
    sViewsWithIds.put(R.id.tv_minimum_heart_rate_value, 11);
    sViewsWithIds.put(R.id.cl_maximum_heart_rate, 12);
    sViewsWithIds.put(R.id.tv_maximum_heart_rate, 13);
    sViewsWithIds.put(R.id.iv_go_maxhr, 14);
    sViewsWithIds.put(R.id.tv_times_per_minute_max, 15);
    sViewsWithIds.put(R.id.tv_maximum_heart_rate_value, 16);
  }

  public DeviceActivityDeviceEcgPasteDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 slots: the root at 0 plus the sixteen ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private DeviceActivityDeviceEcgPasteDetailBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Casts follow the parent's parameter order, not slot order. For example, the maximum row's
    // ConstraintLayout at slot 12 comes first and the minimum row's at 7 comes second, followed by
    // the three switches at 6, 4 and 2.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[9]
        , (com.coui.appcompat.couiswitch.COUISwitch) bindings[6]
        , (com.coui.appcompat.couiswitch.COUISwitch) bindings[4]
        , (com.coui.appcompat.couiswitch.COUISwitch) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[15]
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
      // 0x2 is this class's all-dirty value; any nonzero value keeps hasPendingBindings true until
      // executeBindings resets it to 0.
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
    // Any id other than BR.viewModel returns false without touching mViewModel. An object of the
    // wrong type passed under BR.viewModel throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setEcgPasteSettingsViewModel((com.heytap.research.device.mvvm.viewmodel.ECGPasteSettingsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEcgPasteSettingsViewModel(
      @Nullable ECGPasteSettingsViewModel ecgPasteSettingsViewModel) {
    this.mViewModel = ecgPasteSettingsViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
