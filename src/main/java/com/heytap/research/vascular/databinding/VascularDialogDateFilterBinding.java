/*
 * Abstract binding for the date filter dialog. It exposes the start and end string pickers and
 * provides static inflate helpers. The short inflate passes the default binding component to the
 * full form. The full form inflates the date filter layout through the base class and casts the
 * result, which works only if that layout's binding extends this class.
 */
package com.heytap.research.vascular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.NearStringPicker;
import com.heytap.research.vascular.R;

public abstract class VascularDialogDateFilterBinding extends ViewDataBinding {
  @NonNull
  public final NearStringPicker startPicker;
  @NonNull
  public final NearStringPicker endPicker;

  protected VascularDialogDateFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NearStringPicker startPicker, NearStringPicker endPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startPicker = startPicker;
    this.endPicker = endPicker;
  }

  @NonNull
  public static VascularDialogDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through DataBindingUtil, and the base
    // inflate accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VascularDialogDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the pickers are inflated unattached, and callers have to place the view
    // themselves, e.g. as dialog content.
    return (VascularDialogDateFilterBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.vascular_dialog_date_filter, root, attachToRoot, component);
  }
}
