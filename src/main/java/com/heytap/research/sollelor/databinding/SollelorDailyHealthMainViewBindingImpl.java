/*
 * Finds the main view's seven item rows, its tips container, its list and its text view in the
 * inflated tree, and passes them to the base binding. The static table assigns slots 1 to 10, and
 * mapBindings fills an 11-slot array from the single root. The private constructor casts each slot
 * to its declared type. There are no variables or observable fields, so the override methods
 * report that nothing changes or needs binding.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.sollelor.widget.DailyHealthItemView;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_daily_health_main_view: binds the views by id; the layout has no variables. */
public class SollelorDailyHealthMainViewBindingImpl extends SollelorDailyHealthMainViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bp_item, 1);
        sViewsWithIds.put(R.id.sport_item, 2);
        sViewsWithIds.put(R.id.sleep_item, 3);
        sViewsWithIds.put(R.id.hrv_item, 4);
        sViewsWithIds.put(R.id.relax_item, 5);
        sViewsWithIds.put(R.id.warning_status_item, 6);
        sViewsWithIds.put(R.id.notice_status_item, 7);
        sViewsWithIds.put(R.id.ll_main_health_tips, 8);
        sViewsWithIds.put(R.id.health_tips_list, 9);
        sViewsWithIds.put(R.id.empty_tips_view, 10);
    }

    public SollelorDailyHealthMainViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 11 is the root plus the ten ids above, and it must grow whenever the table
        // grows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SollelorDailyHealthMainViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven slots are cast to DailyHealthItemView. Because they share a type, only the order
        // here decides which row lands in which field. For example, slot 1 (bp_item) is passed
        // first and becomes bpItem.
        super(bindingComponent, root, 0
                , (DailyHealthItemView) bindings[1]
                , (TextView) bindings[10]
                , (RecyclerView) bindings[9]
                , (DailyHealthItemView) bindings[4]
                , (LinearLayout) bindings[8]
                , (DailyHealthItemView) bindings[7]
                , (DailyHealthItemView) bindings[5]
                , (DailyHealthItemView) bindings[3]
                , (DailyHealthItemView) bindings[2]
                , (DailyHealthItemView) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing can be dirty, because the layout holds no bound expression.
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
