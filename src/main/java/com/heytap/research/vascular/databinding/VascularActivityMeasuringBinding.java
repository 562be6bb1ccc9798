/*
 * Abstract binding for the measuring screen that holds final references to its five views: the
 * state title and content texts, the measurement state view, and the two action texts. A subclass
 * finds these views and passes them to the constructor. The constructor stores them after the base
 * class has recorded the root and the local field count.
 */
package com.heytap.research.vascular.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.vascular.widget.MeasurementStateView;

public abstract class VascularActivityMeasuringBinding extends ViewDataBinding {
  @NonNull
  public final TextView measureStateContent;
  @NonNull
  public final TextView measureStateTitle;
  @NonNull
  public final MeasurementStateView measuringView;
  @NonNull
  public final TextView tvMeasureAgain;
  @NonNull
  public final TextView tvNotMeasure;

  /**
   * Parameters follow this class's own order, not the layout's id order; the subclass casts each
   * mapped slot into the matching position.
   */
  protected VascularActivityMeasuringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView measureStateContent, TextView measureStateTitle, MeasurementStateView measuringView,
      TextView tvMeasureAgain, TextView tvNotMeasure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.measureStateContent = measureStateContent;
    this.measureStateTitle = measureStateTitle;
    this.measuringView = measuringView;
    this.tvMeasureAgain = tvMeasureAgain;
    this.tvNotMeasure = tvNotMeasure;
  }
}
