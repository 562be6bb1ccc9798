/*
 * Abstract binding for the cognition-introduce layout that exposes only its root scroll view; the
 * generated subclass builds it, and the about-project binding embeds it as an included layout.
 */
package com.heytap.research.compro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ComProCognitionIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  protected ComProCognitionIntroduceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView scrollView, AppCompatTextView tvCognitionIntroduce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
  }
}
