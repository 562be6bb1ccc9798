/*
 * Holds the today-task screen's tab strip and page pager as public final fields. The subclass
 * finds both by id and passes them to the constructor in that order, and the base class keeps the
 * binding component, the root and the observed field count.
 */
package com.heytap.research.task.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.heytap.research.common.view.RoundTabLayout;

/**
 * Binding for layout task_activity_today_task: holds the views with ids that the subclass passes in.
 */
public abstract class TaskActivityTodayTaskBinding extends ViewDataBinding {
    @NonNull
    public final RoundTabLayout taskTab;

    @NonNull
    public final ViewPager2 taskVp;

    protected TaskActivityTodayTaskBinding(Object bindingComponent, View root, int localFieldCount, RoundTabLayout taskTab, ViewPager2 taskVp) {
        super(bindingComponent, root, localFieldCount);
        this.taskTab = taskTab;
        this.taskVp = taskVp;
    }
}
