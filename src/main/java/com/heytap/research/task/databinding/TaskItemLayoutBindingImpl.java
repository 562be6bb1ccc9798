/*
 * Creates the task item binding. mapBindings collects the root and five id'd views into a 6-slot
 * array, and the private constructor casts them into the parent's fields. It then tags the root
 * with this binding and marks the binding dirty. The layout binds no variables, so dirtyFlags is
 * the only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it.
 */
package com.heytap.research.task.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.task.R;

public class TaskItemLayoutBindingImpl extends TaskItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        includedLayouts = null;
        viewIdMap.put(R.id.home_day_task_icon, 1);
        viewIdMap.put(R.id.home_today_task_title_tv, 2);
        viewIdMap.put(R.id.home_today_task_process_tv, 3);
        viewIdMap.put(R.id.home_task_deadline, 4);
        viewIdMap.put(R.id.home_today_task_todo, 5);
    }

    @NonNull
    private final LinearLayout rootView;
    /**
     * The initial -1 sets every bit, until the constructor's invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1;

    /**
     * The count 6 is the root slot plus the five mapped ids.
     */
    public TaskItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, then the views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private TaskItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (COUIButton) bindings[5]);
        // Slot 0 is the inflated root, so the layout's top element must be a LinearLayout for this
        // cast to succeed.
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        // Runs after the layout tag is cleared, so the root carries only this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as executeBindings, so setting and clearing the flag never overlap.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero value means a rebind was requested and has not yet run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any variable id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true; // the layout declares no variables
    }

    /**
     * Nothing is observed (the field count is 0), so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reads and clears the flags atomically. No bound expressions exist, so no view is
            // updated.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
