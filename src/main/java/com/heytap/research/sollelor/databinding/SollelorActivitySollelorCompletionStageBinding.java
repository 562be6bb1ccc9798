/*
 * Abstract binding for a completion-stage screen that keeps six views as public final fields set
 * once by the constructor. They are a back icon and title, a scroll view, two custom views and a
 * disclaimer text.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.widget.HomeCompleteView;
import com.heytap.research.sollelor.widget.RealDoctorView;

public abstract class SollelorActivitySollelorCompletionStageBinding extends ViewDataBinding {

  public final AppCompatImageView backIconView;

  public final AppCompatTextView backTitleView;

  public final HomeCompleteView homeCompleteView;

  public final RealDoctorView realDoctorView;

  public final NestedScrollView scrollView;

  public final TextView disclaimerView;

  /**
   * RealDoctorView comes first, ahead of the back icon, back title, HomeCompleteView, scroll view
   * and disclaimer; subclasses must match this order.
   */
  protected SollelorActivitySollelorCompletionStageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RealDoctorView realDoctorView,
      AppCompatImageView backIconView, AppCompatTextView backTitleView,
      HomeCompleteView homeCompleteView, NestedScrollView scrollView, TextView disclaimerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.realDoctorView = realDoctorView;
    this.backIconView = backIconView;
    this.backTitleView = backTitleView;
    this.homeCompleteView = homeCompleteView;
    this.scrollView = scrollView;
    this.disclaimerView = disclaimerView;
  }
}
