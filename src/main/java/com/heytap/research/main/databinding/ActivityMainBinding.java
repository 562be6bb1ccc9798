/*
 * Gives typed access to the main screen's bottom navigation view, root LinearLayout and ViewPager2
 * content area, each set once by the constructor.
 */
package com.heytap.research.main.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final PageNavigationView bottomView;

  public final LinearLayout rootLayout;

  public final ViewPager2 contentView;

  /**
   * The first three arguments go straight to ViewDataBinding, and the three views become the
   * public final fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageNavigationView bottomView, LinearLayout rootLayout, ViewPager2 contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.rootLayout = rootLayout;
    this.contentView = contentView;
  }
}
