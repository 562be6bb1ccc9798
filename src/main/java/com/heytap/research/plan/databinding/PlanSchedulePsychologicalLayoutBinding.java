/*
 * Holds the views of the psychological schedule section: the course name and frequency texts and a
 * ScheduleSettingView, which the subclass takes from binding slots 1 to 3 in this order. Here
 * scheduleCalendar is a view field, not a layout variable.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.plan.widget.ScheduleSettingView;

/**
 * Binding for layout plan_schedule_psychological_layout: holds the views with ids that the subclass passes in.
 */
public abstract class PlanSchedulePsychologicalLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView courseName;

    @NonNull
    public final AppCompatTextView frequencyText;

    @NonNull
    public final ScheduleSettingView scheduleCalendar;

    protected PlanSchedulePsychologicalLayoutBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView courseName, AppCompatTextView frequencyText, ScheduleSettingView scheduleCalendar) {
        super(bindingComponent, root, localFieldCount);
        this.courseName = courseName;
        this.frequencyText = frequencyText;
        this.scheduleCalendar = scheduleCalendar;
    }
}
