/*
 * Declares the calendar item binding: a CheckBox field filled by the subclass and a nullable
 * scheduleCalendar variable that the layout reads. Only the subclass writes the variable, through
 * setScheduleCalendar, which also schedules the rebind; the getter returns the last value set, or
 * null before any call.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.plan.entity.ScheduleCalendarBean;

/**
 * Binding for layout plan_schedule_calenadar_item: holds the views with ids that the subclass passes in and the layout variables.
 */
public abstract class PlanScheduleCalenadarItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @Nullable
    protected ScheduleCalendarBean scheduleCalendar;

    protected PlanScheduleCalenadarItemBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }

    public abstract void setScheduleCalendar(@Nullable ScheduleCalendarBean scheduleCalendar);

    @Nullable
    public ScheduleCalendarBean getScheduleCalendar() {
        return scheduleCalendar;
    }
}
