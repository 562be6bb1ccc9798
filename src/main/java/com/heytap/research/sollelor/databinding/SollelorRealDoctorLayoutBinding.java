/*
 * Declares the three views a layout binding exposes, a button, an image and a text view, as final
 * non-null fields filled once by the constructor.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

public abstract class SollelorRealDoctorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final COUIButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Passes the binding component, the root view and the count of observed fields to
   * ViewDataBinding before storing the views.
   */
  protected SollelorRealDoctorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      COUIButton button, ImageView imageView, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
  }
}
