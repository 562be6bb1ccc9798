/*
 * Resolves the diary time edit layout into the base class fields. The static table maps eight ids
 * to slots 1 to 8, mapBindings fills a nine-slot array with the root at slot 0, and the private
 * constructor casts each slot in order. The rebinding hooks track a single dirty flag, because the
 * layout has no variables.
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
 * Binds layout sleep_layout_diary_time_edit (the data binding compiler writes this class in a normal build): its
 * views are found by id, and the layout has no binding expressions.
 */
public class SleepLayoutDiaryTimeEditBindingImpl extends SleepLayoutDiaryTimeEditBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids carry no layout prefix, unlike the sleep_data ids of the data layout;
        // number_picker_day maps to slot 1 and so becomes numberPickerDay.
        sViewsWithIds.put(R.id.number_picker_day, 1);
        sViewsWithIds.put(R.id.number_picker_hour, 2);
        sViewsWithIds.put(R.id.number_picker_minute, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.tv_hint_tip, 5);
        sViewsWithIds.put(R.id.tv_refill_tips, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
        sViewsWithIds.put(R.id.tv_watch_tips, 8);
    }

    private long mDirtyFlags = -1;

    public SleepLayoutDiaryTimeEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Nine slots: eight mapped views plus the root at slot 0.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, null, sViewsWithIds));
    }

    /**
     * Slot 0 is cast to ConstraintLayout, so the layout's root must be one or construction fails
     * with ClassCastException.
     */
    private SleepLayoutDiaryTimeEditBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0,
                (com.heytap.research.common.view.NearStringPicker) bindings[1],
                (com.heytap.research.common.view.NearStringPicker) bindings[2],
                (com.heytap.research.common.view.NearStringPicker) bindings[3],
                (com.heytap.research.sleep.widget.SleepDiarySetProgressView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(roots);
        // Leaves the binding dirty so the first executeBindings clears the flag; no view changes
        // result.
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
        // No variables exist, so every id is refused.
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
