/*
 * Binds the weekly report screen. viewIdMap gives each of eleven layout ids a slot, mapBindings
 * fills a twelve-slot array in one walk of the layout, and the private constructor casts slots 1
 * to 11 into the base class fields and keeps slot 0 as the LinearLayout root. Its only state is a
 * dirty flag that invalidateAll sets, hasPendingBindings reports and executeBindings clears under
 * the object's lock. The layout has no variables, so a pass changes no view.
 */
package com.heytap.research.task.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.task.R;
import com.heytap.research.task.widget.WeekTaskProgressView;

public class TaskActivityWeekReportBindingImpl extends TaskActivityWeekReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        includedLayouts = null;
        // Slot numbers follow the order of the base class constructor's view parameters, from the
        // date text at 1 to the detail list at 11.
        viewIdMap.put(R.id.week_task_activity_report_date, 1);
        viewIdMap.put(R.id.week_task_activity_report_complete_cl, 2);
        viewIdMap.put(R.id.week_task_activity_report_complete_title, 3);
        viewIdMap.put(R.id.week_task_activity_report_progress_view, 4);
        viewIdMap.put(R.id.week_task_activity_report_summary_cl, 5);
        viewIdMap.put(R.id.week_task_activity_report_summary_title, 6);
        viewIdMap.put(R.id.week_task_activity_report_summary_good, 7);
        viewIdMap.put(R.id.week_task_activity_report_summary_bad, 8);
        viewIdMap.put(R.id.week_task_activity_report_detail_cl, 9);
        viewIdMap.put(R.id.week_task_activity_report_detail_title, 10);
        viewIdMap.put(R.id.week_task_activity_report_detail_list, 11);
    }

    @NonNull
    private final LinearLayout rootView;
    /**
     * All bits stay set until the constructor's invalidateAll stores 1.
     */
    private long dirtyFlags = -1;

    /**
     * 12 is the root slot plus the eleven id slots.
     */
    public TaskActivityWeekReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, then the views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    /**
     * A cast that does not match the view's class in the layout throws ClassCastException during
     * construction.
     */
    private TaskActivityWeekReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (WeekTaskProgressView) bindings[4]
                , (LinearLayout) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (LinearLayout) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (RecyclerView) bindings[11]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        // Queues a first pass right after the fields and the root tag are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true; // the layout declares no variables
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Clearing under the lock lets a later invalidateAll mark the binding dirty again.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
