/*
 * Binds the sport detail screen by resolving 38 views from the inflated layout into typed fields,
 * one of which is a nested binding for the history section. A dirty-bit word records whether work
 * remains. Construction maps the views, links the nested binding, then calls invalidateAll, which
 * marks a full rebind and schedules executeBindings. No variables are bound here, so each pass
 * only clears the flags and runs the nested history binding. That binding's pending state,
 * invalidation and lifecycle owner are tied to this one.
 */
package com.heytap.research.plan.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.research.plan.R;


public class PlanActivitySportDetailBindingImpl extends PlanActivitySportDetailBinding {

    /**
     * Tells mapBindings which slot holds an include: the view in slot 1 contains
     * plan_history_layout, and its binding is stored in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes in the bindings array. Slot 0 is the NestedScrollView root,
     * slot 1 is a container not listed here, and slot 2 is the included layout, so id-bearing
     * views start at 3.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView1;
    /**
     * Bit 0x1 marks a change reported by the included history binding; bit 0x2, set by
     * invalidateAll, requests a full rebind.
     */
    private long mDirtyFlags;

    static {
        // Sized to the 38 slots passed to mapBindings below, so both numbers must change together
        // if views are added.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(1, new String[]{"plan_history_layout"},
                new int[]{2},
                new int[]{R.layout.plan_history_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plan_sport_update_time, 3);
        sViewsWithIds.put(R.id.aerobic_sport_view, 4);
        sViewsWithIds.put(R.id.aerobic_sport_title, 5);
        sViewsWithIds.put(R.id.sport_line, 6);
        sViewsWithIds.put(R.id.sport_list, 7);
        sViewsWithIds.put(R.id.sport_heart_rate_title, 8);
        sViewsWithIds.put(R.id.sport_heart_rate_value, 9);
        sViewsWithIds.put(R.id.sport_duration_title, 10);
        sViewsWithIds.put(R.id.sport_duration_value, 11);
        sViewsWithIds.put(R.id.vertical_line, 12);
        sViewsWithIds.put(R.id.sport_frequency_title, 13);
        sViewsWithIds.put(R.id.sport_frequency_value, 14);
        sViewsWithIds.put(R.id.cl_sport_intensity, 15);
        sViewsWithIds.put(R.id.iv_sport_intensity, 16);
        sViewsWithIds.put(R.id.tv_sport_intensity, 17);
        sViewsWithIds.put(R.id.ctv_sport_intensity, 18);
        sViewsWithIds.put(R.id.action_course_view, 19);
        sViewsWithIds.put(R.id.action_course_title, 20);
        sViewsWithIds.put(R.id.action_course_line, 21);
        sViewsWithIds.put(R.id.action_course_cover, 22);
        sViewsWithIds.put(R.id.action_course_cover_title, 23);
        sViewsWithIds.put(R.id.action_course_time, 24);
        sViewsWithIds.put(R.id.action_course_frequency_title, 25);
        sViewsWithIds.put(R.id.action_course_frequency_value, 26);
        sViewsWithIds.put(R.id.sport_resistance_duration_value_title, 27);
        sViewsWithIds.put(R.id.sport_groups_value, 28);
        sViewsWithIds.put(R.id.cl_sport_universal, 29);
        sViewsWithIds.put(R.id.actv_sport_universal_title, 30);
        sViewsWithIds.put(R.id.sport_universal_line, 31);
        sViewsWithIds.put(R.id.actv_sport_warm_up, 32);
        sViewsWithIds.put(R.id.actv_sport_stretching, 33);
        sViewsWithIds.put(R.id.iv_sport_universal_course_cover, 34);
        sViewsWithIds.put(R.id.actv_sport_universal_course_title, 35);
        sViewsWithIds.put(R.id.actv_sport_universal_course_time, 36);
        sViewsWithIds.put(R.id.actv_sport_empty, 37);
    }

    public PlanActivitySportDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns an Object[38]. Views with ids land at
        // the index given in sViewsWithIds, the include inside slot 1 yields a binding in slot 2,
        // and the root goes to slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private PlanActivitySportDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; the included binding is field id 0,
        // which onFieldChange dispatches on. The casts follow the superclass constructor's
        // parameter order, not slot order, so each index must keep matching the id given in the
        // static block. For example, bindings[22] is action_course_cover.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (android.view.View) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (com.heytap.research.common.view.CollapseTextView) bindings[18]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[34]
                , (com.heytap.research.plan.databinding.PlanHistoryLayoutBinding) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.view.View) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (android.view.View) bindings[31]
                , (android.widget.TextView) bindings[17]
                , (android.view.View) bindings[12]
        );
        // -1 sets every bit, so the binding reads as pending until invalidateAll below narrows it
        // to 0x2.
        this.mDirtyFlags = -1;
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clears the tag mapBindings used to find this view, which has no id.
        this.mboundView1.setTag(null);
        // Links the history binding to this one so that its rebind requests are routed through
        // this binding.
        setContainedBinding(this.mHistoryLayout);
        this.scrollView.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Schedules the first binding pass for both this binding and the included one.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is only read and written under this lock, because change callbacks and
        // invalidateAll may run on a different thread from executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When no bits of its own are set, pending work inside the included history layout still
        // makes this binding report pending.
        return mHistoryLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidating the child as well means the next pass also rebinds the history section's
        // views.
        mHistoryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHistoryLayout((com.heytap.research.plan.databinding.PlanHistoryLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHistoryLayout(com.heytap.research.plan.databinding.PlanHistoryLayoutBinding HistoryLayout, int fieldId) {
        // Only a whole-object notification (BR.all) dirties this binding. Any specific property
        // change returns false and requests no rebind.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData expressions in the included layout observe the same owner as
        // this screen.
        mHistoryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears all bits before running the child, so a change that arrives during the pass
            // sets fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mHistoryLayout);
    }
}
