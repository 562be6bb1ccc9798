/*
 * Concrete binding for the today-task card, with no variables and no observed fields. Eight view
 * ids are mapped to slots 1 to 8 and the root sits in slot 0; the private constructor casts the
 * slots into the base constructor, tags the root and queues a rebind. The later binding pass only
 * clears the dirty flag.
 */
package com.heytap.research.task.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.task.R;

public class TaskTodayLayoutBindingImpl extends TaskTodayLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Several field names differ from the ids they hold: ProgressBackground feeds
        // layoutTaskCard, tv_task_join_day feeds tvStage, tv_week_task_feedback_content feeds
        // tvTaskTip and no_task_layout feeds layoutContent, so go by slot number when tracing a
        // field to the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ProgressBackground, 1);
        sViewsWithIds.put(R.id.tv_task_join_day, 2);
        sViewsWithIds.put(R.id.week_task_progress_view, 3);
        sViewsWithIds.put(R.id.tv_week_task_feedback_content, 4);
        sViewsWithIds.put(R.id.today_task_card_title, 5);
        sViewsWithIds.put(R.id.today_task_more, 6);
        sViewsWithIds.put(R.id.home_today_task_card_list, 7);
        sViewsWithIds.put(R.id.no_task_layout, 8);
    }

    public TaskTodayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the bindings array size: the root plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TaskTodayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view and becomes rootLayout; the remaining slots are passed in
        // parameter order, for example slot 7 as the RecyclerView second and slot 3 as the
        // progress view last.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.heytap.research.common.view.TaskProgressView) bindings[3]
            );
        // rootLayout is slot 0, the same view as root, so its tag is cleared and then set by
        // setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable or field can mark a narrower part of the
                // layout dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset; no view is touched during binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
