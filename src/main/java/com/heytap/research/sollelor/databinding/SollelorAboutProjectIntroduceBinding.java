/*
 * Abstract binding that exposes five views of one layout as public final fields, fixed once by the
 * constructor. A subclass locates the views and hands them over.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SollelorAboutProjectIntroduceBinding extends ViewDataBinding {

  public final AppCompatTextView contentView;

  public final View dividerView;

  public final ImageView iconView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView titleView;

  /**
   * Parameter order differs from field order: pass title, subtitle, icon, content, then divider.
   */
  protected SollelorAboutProjectIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, AppCompatTextView subtitleView, ImageView iconView,
      AppCompatTextView contentView, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.contentView = contentView;
    this.dividerView = dividerView;
  }
}
