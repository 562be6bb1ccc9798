/*
 * Binds a day task row layout that declares no variables. mapBindings fills a six-slot array from
 * the tree; slot 0 stays here as the ConstraintLayout rootView and slots 1 to 5 go to the base
 * class. The binding keeps only a dirty flag, which invalidateAll sets and executeBindings clears,
 * and it writes nothing to the views, so callers set all view state through the public fields.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.plan.R;

public class PlanItemDayTaskBindingImpl extends PlanItemDayTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        includedLayouts = null;
        // Each value is the array slot that the view with that id lands in. The private
        // constructor casts slot 1 to RadioButton through slot 5 to ImageView, so ids and casts
        // must stay in step.
        viewIdMap.put(R.id.plan_day_task_radio_bt, 1);
        viewIdMap.put(R.id.plan_today_task_title_tv, 2);
        viewIdMap.put(R.id.plan_day_task_status_tv, 3);
        viewIdMap.put(R.id.plan_day_task_undo_red, 4);
        viewIdMap.put(R.id.plan_day_task_right_arrow, 5);
    }

    @NonNull
    private final ConstraintLayout rootView;
    private long dirtyFlags = -1;

    public PlanItemDayTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, then the views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private PlanItemDayTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields no observable is registered, and onFieldChange returns false for any
        // input.
        super(bindingComponent, root, 0
                , (RadioButton) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[4]
                , (ImageView) bindings[5]);
        rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        // Runs last, after the root tag is set, so the first pass is scheduled only for a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 1 is the only flag this binding uses.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true; // the layout declares no variables
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Zeroing the flag here is the only effect of a pass, and it lets hasPendingBindings
        // report false afterwards.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
