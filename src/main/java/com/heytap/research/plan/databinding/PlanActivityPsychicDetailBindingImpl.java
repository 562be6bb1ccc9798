/*
 * Builds the psychic detail binding from a five-slot mapped array and keeps two included layouts,
 * the manage card and the history bar, in step with it. Slot 1 is a ConstraintLayout hosting both
 * includes, whose bindings land in slots 2 and 3. Slot 4 is the publish time text, found by ID.
 * mDirtyFlags uses bit 0x1 for a manage card change, 0x2 for a history change and 0x4 for full
 * invalidation. Each override deals with this binding first and then forwards to the manage card
 * and then to the history binding.
 */
package com.heytap.research.plan.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.research.plan.R;


public class PlanActivityPsychicDetailBindingImpl extends PlanActivityPsychicDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Names and layout IDs pair by position with the slot list, so
        // plan_psychic_manage_card_view goes to slot 2 and plan_history_layout to slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"plan_psychic_manage_card_view", "plan_history_layout"},
            new int[] {2, 3},
            new int[] {R.layout.plan_psychic_manage_card_view, R.layout.plan_history_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.psychic_plan_publish_time, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PlanActivityPsychicDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlanActivityPsychicDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2, one per include, matching cases 0 and 1 in onFieldChange. The base
        // constructor takes the history binding (slot 3) before the scroll view (slot 0) and the
        // card (slot 2).
        super(bindingComponent, root, 2
            , (PlanHistoryLayoutBinding) bindings[3]
            , (NestedScrollView) bindings[0]
            , (PlanPsychicManageCardViewBinding) bindings[2]
            , (AppCompatTextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Both includes are marked as contained, so a rebind either one requests is passed up to
        // this binding.
        setContainedBinding(this.planHistoryLayout);
        this.scrollView.setTag(null);
        setContainedBinding(this.planPsychicManageCardView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, dropping any 0x1 or 0x2; executeBindings acts the same whatever
                // bits are set.
                mDirtyFlags = 0x4L;
        }
        planPsychicManageCardView.invalidateAll();
        planHistoryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card is checked first, and a true from it skips the history check.
        if (planPsychicManageCardView.hasPendingBindings()) {
            return true;
        }
        if (planHistoryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included layouts get the same lifecycle owner as this binding.
        planPsychicManageCardView.setLifecycleOwner(lifecycleOwner);
        planHistoryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 casts to the card binding and case 1 to the history binding. A BR._all report
        // through case 1 ORs in 0x2, so flags of 0x4 become 0x6.
        switch (localFieldId) {
            case 0 :
                return onChangePsychicManageCard((PlanPsychicManageCardViewBinding) object, fieldId);
            case 1 :
                return onChangePlanHistory((PlanHistoryLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePsychicManageCard(PlanPsychicManageCardViewBinding PsychicManageCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlanHistory(PlanHistoryLayoutBinding PlanHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, so a change reported during their execution leaves
            // a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // There are no expressions of its own; the pass only flushes the two includes, card first.
        executeBindingsOn(planPsychicManageCardView);
        executeBindingsOn(planHistoryLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): psychicManageCard
        flag 1 (0x2L): planHistory
        flag 2 (0x4L): null
    flag mapping end*/
}
