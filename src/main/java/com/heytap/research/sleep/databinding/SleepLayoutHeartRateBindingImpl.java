/*
 * Binds the heart-rate sleep layout to its views, with no variables or expressions to evaluate.
 * The public constructor has mapBindings collect 11 views into an array, and the private one
 * passes them to the superclass by slot and clears the root's tag. After that, the dirty flag is
 * the only state: invalidateAll marks a rebind as pending and schedules it, and executeBindings
 * later just clears the flag without touching any view.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.chart.WaterfallChart;
import com.heytap.research.sleep.R;

public class SleepLayoutHeartRateBindingImpl extends SleepLayoutHeartRateBinding {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Ids take slots 1 to 10, and the root in
     * slot 0 is found through its binding tag instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sleep_heart_rate_average_title, 1);
        sparseIntArray.put(R.id.sleep_heart_rate_average_value_tv, 2);
        sparseIntArray.put(R.id.sleep_heart_rate_calm_title, 3);
        sparseIntArray.put(R.id.sleep_heart_rate_calm_value_tv, 4);
        sparseIntArray.put(R.id.sleep_efficent_line, 5);
        sparseIntArray.put(R.id.sleep_heart_rate_lower_title, 6);
        sparseIntArray.put(R.id.sleep_heart_rate_lower_value_tv, 7);
        sparseIntArray.put(R.id.sleep_heart_rate_chart, 8);
        sparseIntArray.put(R.id.tv_sleep_heart_rate_fall_asleep_time, 9);
        sparseIntArray.put(R.id.tv_sleep_heart_rate_sleep_out_time, 10);
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then sets it to 1. Any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public SleepLayoutHeartRateBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 11 is the array size: the root in slot 0 plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes,
                sViewsWithIds));
    }

    private SleepLayoutHeartRateBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 5 is passed as a plain View and slot 8 as the WaterfallChart; every other slot is a
        // TextView. The casts must match the layout's view types, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[5], (TextView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (WaterfallChart) bindings[8], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[9], (TextView) bindings[10]);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clears the binding tag mapBindings used to find the root; setRootTag then stores this
        // binding on the root view so it can be looked up from it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
