/*
 * Builds the result card binding from root views: mapBindings fills an 8-slot array following the
 * static id table, and the private constructor casts those slots into the seven view fields of the
 * superclass in its own order. No data or observable is bound, so rebinds have nothing to do.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.heytap.research.common.view.StatusTextView;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_seven_task_result_card: binds the views by id; the layout has no variables. */
public class SollelorSevenTaskResultCardBindingImpl extends SollelorSevenTaskResultCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids are put with slots 1 to 7; slot 0 stays for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_range_text, 1);
        sViewsWithIds.put(R.id.bp_shrink_value, 2);
        sViewsWithIds.put(R.id.bp_shrink_status, 3);
        sViewsWithIds.put(R.id.bp_expend_value, 4);
        sViewsWithIds.put(R.id.bp_expend_status, 5);
        sViewsWithIds.put(R.id.waiting_days_text, 6);
        sViewsWithIds.put(R.id.open_detail_text, 7);
    }

    public SollelorSevenTaskResultCardBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // 8 is the seven table entries plus the root slot.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }

    private SollelorSevenTaskResultCardBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots are reordered into parameter order, for example the first parameter reads
        // bindings[5], where R.id.bp_expend_status was put, and timeRangeText reads bindings[1];
        // roots must hold at least one element for roots[0].
        super(bindingComponent, roots[0], 0
                , (StatusTextView) bindings[5]
                , (TextView) bindings[4]
                , (StatusTextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to every root after slot 0's plain tag is cleared.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
