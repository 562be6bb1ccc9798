/*
 * Abstract binding for one week calendar cell. It holds the root layout, weekday text and
 * selection icon as final fields, which the subclass constructor fills with the views it found.
 * Callers then reach the views through these fields without any lookup by id.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** Binding for layout lifestyle_week_calendar_item: the views it looks up, passed in by LifestyleWeekCalendarItemBindingImpl. */
public abstract class LifestyleWeekCalendarItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView weekDayText;

    @NonNull
    public final ImageView calendarSelectedIc;

    protected LifestyleWeekCalendarItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, AppCompatTextView weekDayText, ImageView calendarSelectedIc) {
        // The local field count goes straight to ViewDataBinding; the implementation passes 0.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.weekDayText = weekDayText;
        this.calendarSelectedIc = calendarSelectedIc;
    }
}
