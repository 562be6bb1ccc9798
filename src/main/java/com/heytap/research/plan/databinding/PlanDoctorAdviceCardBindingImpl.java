/*
 * Binds the doctor advice card, whose root ConstraintLayout is exposed as rootLayout rather than
 * kept in a private field. A ten-slot array from mapBindings supplies the nine id-bearing views
 * and the root. The constructor forwards them to the parent, clears the root's tag and schedules
 * an initial pass. Nothing is bound from data, so each pass only resets the dirty flag.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.plan.R;

public class PlanDoctorAdviceCardBindingImpl extends PlanDoctorAdviceCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 are the id-bearing views. Slot 0, the root, is not listed; it is matched by
        // the tag that the constructor later clears.
        sViewsWithIds.put(R.id.plan_advice_title, 1);
        sViewsWithIds.put(R.id.plan_check_more_advise, 2);
        sViewsWithIds.put(R.id.plan_advice_line, 3);
        sViewsWithIds.put(R.id.plan_doctor_avatar, 4);
        sViewsWithIds.put(R.id.plan_doctor_organ, 5);
        sViewsWithIds.put(R.id.plan_doctor_name, 6);
        sViewsWithIds.put(R.id.plan_advice_content, 7);
        sViewsWithIds.put(R.id.plan_advice_bottom_line, 8);
        sViewsWithIds.put(R.id.plan_advice_time, 9);
    }

    public PlanDoctorAdviceCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PlanDoctorAdviceCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: bindings[8] is plan_advice_bottom_line,
        // bindings[0] the root, bindings[7] plan_advice_content, and so on. Changing a slot number
        // here means changing the matching cast.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.heytap.research.common.view.CollapseTextView) bindings[7]
                , (android.view.View) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        // Every bit stays set until invalidateAll narrows the flags to 0x1.
        this.mDirtyFlags = -1;
        // rootLayout holds bindings[0], the same view that mapBindings treated as root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
