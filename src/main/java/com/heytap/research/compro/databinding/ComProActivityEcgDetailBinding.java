/*
 * Holds typed, final references to eleven views of the ecg detail layout. Among them are the week
 * calendar, the day chart card, two heart-rate TextViews, event stats, the abnormal card and an
 * all-records entry. A subclass passes views looked up from the inflated tree to the protected
 * constructor, which assigns each field once.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.compro.widget.EcgAbnormalCardView;
import com.heytap.research.compro.widget.EcgDayChartCardView;
import com.heytap.research.compro.widget.FourBusinessChartView;

/**
 * Binding of layout com_pro_activity_ecg_detail: the views its screen looks up.
 */
public abstract class ComProActivityEcgDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final WeekCalendarView calendarView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * analysingLayout and contentLayout are both LinearLayout; which one is shown is decided by
     * screen code, not by this class.
     */
    @NonNull
    public final LinearLayout analysingLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final EcgDayChartCardView ecgChartView;

    @NonNull
    public final TextView heartRateRangeText;

    @NonNull
    public final TextView avgHeartRateText;

    @NonNull
    public final FourBusinessChartView eventStatsView;

    @NonNull
    public final EcgAbnormalCardView abnormalView;

    @NonNull
    public final TextView allRecordsButton;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields watched.
     * Arguments are stored in the order given, so the two adjacent TextView parameters for heart
     * rate can be swapped without a compile error.
     */
    protected ComProActivityEcgDetailBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, WeekCalendarView calendarView, NestedScrollView scrollView, LinearLayout analysingLayout, LinearLayout contentLayout, EcgDayChartCardView ecgChartView, TextView heartRateRangeText, TextView avgHeartRateText, FourBusinessChartView eventStatsView, EcgAbnormalCardView abnormalView, TextView allRecordsButton) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.calendarView = calendarView;
        this.scrollView = scrollView;
        this.analysingLayout = analysingLayout;
        this.contentLayout = contentLayout;
        this.ecgChartView = ecgChartView;
        this.heartRateRangeText = heartRateRangeText;
        this.avgHeartRateText = avgHeartRateText;
        this.eventStatsView = eventStatsView;
        this.abnormalView = abnormalView;
        this.allRecordsButton = allRecordsButton;
    }
}
