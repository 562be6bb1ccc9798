/*
 * Maps the three ids of the week report list layout to slots 1 to 3, resolves them in one
 * mapBindings pass and hands them to the base class. No variables exist, so the bind cycle only
 * moves a dirty flag from pending to clear.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.common.view.DateSwitchBar;
import com.heytap.research.lifestyle.R;

/** Binds layout lifestyle_activity_week_report_list: the root in slot 0, then the views by id. */
public class LifestyleActivityWeekReportListBindingImpl extends LifestyleActivityWeekReportListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 until invalidateAll sets 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.month_switch_bar, 1);
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.week_report_list, 3);
    }

    public LifestyleActivityWeekReportListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LifestyleActivityWeekReportListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Each cast must match the slot's view type, for example slot 1 must be
        // a DateSwitchBar.
        super(bindingComponent, root, 0, (DateSwitchBar) bindings[1], (FrameLayout) bindings[2], (RecyclerView) bindings[3]);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the bind does.
            mDirtyFlags = 0L;
        }
    }
}
