/*
 * Holds the five views of the task history layout as public final fields. The constructor fills
 * them once from the subclass's slot array, typed so that callers need no casts.
 */
package com.heytap.research.task.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.task.widget.TaskProgressView;

/**
 * Binding for layout task_history_layout: holds the views with ids that the subclass passes in.
 */
public abstract class TaskHistoryLayoutBinding extends ViewDataBinding {
    /**
     * The view with this id in the layout must be a WeekCalendarView, or the subclass's cast
     * throws when the binding is built.
     */
    @NonNull
    public final WeekCalendarView weekCalendar;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final TaskProgressView taskCompletion;

    @NonNull
    public final FrameLayout layoutTaskList;

    @NonNull
    public final RecyclerView rvTask;

    /**
     * Arguments follow slots 1 to 5 of the subclass's id map, in order. localFieldCount is passed
     * through to ViewDataBinding unchanged.
     */
    protected TaskHistoryLayoutBinding(Object bindingComponent, View root, int localFieldCount, WeekCalendarView weekCalendar, LinearLayout layoutContent, TaskProgressView taskCompletion, FrameLayout layoutTaskList, RecyclerView rvTask) {
        super(bindingComponent, root, localFieldCount);
        this.weekCalendar = weekCalendar;
        this.layoutContent = layoutContent;
        this.taskCompletion = taskCompletion;
        this.layoutTaskList = layoutTaskList;
        this.rvTask = rvTask;
    }
}
