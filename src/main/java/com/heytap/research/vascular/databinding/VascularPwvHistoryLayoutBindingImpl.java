/*
 * Creates the PWV history binding. mapBindings fills a 10-slot array from the inflated tree, and
 * the private constructor casts slots 1 to 9 into the parent's fields. It then clears the root's
 * layout tag, stores this binding on the root and marks the binding dirty. With no variables and
 * no observed fields, dirtyFlags is the only state, and executeBindings just clears it.
 */
package com.heytap.research.vascular.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.vascular.R;
import com.heytap.research.vascular.widget.PwvHistoryChart;

/**
 * Binds vascular_pwv_history_layout: its views by id, no variables.
 */
public class VascularPwvHistoryLayoutBindingImpl extends VascularPwvHistoryLayoutBinding {
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Each value is the slot index the private constructor reads. For example, time_select in
        // slot 1 becomes timeSelect, and record_list in slot 9 becomes recordList.
        VIEWS_WITH_IDS.put(R.id.time_select, 1);
        VIEWS_WITH_IDS.put(R.id.history_more, 2);
        VIEWS_WITH_IDS.put(R.id.range_title, 3);
        VIEWS_WITH_IDS.put(R.id.range_value, 4);
        VIEWS_WITH_IDS.put(R.id.average_title, 5);
        VIEWS_WITH_IDS.put(R.id.average_value, 6);
        VIEWS_WITH_IDS.put(R.id.dashboard_chart, 7);
        VIEWS_WITH_IDS.put(R.id.record_group, 8);
        VIEWS_WITH_IDS.put(R.id.record_list, 9);
    }

    /**
     * The initial -1 sets every bit. The constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1L;

    public VascularPwvHistoryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root slot plus nine ids. The null means the layout has no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }

    private VascularPwvHistoryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 9 go to the parent in its constructor's order. Slot 0, the root, is handled
        // only as a View, so any root element type works.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (PwvHistoryChart) bindings[7], (LinearLayout) bindings[8], (RecyclerView) bindings[9]);

        ((View) bindings[0]).setTag(null);
        // Runs after the root's layout tag is cleared, so the root is tagged only with this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero value means a rebind was requested since the last executeBindings.
            return dirtyFlags != 0;
        }
    }

    /**
     * Returns false for any id: no variable is accepted, so setting one through the generic API
     * reports that nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * The observed-field count is 0, so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags under the lock, because there are no expressions to evaluate.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
