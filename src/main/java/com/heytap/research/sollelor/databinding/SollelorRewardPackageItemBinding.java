/*
 * Declares the views of one layout as final non-null fields: a ConstraintLayout root, two image
 * views and three text views. The constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding and then stores the six views.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SollelorRewardPackageItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView packageIconImage;

  @NonNull
  public final AppCompatTextView dayNameText;

  @NonNull
  public final AppCompatImageView doneImage;

  @NonNull
  public final AppCompatTextView packageContentText;

  @NonNull
  public final AppCompatTextView packageIconText;

  /**
   * Each view argument must be non-null, as the field annotations declare, and the parameter order
   * sets which slot each field gets in the implementation.
   */
  protected SollelorRewardPackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView packageIconImage,
      AppCompatTextView dayNameText, AppCompatImageView doneImage,
      AppCompatTextView packageContentText, AppCompatTextView packageIconText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.packageIconImage = packageIconImage;
    this.dayNameText = dayNameText;
    this.doneImage = doneImage;
    this.packageContentText = packageContentText;
    this.packageIconText = packageIconText;
  }
}
