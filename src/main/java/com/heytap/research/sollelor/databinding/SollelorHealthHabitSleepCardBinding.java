/*
 * Holds the four views of a card with a WeeklySleepChart, a divider, and title and description
 * text views. The constructor hands the root view and observed-field count to ViewDataBinding,
 * then stores the views in parameter order: divider, chart, description, title.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.widget.WeeklySleepChart;

public abstract class SollelorHealthHabitSleepCardBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final WeeklySleepChart sleepChart;
    @NonNull
    public final AppCompatTextView tvDescription;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Every field is final, so these views stay fixed for the life of the binding.
     */
    protected SollelorHealthHabitSleepCardBinding(Object obj, View view, int i, View view2, WeeklySleepChart weeklySleepChart, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.divider = view2;
        this.sleepChart = weeklySleepChart;
        this.tvDescription = appCompatTextView;
        this.tvTitle = appCompatTextView2;
    }
}
