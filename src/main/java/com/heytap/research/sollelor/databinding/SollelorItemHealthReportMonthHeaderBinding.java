/*
 * Declares the month variable for a health report month header binding.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SollelorItemHealthReportMonthHeaderBinding extends ViewDataBinding {

    protected String month;


    protected SollelorItemHealthReportMonthHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


    /**
     * The subclass stores the value and schedules a rebind.
     */
    public abstract void setMonth(String month);

}
