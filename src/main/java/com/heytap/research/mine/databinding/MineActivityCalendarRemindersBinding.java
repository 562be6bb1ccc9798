package com.heytap.research.mine.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_activity_calendar_reminders: the views with ids that the screen reads, no variables.
 */
public abstract class MineActivityCalendarRemindersBinding extends ViewDataBinding {
    protected MineActivityCalendarRemindersBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
