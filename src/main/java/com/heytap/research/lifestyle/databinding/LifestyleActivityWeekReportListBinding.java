/*
 * Holds the three views of the week report list layout as public final fields for the screen to
 * drive directly: a date switch bar, a frame layout and a recycler list. The subclass passes them
 * in field order.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.common.view.DateSwitchBar;

/** Binding for layout lifestyle_activity_week_report_list: the views it looks up, passed in by LifestyleActivityWeekReportListBindingImpl. */
public abstract class LifestyleActivityWeekReportListBinding extends ViewDataBinding {
    @NonNull
    public final DateSwitchBar monthSwitchBar;

    @NonNull
    public final FrameLayout emptyLayout;

    @NonNull
    public final RecyclerView weekReportList;

    /**
     * Parameters follow slots 1 to 3 of the subclass lookup array.
     */
    protected LifestyleActivityWeekReportListBinding(Object bindingComponent, View root, int localFieldCount, DateSwitchBar monthSwitchBar, FrameLayout emptyLayout, RecyclerView weekReportList) {
        super(bindingComponent, root, localFieldCount);
        this.monthSwitchBar = monthSwitchBar;
        this.emptyLayout = emptyLayout;
        this.weekReportList = weekReportList;
    }
}
