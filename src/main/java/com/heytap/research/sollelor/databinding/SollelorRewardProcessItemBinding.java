/*
 * Declares three views of one layout as final non-null fields, a ConstraintLayout root, a text
 * view and an image view, and stores them after ViewDataBinding's constructor runs.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SollelorRewardProcessItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView dayNameText;

  @NonNull
  public final AppCompatImageView doneImage;

  /**
   * The constructor's parameter order sets which array slot fills each field in the
   * implementation.
   */
  protected SollelorRewardProcessItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, AppCompatTextView dayNameText,
      AppCompatImageView doneImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.dayNameText = dayNameText;
    this.doneImage = doneImage;
  }
}
