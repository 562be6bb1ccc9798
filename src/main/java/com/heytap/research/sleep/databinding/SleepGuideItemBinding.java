/*
 * Abstract holder that exposes a guide item layout's root ConstraintLayout, image view and two
 * text views as public final fields, assigned once in the constructor from views a subclass has
 * located.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SleepGuideItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
  @NonNull
  public final android.widget.ImageView imageView;
  @NonNull
  public final android.widget.TextView contentText;
  @NonNull
  public final android.widget.TextView titleText;
  protected SleepGuideItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , android.widget.ImageView imageView
        , android.widget.TextView contentText
        , android.widget.TextView titleText
        ) {
    // The superclass receives the binding component, root view and count of observable fields
    // before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
            this.containerLayout = containerLayout;
            this.imageView = imageView;
            this.contentText = contentText;
            this.titleText = titleText;
  }

}
