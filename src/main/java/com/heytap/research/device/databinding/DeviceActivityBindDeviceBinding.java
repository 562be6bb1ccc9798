/*
 * Declares a layout's views as public final fields, plus a protected slot for a
 * BindDeviceViewModel. The subclass locates each view in the inflated layout and passes the views
 * in constructor order. Adding a view therefore means a new field, a new constructor parameter and
 * a matching argument in the subclass.
 */
package com.heytap.research.device.databinding;

import binding.BR;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.device.mvvm.viewmodel.BindDeviceViewModel;

public abstract class DeviceActivityBindDeviceBinding extends ViewDataBinding {

  @NonNull
  public final COUIButton btRetry;

  @NonNull
  public final LinearLayout llDeviceJoinProject;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final AppCompatTextView tvJoinProjectDeviceTitle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recviewJoined;

  @NonNull
  public final ConstraintLayout rlNoData;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvJoinProject;

  /**
   * Set through the subclass's setVariable; this class only holds the reference, and nothing here
   * reads it.
   */
  protected BindDeviceViewModel mViewModel;

  /**
   * Parameter order must match the casts in the subclass call. Swapping two same-typed views, such
   * as the two LinearLayouts or two TextViews, would still compile but would wire the wrong view
   * to each field.
   */
  protected DeviceActivityBindDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, COUIButton btRetry, LinearLayout llDeviceJoinProject,
      ImageView ivImg, AppCompatTextView tvJoinProjectDeviceTitle, LinearLayout llContent,
      RecyclerView recviewJoined, ConstraintLayout rlNoData, Guideline topGuideLine,
      TextView tvContent, TextView tvJoinProject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRetry = btRetry;
    this.llDeviceJoinProject = llDeviceJoinProject;
    this.ivImg = ivImg;
    this.tvJoinProjectDeviceTitle = tvJoinProjectDeviceTitle;
    this.llContent = llContent;
    this.recviewJoined = recviewJoined;
    this.rlNoData = rlNoData;
    this.topGuideLine = topGuideLine;
    this.tvContent = tvContent;
    this.tvJoinProject = tvJoinProject;
  }
}
