/*
 * Keeps six views of the training record screen as final fields, set once by the constructor: a
 * WeekCalendarView, two day-count text views, a HealthDimensionsView, and an empty-state
 * LinearLayout with its text.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.lifestyle.widget.HealthDimensionsView;

/** Binding for layout lifestyle_training_record_activity: the views it looks up, passed in by LifestyleTrainingRecordActivityBindingImpl. */
public abstract class LifestyleTrainingRecordActivityBinding extends ViewDataBinding {
    @NonNull
    public final WeekCalendarView calendarView;

    @NonNull
    public final AppCompatTextView joinedDaysText;

    @NonNull
    public final AppCompatTextView improveDaysText;

    @NonNull
    public final HealthDimensionsView healthDimensionsView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * Three parameters are AppCompatTextView, so their order alone decides which of
     * joinedDaysText, improveDaysText and emptyText each view fills; localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    protected LifestyleTrainingRecordActivityBinding(Object bindingComponent, View root, int localFieldCount, WeekCalendarView calendarView, AppCompatTextView joinedDaysText, AppCompatTextView improveDaysText, HealthDimensionsView healthDimensionsView, LinearLayout emptyLayout, AppCompatTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.calendarView = calendarView;
        this.joinedDaysText = joinedDaysText;
        this.improveDaysText = improveDaysText;
        this.healthDimensionsView = healthDimensionsView;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
    }
}
