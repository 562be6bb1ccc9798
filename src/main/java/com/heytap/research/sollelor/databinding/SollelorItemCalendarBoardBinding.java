/*
 * Declares the date text view of a calendar board item for generated bindings.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SollelorItemCalendarBoardBinding extends ViewDataBinding {

    public final TextView tvDate;


    /**
     * Stores the text view passed up by the subclass.
     */
    protected SollelorItemCalendarBoardBinding(Object bindingComponent, View root, int localFieldCount, TextView tvDate) {
        super(bindingComponent, root, localFieldCount);
        this.tvDate = tvDate;
    }

}
