/*
 * Binds a history layout that has no variables or observed fields, so the binding only caches its
 * views. The constructor maps five slots: two LinearLayouts at 0 and 1, and three views found by
 * id at 2 to 4. invalidateAll sets a single dirty bit, and executeBindings only clears it, since
 * there is nothing to write to the views.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.RoundTabLayout;
import com.heytap.research.common.view.chart.BpDetailBarChart;
import com.heytap.research.sollelor.R;

public class SollelorActivityHistoryBindingImpl extends SollelorActivityHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to binding slots: label to 2, tab to 3, chart to 4. Slots 0 and 1 are
     * found through binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bp_bar_chart_label, 2);
        sViewsWithIds.put(R.id.bp_history_tab, 3);
        sViewsWithIds.put(R.id.bp_chart, 4);
    }
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;

    // dirty flag
    private long mDirtyFlags = -1L;

    public SollelorActivityHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, covering both LinearLayouts and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SollelorActivityHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so the local field count is 0. Arguments follow the superclass
        // parameter order, not slot order: the chart (slot 4) is passed before the tab (slot 3).
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (BpDetailBarChart) bindings[4]
                , (RoundTabLayout) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * No variables exist, so any id reports success and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; after it, hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
