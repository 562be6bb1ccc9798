/*
 * Finds the nine id-bearing views of the sleep diary screen under its LinearLayout root and hands
 * them, cast to their widget types, to SleepDiaryFragmentBinding. The public constructor runs
 * mapBindings with the id table, and the private one casts the slots, tags the root and requests a
 * first rebind. Since the layout has no variables or expressions, setVariable and onFieldChange
 * always return false and executeBindings only clears the dirty flags.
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
 * Binds layout sleep_diary_fragment (the data binding compiler writes this class in a normal build): its
 * views are found by id, and the layout has no binding expressions.
 */
public class SleepDiaryFragmentBindingImpl extends SleepDiaryFragmentBinding {

    /**
     * Id-to-slot table read by mapBindings. Numbering starts at 1 because slot 0 is reserved for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.calendar, 2);
        sViewsWithIds.put(R.id.close_icon, 3);
        sViewsWithIds.put(R.id.daily_sleep_view, 4);
        sViewsWithIds.put(R.id.efficient_refill_text, 5);
        sViewsWithIds.put(R.id.encourage_layout, 6);
        sViewsWithIds.put(R.id.encourage_text, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.sleep_monitor_view, 9);
    }

    private long mDirtyFlags = -1;

    public SleepDiaryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the nine mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private SleepDiaryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must equal the one in sViewsWithIds (for example sleep_monitor_view at 9,
        // cast to SleepMonitorView). If the layout changes a view's type, the ClassCastException
        // surfaces here.
        super(bindingComponent, root, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (com.heytap.research.common.view.WeekCalendarView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (com.heytap.research.sleep.widget.SleepDataView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.TextView) bindings[7],
                (androidx.core.widget.NestedScrollView) bindings[8],
                (com.heytap.research.sleep.widget.SleepMonitorView) bindings[9]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True from construction, since mDirtyFlags starts at -1 and invalidateAll sets 1, until
     * executeBindings resets it.
     */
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
