/*
 * Declares the views of a calendar day cell that callers reach directly: an event icon and two
 * text views for the weekday and its date. The generated subclass finds each one in the inflated
 * layout, and they are marked non-null.
 */
package com.heytap.research.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LibCommonCalendarDayItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icDayEvent;
    @NonNull
    public final AppCompatTextView weekView;
    @NonNull
    public final AppCompatTextView weekDateView;

    protected LibCommonCalendarDayItemBinding(Object obj, View view, int i, ImageView icDayEvent,
                                              AppCompatTextView weekView, AppCompatTextView weekDateView) {
        super(obj, view, i);
        this.icDayEvent = icDayEvent;
        this.weekView = weekView;
        this.weekDateView = weekDateView;
    }
}
