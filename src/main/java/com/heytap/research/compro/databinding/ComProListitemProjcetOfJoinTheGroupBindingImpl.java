/*
 * Binds the join-the-group project list item layout to its view fields. The constructor resolves
 * thirteen view slots from the root, passes them to the superclass in a fixed order and schedules
 * a first rebind. The only bindable variable is BR.item, stored as the progress bean, but no code
 * in this file reads it: executeBindings only clears the dirty flags, so no view content is
 * written by this binding.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.bean.ProjectOfJoinTheGroupTaskProgressBean;
import com.heytap.research.compro.R;


public class ComProListitemProjcetOfJoinTheGroupBindingImpl extends ComProListitemProjcetOfJoinTheGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_ask, 1);
        sViewsWithIds.put(R.id.tv_projectName, 2);
        sViewsWithIds.put(R.id.tv_completed_quantity, 3);
        sViewsWithIds.put(R.id.tv_total_quantity, 4);
        sViewsWithIds.put(R.id.ll_bluePicShow, 5);
        sViewsWithIds.put(R.id.ll_greenPicShow, 6);
        sViewsWithIds.put(R.id.iv_inspect, 7);
        sViewsWithIds.put(R.id.tv_reportName, 8);
        sViewsWithIds.put(R.id.tv_completed_report, 9);
        sViewsWithIds.put(R.id.tv_total_report, 10);
        sViewsWithIds.put(R.id.rl_report, 11);
        sViewsWithIds.put(R.id.ll_report, 12);
    }

    /**
     * Bit mask of pending work, guarded by this object's monitor. It starts with every bit set,
     * and the constructor's invalidateAll then replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    public ComProListitemProjcetOfJoinTheGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ComProListitemProjcetOfJoinTheGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor's parameter order, and each index
        // is the slot given in sViewsWithIds. For example, slot 1 is iv_ask and slot 0 is the root
        // LinearLayout.
        super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        );
        // Clears the tag left on the root layout before setRootTag attaches this binding to the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any pending bits are replaced by 0x2. That still
                // makes hasPendingBindings return true until executeBindings runs.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted. Other ids return false so the caller knows
        // nothing was applied. A value of the wrong type throws ClassCastException on the cast.
        if (BR.item == variableId) {
            setProgressBean((ProjectOfJoinTheGroupTaskProgressBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean without touching dirtyFlags or requesting a rebind. Because executeBindings
     * reads no bean, a new value produces no view change through this binding.
     */
    public void setProgressBean(@Nullable ProjectOfJoinTheGroupTaskProgressBean ProgressBean) {
        this.progressBean = ProgressBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data here; clearing the pending state is what makes
            // hasPendingBindings turn false.
            this.dirtyFlags = 0;
        }
    }
}
