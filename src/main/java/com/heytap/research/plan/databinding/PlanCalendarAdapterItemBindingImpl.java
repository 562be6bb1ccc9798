/*
 * Binds a calendar list item whose layout has a LinearLayout root and one DatePlanTextView. The
 * constructor maps both views into a two-slot array, hands the text view to the parent, and
 * schedules a first pass. There are no variables or observed fields, so each pass only clears the
 * dirty flag.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.plan.R;

public class PlanCalendarAdapterItemBindingImpl extends PlanCalendarAdapterItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and the calendar item view sits in slot 1, which matches the size 2
        // passed to mapBindings.
        sViewsWithIds.put(R.id.plan_calendar_item_view, 1);
    }

    public PlanCalendarAdapterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PlanCalendarAdapterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so no change callbacks are registered and onFieldChange
        // has nothing to dispatch.
        super(bindingComponent, root, 0
                , (com.heytap.research.plan.widget.DatePlanTextView) bindings[1]
        );
        // All bits stay set until invalidateAll replaces them with the single full-rebind bit 0x1,
        // so hasPendingBindings reports true from construction on.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
