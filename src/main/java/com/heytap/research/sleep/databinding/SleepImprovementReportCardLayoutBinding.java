/*
 * Abstract holder that exposes a report card layout's title and value text views, an icon, an
 * image and a divider as public final fields, each assigned once in the constructor from views a
 * subclass supplies.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SleepImprovementReportCardLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;
  @NonNull
  public final android.widget.ImageView imageView;
  @NonNull
  public final android.view.View dividerView;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView valueText;
  protected SleepImprovementReportCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatImageView iconView
        , android.widget.ImageView imageView
        , android.view.View dividerView
        , androidx.appcompat.widget.AppCompatTextView valueText
        ) {
    // The superclass gets the binding component, root and observable field count before the five
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
            this.titleText = titleText;
            this.iconView = iconView;
            this.imageView = imageView;
            this.dividerView = dividerView;
            this.valueText = valueText;
  }

}
