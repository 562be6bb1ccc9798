/*
 * Holds the four views of an activity card for callers: a WeeklyActivityChart, a divider View, and
 * title and description text views. The constructor forwards the root view and observed-field
 * count to ViewDataBinding, then stores the views passed in by the Impl subclass.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.widget.WeeklyActivityChart;

public abstract class SollelorHealthHabitDailyActivityCardBinding extends ViewDataBinding {
    @NonNull
    public final WeeklyActivityChart activityChart;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView tvDescription;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Parameter order is chart, divider, description, title; the Impl passes slots 4, 1, 3, 2 to
     * match.
     */
    protected SollelorHealthHabitDailyActivityCardBinding(Object obj, View view, int i, WeeklyActivityChart weeklyActivityChart, View view2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.activityChart = weeklyActivityChart;
        this.divider = view2;
        this.tvDescription = appCompatTextView;
        this.tvTitle = appCompatTextView2;
    }
}
