/*
 * Exposes a layout's list and three text views, and offers static inflate methods that create the
 * binding from R.layout.device_activity_device_detail. The subclass fills the fields from the
 * inflated views.
 */
package com.heytap.research.device.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.device.R;

public abstract class DeviceActivityDeviceDetailBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView deviceWearDetailList;

  @NonNull
  public final AppCompatTextView tvBindingDevice;

  @NonNull
  public final AppCompatTextView tvNoDevice;

  @NonNull
  public final AppCompatTextView tvTips;

  protected DeviceActivityDeviceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView deviceWearDetailList, AppCompatTextView tvBindingDevice,
      AppCompatTextView tvNoDevice, AppCompatTextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceWearDetailList = deviceWearDetailList;
    this.tvBindingDevice = tvBindingDevice;
    this.tvNoDevice = tvNoDevice;
    this.tvTips = tvTips;
  }

  @NonNull
  public static DeviceActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set on DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToParent false, so the caller must add the returned
    // binding's root to a view hierarchy itself.
    return (DeviceActivityDeviceDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_device_detail, null, false, component);
  }
}
