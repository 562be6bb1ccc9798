/*
 * Abstract binding for collect_home_bp_measurement that exposes five views as public final fields:
 * the CollectBpCardView, the tips ConstraintLayout with its bell ImageView and CollapseTextView,
 * and the ViewPager2. The constructor forwards the component, root and field count to
 * ViewDataBinding and stores the views its subclass gives.
 */
package com.heytap.research.collect.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.collect.widget.CollectBpCardView;
import com.heytap.research.common.view.CollapseTextView;

public abstract class CollectHomeBpMeasurementBinding extends ViewDataBinding {
  public final CollectBpCardView bpCard;

  public final ConstraintLayout measureTipsLayout;

  public final ImageView bellIcon;

  public final ViewPager2 projectTaskPager;

  public final CollapseTextView measureTips;

  protected CollectHomeBpMeasurementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CollectBpCardView bpCard, ConstraintLayout measureTipsLayout,
      ImageView bellIcon, ViewPager2 projectTaskPager, CollapseTextView measureTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bpCard = bpCard;
    this.measureTipsLayout = measureTipsLayout;
    this.bellIcon = bellIcon;
    this.projectTaskPager = projectTaskPager;
    this.measureTips = measureTips;
  }
}
