/*
 * Builds the tab layout binding. mapBindings fills a four-slot array: slot 0 is the root, slot 1
 * the binding of the included home status layout, and slots 2 and 3 the tab layout and pager. The
 * layout has no variables of its own, so the included binding is where the work goes.
 * Invalidation, the pending check and executeBindings each forward to homeStatusView.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.heytap.research.common.view.RoundTabLayout;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_tab_layout: binds the views by id; the layout has no variables. */
public class SollelorTabLayoutBindingImpl extends SollelorTabLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots, matching the size given to mapBindings. The include sits inside the view at
        // slot 0 (the root), takes slot 1, and is inflated from sollelor_home_status_view.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"sollelor_home_status_view"}, new int[] {1}, new int[] {R.layout.sollelor_home_status_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public SollelorTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SollelorTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot; onFieldChange ignores every change.
        super(bindingComponent, root, 1
                , (SollelorHomeStatusViewBinding) bindings[1]
                , (RoundTabLayout) bindings[2]
                , (ViewPager2) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        // Marks this binding as the container of the included binding, so the two are rebound
        // together.
        setContainedBinding(this.homeStatusView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The included binding is invalidated first, then this binding asks for a rebind that runs
        // executeBindings.
        homeStatusView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work only when the included binding has some, since this binding binds
        // nothing itself.
        if (homeStatusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(homeStatusView);
    }
}
