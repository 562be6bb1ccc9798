/*
 * Builds the schedule setting binding from a five-slot mapped array whose root, slot 0, is a
 * NestedScrollView. Slots 3 and 4 are ViewStubs for the sport and psychological schedules. Each is
 * wrapped in a ViewStubProxy so its layout can be inflated later and its binding reached once it
 * exists. executeBindings clears the single dirty bit and then flushes the binding of each stub
 * already inflated.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.heytap.research.plan.R;

public class PlanActivityScheduleSettingBindingImpl extends PlanActivityScheduleSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is the title, slot 2 the top line, and slots 3 and 4 the two stubs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plan_schedule_title, 1);
        sViewsWithIds.put(R.id.plan_schedule_top_line, 2);
        sViewsWithIds.put(R.id.plan_sport_schedule_vs, 3);
        sViewsWithIds.put(R.id.plan_psychological_schedule_vs, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;

    public PlanActivityScheduleSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlanActivityScheduleSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. Slot 4, the psychological stub, is wrapped first because the base
        // constructor takes it before the title; slot 3, the sport stub, comes last.
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[4])
            , (AppCompatTextView) bindings[1]
            , (View) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[3])
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Ties each proxy to this binding so a binding created when its stub inflates is linked to
        // this one.
        this.psychologicalScheduleVs.setContainingBinding(this);
        this.sportScheduleVs.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so an uninflated stub is skipped here.
        if (this.psychologicalScheduleVs.getBinding() != null) {
            executeBindingsOn(this.psychologicalScheduleVs.getBinding());
        }
        // The stubs are checked independently; either, both or neither may be inflated when this
        // runs.
        if (this.sportScheduleVs.getBinding() != null) {
            executeBindingsOn(this.sportScheduleVs.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
