/*
 * Exposes the nine views of the sleep diary screen as public final fields: app bar, week calendar,
 * close icon, daily sleep and monitor views, encouragement layout and text, refill text and scroll
 * view. A subclass finds the views and passes them once through the protected constructor, after
 * which the references never change.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_diary_fragment (the data binding compiler generates it in a normal
 * build); SleepDiaryFragmentBindingImpl binds the views.
 */
public abstract class SleepDiaryFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final com.heytap.research.common.view.WeekCalendarView calendar;
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final com.heytap.research.sleep.widget.SleepDataView dailySleepView;
    @NonNull
    public final android.widget.TextView efficientRefillText;
    @NonNull
    public final android.widget.LinearLayout encourageLayout;
    @NonNull
    public final android.widget.TextView encourageText;
    /**
     * Scroll container of the screen. Its id maps to slot 8 in the Impl.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final com.heytap.research.sleep.widget.SleepMonitorView sleepMonitorView;

    /**
     * Arguments are positional and several share a type (TextView twice), so their order must
     * match the casts in SleepDiaryFragmentBindingImpl or the fields point at the wrong views.
     */
    protected SleepDiaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBar
            , com.heytap.research.common.view.WeekCalendarView calendar
            , android.widget.ImageView closeIcon
            , com.heytap.research.sleep.widget.SleepDataView dailySleepView
            , android.widget.TextView efficientRefillText
            , android.widget.LinearLayout encourageLayout
            , android.widget.TextView encourageText
            , androidx.core.widget.NestedScrollView scrollView
            , com.heytap.research.sleep.widget.SleepMonitorView sleepMonitorView) {
        // _localFieldCount sizes the observable-field slots that ViewDataBinding keeps. The Impl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.calendar = calendar;
        this.closeIcon = closeIcon;
        this.dailySleepView = dailySleepView;
        this.efficientRefillText = efficientRefillText;
        this.encourageLayout = encourageLayout;
        this.encourageText = encourageText;
        this.scrollView = scrollView;
        this.sleepMonitorView = sleepMonitorView;
    }
}
