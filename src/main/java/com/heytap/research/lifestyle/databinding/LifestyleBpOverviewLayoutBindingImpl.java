/*
 * Binds a layout holding a plain View, a text view and a BpDetailBarChart to typed fields, with no
 * variables or observed data, so a rebind only clears the dirty flag. The public constructor finds
 * the views with mapBindings using the id-to-slot table from the static block. The private
 * constructor then hands those slots to the parent and marks everything dirty, so the first frame
 * runs executeBindings.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.chart.BpDetailBarChart;
import com.heytap.research.lifestyle.R;

public class LifestyleBpOverviewLayoutBindingImpl extends LifestyleBpOverviewLayoutBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to its slot in the array returned by mapBindings; slot 0 is the root,
        // so ids start at 1 and the array size passed below is 4.
        sViewsWithIds.put(R.id.bp_bar_chart_label, 1);
        sViewsWithIds.put(R.id.bp_overview_title, 2);
        sViewsWithIds.put(R.id.bp_day_chart, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    public LifestyleBpOverviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Example: the view with R.id.bp_day_chart lands in slot 3, which the private constructor
        // casts to BpDetailBarChart as the second view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LifestyleBpOverviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; this binding registers none.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (BpDetailBarChart) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag left on the root layout before setRootTag attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of dirtyFlags with 0x1 and asks for a rebind, so
        // hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so this write cannot interleave with the reset in executeBindings.
        synchronized(this) {
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and reports true for every id.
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
            // Only resets the flag; no view properties are bound here.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
