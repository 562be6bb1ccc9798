/*
 * Binds a layout that has a title list and a view pager but no variables. The public constructor
 * maps the inflated tree into three slots, and the private one casts them into the base fields.
 * The dirty-flag methods only track whether the first binding pass has run. Because nothing is
 * observed, executeBindings has no views to update and simply clears the pending state.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.plan.R;

public class PlanFragmentMainBindingImpl extends PlanFragmentMainBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps layout view ids to slot numbers for mapBindings; slot 0 is left for the root layout, so
     * the 3 passed to mapBindings covers slots 0 to 2.
     */
    private static final SparseIntArray viewIdToIndex;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public boolean setVariable(int i, Object obj) {
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.plan_main_title_list, 1);
        viewIdToIndex.put(R.id.plan_main_fragment_vp, 2);
    }

    public PlanFragmentMainBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includedLayouts, viewIdToIndex));
    }

    private PlanFragmentMainBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (ViewPager2) objArr[2], (RecyclerView) objArr[1]);
        // Starts with every bit set until invalidateAll below replaces it with 1, so
        // hasPendingBindings reports true until the first executeBindings.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
