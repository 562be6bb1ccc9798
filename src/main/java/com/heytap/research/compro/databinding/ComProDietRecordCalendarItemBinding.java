/*
 * Gives direct field access to the three views of a calendar item: a weekday text view, a
 * selection marker view and the root constraint layout. A concrete subclass looks these views up
 * in the inflated tree and hands them to the constructor.
 */
package com.heytap.research.compro.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComProDietRecordCalendarItemBinding extends ViewDataBinding {
    public final AppCompatTextView weekDayText;
    public final View calendarSelectedIcon;
    public final ConstraintLayout rootLayout;

    /**
     * The local field count goes straight to ViewDataBinding. The subclass passes 0 because no
     * observable fields are watched, so onFieldChange has no slots to report.
     */
    protected ComProDietRecordCalendarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  AppCompatTextView atvWeekDayText, View calendarSelectedIc,
                                                  ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.weekDayText = atvWeekDayText;
        this.calendarSelectedIcon = calendarSelectedIc;
        this.rootLayout = rootLayout;
    }

}
