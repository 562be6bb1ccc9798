/*
 * Holds typed references to the heart rate screen: an app bar, a week calendar, a scroll
 * container, and a radio group with one mapped radio button. It also holds a waterfall chart, four
 * text views for the range, the average and the two warning counts, and a detail button. Every
 * field is final, @NonNull and assigned exactly once by the constructor; the Impl subclass
 * supplies the views in the order of its id table, slots 1 to 11.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.common.view.chart.WaterfallChart;

/**
 * Binding of layout com_pro_activity_heart_rate: the views its screen looks up.
 */
public abstract class ComProActivityHeartRateBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final WeekCalendarView calendar;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final RadioGroup rangeGroup;

    @NonNull
    public final RadioButton dailyRadioButton;

    /**
     * Filled from the view with id heart_rate_chart; the cast in the Impl fails with
     * ClassCastException at construction if that view has another type.
     */
    @NonNull
    public final WaterfallChart heartRateChart;

    @NonNull
    public final TextView heartRateRange;

    @NonNull
    public final TextView heartRateAverage;

    @NonNull
    public final TextView maxWarningCount;

    @NonNull
    public final TextView minWarningCount;

    @NonNull
    public final COUIButton lookDetailButton;

    /**
     * localFieldCount is the number of observable fields the base class watches; the Impl passes
     * 0, so no change listeners are registered.
     */
    protected ComProActivityHeartRateBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, WeekCalendarView calendar, NestedScrollView contentScroll, RadioGroup rangeGroup, RadioButton dailyRadioButton, WaterfallChart heartRateChart, TextView heartRateRange, TextView heartRateAverage, TextView maxWarningCount, TextView minWarningCount, COUIButton lookDetailButton) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.calendar = calendar;
        this.contentScroll = contentScroll;
        this.rangeGroup = rangeGroup;
        this.dailyRadioButton = dailyRadioButton;
        this.heartRateChart = heartRateChart;
        this.heartRateRange = heartRateRange;
        this.heartRateAverage = heartRateAverage;
        this.maxWarningCount = maxWarningCount;
        this.minWarningCount = minWarningCount;
        this.lookDetailButton = lookDetailButton;
    }
}
