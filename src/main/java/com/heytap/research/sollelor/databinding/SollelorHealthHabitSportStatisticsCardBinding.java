/*
 * Abstract holder for the four views of the weekly sport statistics card, so callers reach them as
 * typed fields without looking them up again.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.widget.WeeklySportProgressView;

public abstract class SollelorHealthHabitSportStatisticsCardBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final WeeklySportProgressView sportProgressView;
    @NonNull
    public final AppCompatTextView tvDescription;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Stores each view once, in the order divider, progress view, description, title. Swapping the
     * two text-view arguments would still compile but would wire the title and description the
     * wrong way round.
     */
    protected SollelorHealthHabitSportStatisticsCardBinding(Object _bindingComponent, View _root, int _localFieldCount, View view, WeeklySportProgressView weeklySportProgressView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = view;
        this.sportProgressView = weeklySportProgressView;
        this.tvDescription = appCompatTextView;
        this.tvTitle = appCompatTextView2;
    }
}
