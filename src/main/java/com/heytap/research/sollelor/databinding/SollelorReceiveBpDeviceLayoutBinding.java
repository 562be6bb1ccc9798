/*
 * Declares the six views a layout binding exposes as final non-null fields: four text views, a
 * plain View and an image view. The constructor hands the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SollelorReceiveBpDeviceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View view;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * The order of these parameters fixes which array slot each field receives in the implementing
   * class.
   */
  protected SollelorReceiveBpDeviceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstTextView, TextView secondTextView, View view, AppCompatImageView imageView,
      TextView thirdTextView, TextView fourthTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.view = view;
    this.imageView = imageView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }
}
