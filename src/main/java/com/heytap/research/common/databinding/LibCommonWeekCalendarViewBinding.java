package com.heytap.research.common.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout lib_common_week_calendar_view; the layout has no views with ids.
 */
public abstract class LibCommonWeekCalendarViewBinding extends ViewDataBinding {
    protected LibCommonWeekCalendarViewBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
