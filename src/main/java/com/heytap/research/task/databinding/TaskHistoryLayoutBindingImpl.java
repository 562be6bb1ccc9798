/*
 * Creates the task history binding. mapBindings scans the inflated tree into a 6-slot array, and
 * the private constructor casts slots 1 to 5 into the parent's fields and slot 0 to the root
 * LinearLayout. It then tags the root and marks the binding dirty. With no variables and no
 * observed fields, the dirty flag is the only state: invalidateAll sets it and executeBindings
 * clears it.
 */
package com.heytap.research.task.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.task.R;
import com.heytap.research.task.widget.TaskProgressView;

public class TaskHistoryLayoutBindingImpl extends TaskHistoryLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        includedLayouts = null;
        // Slot numbers must equal the indices read in the private constructor. For example,
        // task_list_calendar in slot 1 becomes weekCalendar, and home_today_task_list in slot 5
        // becomes rvTask.
        viewIdMap.put(R.id.task_list_calendar, 1);
        viewIdMap.put(R.id.task_view_container, 2);
        viewIdMap.put(R.id.task_list_progress, 3);
        viewIdMap.put(R.id.today_task_container, 4);
        viewIdMap.put(R.id.home_today_task_list, 5);
    }

    @NonNull
    private final LinearLayout rootView;
    /**
     * The initial -1 sets every bit, until the constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1;

    /**
     * The count 6 is the root slot plus five mapped ids.
     */
    public TaskHistoryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, then the views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private TaskHistoryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (WeekCalendarView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TaskProgressView) bindings[3]
                , (FrameLayout) bindings[4]
                , (RecyclerView) bindings[5]);
        // Because of this cast, the layout's root element must be a LinearLayout.
        rootView = (LinearLayout) bindings[0];
        // Clearing the layout's own tag before setRootTag leaves the root tagged only with this
        // binding.
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock that executeBindings uses to clear the flag, so the two never
            // interleave.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero value means invalidateAll ran after the last executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true; // the layout declares no variables
    }

    /**
     * No fields are observed (the count passed up is 0), so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reads and clears the flags under the lock. Nothing is bound, so clearing the flag is
            // all a rebind does.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
