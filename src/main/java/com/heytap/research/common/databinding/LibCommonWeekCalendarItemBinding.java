package com.heytap.research.common.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout lib_common_week_calendar_item: holds the views with ids that the subclass passes in.
 */
public abstract class LibCommonWeekCalendarItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView weekList;

    protected LibCommonWeekCalendarItemBinding(Object obj, View view, int i, RecyclerView weekList) {
        super(obj, view, i);
        this.weekList = weekList;
    }
}
