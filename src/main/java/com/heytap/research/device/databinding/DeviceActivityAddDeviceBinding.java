/*
 * Exposes one inflated layout's RecyclerView to code; the subclass finds that view and passes it
 * to this constructor.
 */
package com.heytap.research.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeviceActivityAddDeviceBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvAllUnbindDevice;

  protected DeviceActivityAddDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAllUnbindDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAllUnbindDevice = rvAllUnbindDevice;
  }
}
