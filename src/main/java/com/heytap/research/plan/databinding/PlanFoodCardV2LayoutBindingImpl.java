/*
 * Binds the second food card layout by mapping a ConstraintLayout root and eight id-bearing views
 * into typed fields of the parent class. Those views are a FrameLayout, a ConstraintLayout and six
 * TextViews arranged as title, value and unit triples. No fields are observed and no data is
 * bound, so once construction schedules a first pass, each pass only resets the dirty flag.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.plan.R;

public class PlanFoodCardV2LayoutBindingImpl extends PlanFoodCardV2LayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids form two title/value/unit triples, intake heat in slots 3-5 and check-in rate in
        // slots 6-8. Slots 1 and 2 hold the card frame and the content container.
        sViewsWithIds.put(R.id.plan_food_cardview02, 1);
        sViewsWithIds.put(R.id.plan_psychic_content, 2);
        sViewsWithIds.put(R.id.plan_food_recomend_intake_heat_title, 3);
        sViewsWithIds.put(R.id.plan_diet_recomend_intake_heat_value, 4);
        sViewsWithIds.put(R.id.plan_diet_recomend_intake_heat_unit, 5);
        sViewsWithIds.put(R.id.plan_diet_checkin_rate_title, 6);
        sViewsWithIds.put(R.id.plan_diet_checkin_rate_value, 7);
        sViewsWithIds.put(R.id.plan_diet_checkin_rate_unit, 8);
    }

    public PlanFoodCardV2LayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PlanFoodCardV2LayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields. Arguments follow the superclass constructor order, not slot
        // order: the first is slot 6 (plan_diet_checkin_rate_title) and the sixth is slot 1, the
        // only FrameLayout. Moving an id to a new slot therefore requires moving its cast too.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
        // -1 marks every bit until invalidateAll sets just 0x1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that located the root during mapping.
        this.mboundView0.setTag(null);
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
