/*
 * Builds ActivityNoResearchProjectsBinding from an inflated root. mapBindings fills a 5-slot
 * array: the ConstraintLayout root sits in slot 0 and the four id-mapped views in slots 1 to 4.
 * The layout has no variables or observed fields, so mDirtyFlags only records whether a rebind is
 * pending.
 */
package com.heytap.research.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.main.R;

public class ActivityNoResearchProjectsBindingImpl extends ActivityNoResearchProjectsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns the image to slot 1, the project text to 2, the main text to 3 and the
        // code-scanning join text to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_no_project, 1);
        sViewsWithIds.put(R.id.tv_project, 2);
        sViewsWithIds.put(R.id.main_textview, 3);
        sViewsWithIds.put(R.id.tv_code_scanning_join, 4);
    }
    private final ConstraintLayout mboundView0;

    public ActivityNoResearchProjectsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 5 is the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNoResearchProjectsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot map. The arguments are in the base constructor's order, not
        // slot order: 1, 3, 4, 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // The base class exposes no field for the root, so it is kept here as a ConstraintLayout
        // and its tag is cleared before setRootTag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks a pending rebind, and requestRebind schedules
                // executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for every variable id while storing nothing.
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
            // There is nothing to bind, so only the flags are cleared, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
