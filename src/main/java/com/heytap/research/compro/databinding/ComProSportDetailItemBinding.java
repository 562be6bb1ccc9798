/*
 * Declares the view fields of the sport detail item: a doctor-advice block with an image, a
 * CollapseTextView and an empty-state text, a heart-rate range block with title, value, unit and
 * empty-state text, and the binding of an included chart layout. The subclass finds each view in
 * the inflated layout and passes it in. The constructor only stores them as public final fields.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.imageview.COUIRoundImageView;
import com.heytap.research.common.view.CollapseTextView;

public abstract class ComProSportDetailItemBinding extends ViewDataBinding {

    @NonNull
    public final CollapseTextView doctorAdvice;
    @NonNull
    public final ConstraintLayout doctorAdviceLayout;
    @NonNull
    public final TextView doctorAdviceEmpty;
    @NonNull
    public final COUIRoundImageView doctorImage;
    @NonNull
    public final TextView heartRateRangeEmpty;
    @NonNull
    public final TextView heartRateRangeTitle;
    @NonNull
    public final TextView heartRateRangeUnit;
    @NonNull
    public final TextView heartRateRangeValue;
    /**
     * This is a nested binding, not a view. The chart's own views are reached through its fields,
     * and the subclass schedules its rebinds.
     */
    @NonNull
    public final ComProSportRecordChartLayoutBinding recordChartLayout;

    /**
     * _localFieldCount sets how many observable slots ViewDataBinding reserves; the subclass
     * passes 1.
     */
    protected ComProSportDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CollapseTextView doctorAdvice, ConstraintLayout doctorAdviceLayout, TextView doctorAdviceEmpty, COUIRoundImageView doctorImage, TextView heartRateRangeEmpty, TextView heartRateRangeTitle, TextView heartRateRangeUnit, TextView heartRateRangeValue, ComProSportRecordChartLayoutBinding recordChartLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doctorAdvice = doctorAdvice;
        this.doctorAdviceLayout = doctorAdviceLayout;
        this.doctorAdviceEmpty = doctorAdviceEmpty;
        this.doctorImage = doctorImage;
        this.heartRateRangeEmpty = heartRateRangeEmpty;
        this.heartRateRangeTitle = heartRateRangeTitle;
        this.heartRateRangeUnit = heartRateRangeUnit;
        this.heartRateRangeValue = heartRateRangeValue;
        this.recordChartLayout = recordChartLayout;
    }

}
