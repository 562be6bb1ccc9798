/*
 * Holds typed, final references to thirteen views of the bp detail layout so screen code reaches
 * them without findViewById. A subclass looks the views up from the inflated tree and passes them
 * to the protected constructor, which sets each field once.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.common.view.DateSwitchBar;
import com.heytap.research.common.view.RoundTabLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.compro.widget.BpDayChartCardView;
import com.heytap.research.compro.widget.FourBusinessChartView;

/**
 * Binding of layout com_pro_activity_bp_detail: the views its screen looks up.
 */
public abstract class ComProActivityBpDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout dayCalendarLayout;

    @NonNull
    public final WeekCalendarView weekCalendarView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RoundTabLayout periodTabLayout;

    @NonNull
    public final DateSwitchBar dateSwitchBar;

    @NonNull
    public final BpDayChartCardView bpChartView;

    /**
     * systolicRangeText and diastolicRangeText share the type TextView, so a swapped constructor
     * argument still compiles and only shows up as wrong text at run time.
     */
    @NonNull
    public final TextView systolicRangeText;

    @NonNull
    public final TextView diastolicRangeText;

    @NonNull
    public final FourBusinessChartView abnormalCountView;

    @NonNull
    public final TextView detailEntry;

    /**
     * The same holds for inputButton and measureButton, which are both COUIButton.
     */
    @NonNull
    public final COUIButton inputButton;

    @NonNull
    public final COUIButton measureButton;

    protected ComProActivityBpDetailBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, FrameLayout dayCalendarLayout, WeekCalendarView weekCalendarView, NestedScrollView scrollView, RoundTabLayout periodTabLayout, DateSwitchBar dateSwitchBar, BpDayChartCardView bpChartView, TextView systolicRangeText, TextView diastolicRangeText, FourBusinessChartView abnormalCountView, TextView detailEntry, COUIButton inputButton, COUIButton measureButton) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.dayCalendarLayout = dayCalendarLayout;
        this.weekCalendarView = weekCalendarView;
        this.scrollView = scrollView;
        this.periodTabLayout = periodTabLayout;
        this.dateSwitchBar = dateSwitchBar;
        this.bpChartView = bpChartView;
        this.systolicRangeText = systolicRangeText;
        this.diastolicRangeText = diastolicRangeText;
        this.abnormalCountView = abnormalCountView;
        this.detailEntry = detailEntry;
        this.inputButton = inputButton;
        this.measureButton = measureButton;
    }
}
