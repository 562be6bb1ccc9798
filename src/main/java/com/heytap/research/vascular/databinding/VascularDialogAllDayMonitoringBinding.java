/*
 * Abstract binding for the all-day monitoring dialog layout. It exposes the message and tip text
 * views and provides static inflate helpers. The three-argument inflate fills in the default
 * binding component and delegates to the four-argument form. That form inflates the dialog layout
 * through the base class and casts the result to this type.
 */
package com.heytap.research.vascular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.vascular.R;

public abstract class VascularDialogAllDayMonitoringBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvMessage;
  @NonNull
  public final AppCompatTextView tvTip;

  protected VascularDialogAllDayMonitoringBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvMessage, AppCompatTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.tvTip = tvTip;
  }

  @NonNull
  public static VascularDialogAllDayMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set through
    // DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VascularDialogAllDayMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null the view is not attached, whatever attachToRoot says. The cast relies on
    // the layout's binding being a subclass of this type.
    return (VascularDialogAllDayMonitoringBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.vascular_dialog_all_day_monitoring, root, attachToRoot, component);
  }
}
