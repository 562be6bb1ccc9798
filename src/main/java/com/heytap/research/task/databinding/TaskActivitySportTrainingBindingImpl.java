/*
 * Fills the training screen's view fields from one pass over the inflated layout and tracks
 * whether a binding pass is pending. viewIdMap gives each of 29 layout ids a slot. The public
 * constructor has mapBindings fill a 30-slot array, and the private constructor casts slots 1 to
 * 29 into the base class fields and keeps slot 0 as the root. dirtyFlags is the only state:
 * invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it, each under
 * the object's lock. The layout has no variables or observed fields, so a pass changes no view.
 */
package com.heytap.research.task.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.task.R;

public class TaskActivitySportTrainingBindingImpl extends TaskActivitySportTrainingBinding {

    /**
     * There are no included layouts, so every slot is filled from viewIdMap alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        includedLayouts = null;
        // Each slot number is the index the private constructor reads, so an id added here needs a
        // matching parameter and cast there and a larger slot count for mapBindings.
        viewIdMap.put(R.id.wear_device_status_tv, 1);
        viewIdMap.put(R.id.training_type_tv, 2);
        viewIdMap.put(R.id.training_day_no, 3);
        viewIdMap.put(R.id.training_title_ll, 4);
        viewIdMap.put(R.id.calendar_card, 5);
        viewIdMap.put(R.id.heart_rate_cl, 6);
        viewIdMap.put(R.id.heart_rate_range_value, 7);
        viewIdMap.put(R.id.duration_cl, 8);
        viewIdMap.put(R.id.training_duration_range_value, 9);
        viewIdMap.put(R.id.frequency_cl, 10);
        viewIdMap.put(R.id.training_frequency_value, 11);
        viewIdMap.put(R.id.cl_sport_heart_rate_range, 12);
        viewIdMap.put(R.id.cl_week_sport_heart_rate, 13);
        viewIdMap.put(R.id.tv_week_heart_rate_range_value, 14);
        viewIdMap.put(R.id.cl_week_sport_total_duration, 15);
        viewIdMap.put(R.id.tv_week_sport_total_duration_value, 16);
        viewIdMap.put(R.id.timer_prompt, 17);
        viewIdMap.put(R.id.training_time, 18);
        viewIdMap.put(R.id.timer_pause_layout, 19);
        viewIdMap.put(R.id.timer_pause_btn, 20);
        viewIdMap.put(R.id.timer_start_layout, 21);
        viewIdMap.put(R.id.timer_start_btn, 22);
        viewIdMap.put(R.id.timer_stop_layout, 23);
        viewIdMap.put(R.id.timer_stop_progress, 24);
        viewIdMap.put(R.id.timer_stop_btn, 25);
        viewIdMap.put(R.id.training_course_container, 26);
        viewIdMap.put(R.id.training_course_header, 27);
        viewIdMap.put(R.id.training_time_top, 28);
        viewIdMap.put(R.id.training_content_container, 29);
    }

    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Starts with every bit set, so a pass counts as pending even before the constructor's
     * invalidateAll stores 1.
     */
    private long dirtyFlags = -1;

    /**
     * 30 is one root slot plus 29 id slots; a slot number of 30 or more in viewIdMap would not fit
     * the array.
     */
    public TaskActivitySportTrainingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, then the views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includedLayouts, viewIdMap));
    }

    /**
     * Each cast must match the view's class in the layout, or construction throws
     * ClassCastException.
     */
    private TaskActivitySportTrainingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (LinearLayout) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (LinearLayout) bindings[10]
                , (AppCompatTextView) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (AppCompatTextView) bindings[14]
                , (LinearLayout) bindings[15]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[18]
                , (LinearLayout) bindings[19]
                , (AppCompatTextView) bindings[20]
                , (LinearLayout) bindings[21]
                , (AppCompatTextView) bindings[22]
                , (FrameLayout) bindings[23]
                , (ProgressBar) bindings[24]
                , (AppCompatTextView) bindings[25]
                , (LinearLayout) bindings[26]
                , (View) bindings[27]
                , (AppCompatTextView) bindings[28]
                , (FrameLayout) bindings[29]);
        rootView = (CoordinatorLayout) bindings[0];
        // Clears the root's tag; setRootTag then attaches this binding to root so the binding can
        // be looked up from the view later.
        rootView.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and asks for a first pass.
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
        // Taking and clearing the flags under the lock that invalidateAll uses means no request is
        // lost, because one made after this point sets the flag again.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
