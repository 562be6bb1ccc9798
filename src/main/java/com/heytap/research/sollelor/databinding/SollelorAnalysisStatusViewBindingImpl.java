/*
 * Binds an analysis status layout inflated as an array of root views rather than one root. It
 * collects three slots across those roots: a ConstraintLayout at 0, plus the warning text and
 * close icon found by id. With no variables or observed fields, the dirty bit only marks a rebind
 * that has nothing to write.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;

public class SollelorAnalysisStatusViewBindingImpl extends SollelorAnalysisStatusViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id to slot mapping: the warning text to 1, the close icon to 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.analysis_warn_tips, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
    }
    private final ConstraintLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    public SollelorAnalysisStatusViewBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // The three slots are searched for across every view in roots, not only the first.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private SollelorAnalysisStatusViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is passed as the single root that ViewDataBinding keeps.
        super(bindingComponent, roots[0], 0
                , (AppCompatTextView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags every view in the array, unlike the single-root overload.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty so a pass is scheduled; that pass only clears this bit.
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
        boolean variableSet = true;
            // Any id returns true and nothing is stored, because the layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag so hasPendingBindings returns false; no views change.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
