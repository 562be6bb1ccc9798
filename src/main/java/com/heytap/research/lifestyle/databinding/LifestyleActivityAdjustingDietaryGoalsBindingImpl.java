/*
 * Concrete binding for the adjusting-dietary-goals layout: a static table maps layout ids and one
 * included layout to slots in the array mapBindings fills, and the private constructor casts those
 * slots into the superclass fields. The layout has no binding variables, so the work lies in
 * tracking dirty state in mDirtyFlags and forwarding invalidation, the lifecycle owner and rebinds
 * to the included background binding. A change reported by the included binding sets a dirty bit,
 * and executeBindings clears all bits and rebinds the child.
 */
package com.heytap.research.lifestyle.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.lifestyle.R;


public class LifestyleActivityAdjustingDietaryGoalsBindingImpl extends LifestyleActivityAdjustingDietaryGoalsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final ConstraintLayout mboundView1;
    /**
     * Starts at -1 (all bits set) so a new binding counts as dirty; bit 1 means full invalidation
     * and bit 0 a change in the included binding.
     */
    private long mDirtyFlags = -1;

    static {
        // Eight slots in total: 0 and 1 are the tagged root and inner layout, 2 the include, and 3
        // to 7 the id-mapped views; the count must match the 8 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits inside slot 1 and its binding is stored at slot 2, which the
        // constructor casts to LifestyleBackgroundOfDietaryGoalsBinding.
        sIncludes.setIncludes(1, new String[]{"lifestyle_background_of_dietary_goals"}, new int[]{2}, new int[]{R.layout.lifestyle_background_of_dietary_goals});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_goal_title, 3);
        sViewsWithIds.put(R.id.view1, 4);
        sViewsWithIds.put(R.id.tv_goal_title_2, 5);
        sViewsWithIds.put(R.id.ll_button_background, 6);
        sViewsWithIds.put(R.id.bt_confirm_objectives, 7);
    }

    public LifestyleActivityAdjustingDietaryGoalsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LifestyleActivityAdjustingDietaryGoalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (COUIButton) bindings[7], (LifestyleBackgroundOfDietaryGoalsBinding) bindings[2], (LinearLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[5], (View) bindings[4]);
        // Registers the included binding as a child so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.backgroundBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The included binding is invalidated too, so one call refreshes both layouts.
        this.backgroundBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (this.backgroundBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id returns true and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBackgroundBindingChanged((LifestyleBackgroundOfDietaryGoalsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onBackgroundBindingChanged(LifestyleBackgroundOfDietaryGoalsBinding LifestyleBackgroundOfDietaryGoalsBinding, int fieldId) {
        // Only the catch-all BR.all change sets bit 0; any other field id returns false and leaves
        // the flags untouched.
        if (fieldId == BR.all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both observe the same lifecycle.
        this.backgroundBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the child is rebound, so a change arriving
            // during the rebind marks the binding dirty again.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.backgroundBinding);
    }
}
