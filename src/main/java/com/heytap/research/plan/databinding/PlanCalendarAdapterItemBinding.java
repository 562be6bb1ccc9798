/*
 * Exposes the single view of a calendar list item, a DatePlanTextView, as a public final field
 * that the implementing binding fills from its mapped views.
 */
package com.heytap.research.plan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.heytap.research.plan.widget.DatePlanTextView;

public abstract class PlanCalendarAdapterItemBinding extends ViewDataBinding {

    public final DatePlanTextView calendarItemView;

    protected PlanCalendarAdapterItemBinding(Object bindingComponent, View root, int localFieldCount,
                                             DatePlanTextView calendarItemView) {
        super(bindingComponent, root, localFieldCount);
        this.calendarItemView = calendarItemView;
    }
}
