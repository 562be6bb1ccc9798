/*
 * Creates the plan introduction binding. The public constructor has mapBindings fill a five-slot
 * array using sViewsWithIds, and the private one casts slots 1 to 4 into the base class's view
 * fields, tags the root and calls invalidateAll. A dirty-flag long tracks pending work:
 * invalidateAll sets it to 1, executeBindings clears it to 0, and hasPendingBindings reports
 * whether it is non-zero.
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
 * Binds layout sleep_activity_plan_introduction (the data binding compiler writes this class in a normal build): its
 * views are found by id, and the layout has no binding expressions.
 */
public class SleepActivityPlanIntroductionBindingImpl extends SleepActivityPlanIntroductionBinding {

    /**
     * Maps each view resource id to its slot in the bindings array; slot 0 is absent because the
     * constructor reads it separately as a LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_container, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.title_view, 4);
    }

    /**
     * Starts at -1, every bit set, so pending work is reported even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public SleepActivityPlanIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SleepActivityPlanIntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[1],
                (com.coui.appcompat.button.COUIButton) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (android.widget.TextView) bindings[4]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSelectedIndex(@Nullable java.lang.Integer selectedIndex) {
        // Only stores the value; with no expressions reading it, no dirty bit is set and no rebind
        // is requested.
        this.selectedIndex = selectedIndex;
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
        // Returns true only for the BR.vm id, after casting the value to
        // SleepPlanIntroductionViewModel; a value of another type throws ClassCastException here,
        // and any other id returns false.
        if (BR.vm == variableId) {
            this.viewModel = (com.heytap.research.sleep.mvvm.viewmodel.SleepPlanIntroductionViewModel) variable;
            return true;
        }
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
