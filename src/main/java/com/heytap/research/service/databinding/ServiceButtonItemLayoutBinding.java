/*
 * Abstract binding for a button item. It holds the layout container, icon and title views passed
 * in by the generated subclass, and it declares no bound variables.
 */
package com.heytap.research.service.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ServiceButtonItemLayoutBinding extends ViewDataBinding {

  /**
   * In the generated subclass this is the item's root view, binding slot 0.
   */
  public final ConstraintLayout buttonLayout;

  public final ImageView buttonIcon;

  public final AppCompatTextView buttonTitle;

  protected ServiceButtonItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout buttonLayout, ImageView buttonIcon,
      AppCompatTextView buttonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.buttonIcon = buttonIcon;
    this.buttonTitle = buttonTitle;
  }
}
