/*
 * Wires the height and weight dialog binding. mapBindings collects the root ConstraintLayout and
 * four id-tagged views, which the constructor casts and passes up. No variables are bound, so the
 * only runtime state is mDirtyFlags, raised by invalidateAll and cleared by executeBindings.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.NearStringPicker;
import com.heytap.research.sollelor.R;

public class SollelorHeightWeightDialogBindingImpl extends SollelorHeightWeightDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRoot;

    static {
        // The weight label and picker take slots 1 and 2, and height takes 3 and 4; this table,
        // not the order of the superclass fields, fixes the indices.
        sViewsWithIds.put(R.id.tv_weight, 1);
        sViewsWithIds.put(R.id.picker_weight, 2);
        sViewsWithIds.put(R.id.tv_height, 3);
        sViewsWithIds.put(R.id.picker_height, 4);
    }

    public SollelorHeightWeightDialogBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private SollelorHeightWeightDialogBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots run 4, 2, 3, 1, so the height picker, weight picker, height label and weight label
        // land in the superclass's order.
        super(component, view, 0, (NearStringPicker) bindings[4], (NearStringPicker) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing, so it always reports the variable as handled.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
