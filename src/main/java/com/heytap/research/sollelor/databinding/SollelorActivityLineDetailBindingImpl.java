/*
 * Binds a line detail layout that has no variables or observed fields. It only collects nine
 * views, with the NestedScrollView root at slot 0 and eight views found by id at slots 1 to 8.
 * invalidateAll marks the binding dirty, and executeBindings just clears the mark because nothing
 * is written to the views.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.widget.FlowLayout;
import com.heytap.research.sollelor.widget.HbpPeriodsStatisticsChart;

public class SollelorActivityLineDetailBindingImpl extends SollelorActivityLineDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 are filled by id lookup. Slot 0 is left for the tagged root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_no_data_tip, 1);
        sViewsWithIds.put(R.id.chart, 2);
        sViewsWithIds.put(R.id.tv_high_time_title, 3);
        sViewsWithIds.put(R.id.tv_high_time, 4);
        sViewsWithIds.put(R.id.tv_follow_events, 5);
        sViewsWithIds.put(R.id.rv_follow_events_data, 6);
        sViewsWithIds.put(R.id.fl_explanation, 7);
        sViewsWithIds.put(R.id.tv_tips, 8);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public SollelorActivityLineDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SollelorActivityLineDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The scroll view comes from slot 0 and is the root. Argument order follows the superclass
        // parameters, so slot numbers appear out of sequence.
        super(bindingComponent, root, 0
                , (HbpPeriodsStatisticsChart) bindings[2]
                , (FrameLayout) bindings[7]
                , (FlowLayout) bindings[6]
                , (NestedScrollView) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (CollapseTextView) bindings[8]
        );
        // The root doubles as the scrollView field, so no separate root field is kept and this is
        // the only tag that is cleared.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because there is only one, empty, binding block.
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
    public boolean setVariable(int variableId, Object variable)  {
        // With no variables declared, any id returns true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to views; clearing the flag just ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
