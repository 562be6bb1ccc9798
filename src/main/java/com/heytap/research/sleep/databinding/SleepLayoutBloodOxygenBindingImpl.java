/*
 * Builds the sleep_layout_blood_oxygen binding from a single root. The constructor maps the root,
 * the chart and four text views into six slots and passes the five views to the superclass in slot
 * order. It then tags the root and requests a first rebind. With no variables and no observed
 * fields, the binding only tracks a dirty flag that a rebind resets.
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
 * Binds layout sleep_layout_blood_oxygen (the data binding compiler writes this class in a normal build): its
 * views are found by id, and the layout has no binding expressions.
 */
public class SleepLayoutBloodOxygenBindingImpl extends SleepLayoutBloodOxygenBinding {

    /**
     * Slots 1 to 5 follow the order chart_blood_oxygen, tv_avg_blood_oxygen, tv_fall_asleep_time,
     * tv_min_blood_oxygen, tv_sleep_out_time. The constructor reads them back in that order, so
     * bindings[1] is cast to WaterfallChart and bindings[2] through bindings[5] to TextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chart_blood_oxygen, 1);
        sViewsWithIds.put(R.id.tv_avg_blood_oxygen, 2);
        sViewsWithIds.put(R.id.tv_fall_asleep_time, 3);
        sViewsWithIds.put(R.id.tv_min_blood_oxygen, 4);
        sViewsWithIds.put(R.id.tv_sleep_out_time, 5);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor reduces it to 1.
     */
    private long mDirtyFlags = -1;

    public SleepLayoutBloodOxygenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots: the root in slot 0 plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SleepLayoutBloodOxygenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the slot numbers; swapping two TextView slots would still compile but
        // would put each text view in the other's field.
        super(bindingComponent, root, 0,
                (com.heytap.research.common.view.chart.WaterfallChart) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, after its layout tag has been cleared, so the
        // binding can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 stands for a full rebind, and requestRebind runs it later.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is rejected, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so resetting the flag makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
}
