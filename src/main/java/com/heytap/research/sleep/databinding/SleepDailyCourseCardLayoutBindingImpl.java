/*
 * Finds the action, cover, duration and subtitle views of a daily course card across the layout's
 * top-level views and hands them to SleepDailyCourseCardLayoutBinding. Construction maps the ids,
 * casts each slot, tags all roots and requests a first rebind. The layout has no variables, so
 * setVariable and onFieldChange refuse and executeBindings just clears the dirty flags.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.heytap.research.sleep.R;

/**
 * Binds layout sleep_daily_course_card_layout (the data binding compiler writes this class in a normal build): its
 * views are found by id, and the layout has no binding expressions.
 */
public class SleepDailyCourseCardLayoutBindingImpl extends SleepDailyCourseCardLayoutBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_text, 1);
        sViewsWithIds.put(R.id.cover, 2);
        sViewsWithIds.put(R.id.duration, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
    }

    /**
     * -1 sets every bit, so a pending binding is reported even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public SleepDailyCourseCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Size 5 is slot 0 for the LinearLayout root plus the four ids mapped to 1 to 4. A view
        // that is not found leaves its slot null.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, sViewsWithIds));
    }

    private SleepDailyCourseCardLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding root. The casts read the slots in the order sViewsWithIds
        // assigns them.
        super(bindingComponent, roots[0], 0,
                (android.widget.TextView) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
