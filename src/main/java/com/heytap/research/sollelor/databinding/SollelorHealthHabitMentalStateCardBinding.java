/*
 * Holds the four views of a card with a WeeklyHrvLineChart, a divider, and title and description
 * text views. ViewDataBinding receives the root view and observed-field count first, then the
 * fields are set from the views the Impl subclass looks up.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.widget.WeeklyHrvLineChart;

public abstract class SollelorHealthHabitMentalStateCardBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final WeeklyHrvLineChart hrvLineChart;
    @NonNull
    public final AppCompatTextView tvDescription;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Parameter order is divider, chart, description, title, so the Impl passes slots 1, 4, 3, 2.
     */
    protected SollelorHealthHabitMentalStateCardBinding(Object obj, View view, int i, View view2, WeeklyHrvLineChart weeklyHrvLineChart, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.divider = view2;
        this.hrvLineChart = weeklyHrvLineChart;
        this.tvDescription = appCompatTextView;
        this.tvTitle = appCompatTextView2;
    }
}
