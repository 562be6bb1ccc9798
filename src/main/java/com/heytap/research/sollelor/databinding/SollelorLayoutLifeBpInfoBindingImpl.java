/*
 * Builds a binding from an array of root views: mapBindings walks them and, following the static
 * id table, fills an 11-slot array, which the private constructor casts into the ten view fields
 * of the superclass. No fields are watched, so requestRebind leads to an empty executeBindings and
 * the object only carries view references.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_layout_life_bp_info: binds the views by id; the layout has no variables. */
public class SollelorLayoutLifeBpInfoBindingImpl extends SollelorLayoutLifeBpInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids are put with slots 1 to 10 in turn; slot 0 stays for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sollelor_life_bp_a, 1);
        sViewsWithIds.put(R.id.sollelor_life_bp_c, 2);
        sViewsWithIds.put(R.id.sollelor_life_bp_d, 3);
        sViewsWithIds.put(R.id.sollelor_life_bp_e, 4);
        sViewsWithIds.put(R.id.sollelor_life_bp_f, 5);
        sViewsWithIds.put(R.id.sollelor_life_bp_h, 6);
        sViewsWithIds.put(R.id.sollelor_life_bp_i, 7);
        sViewsWithIds.put(R.id.sollelor_life_bp_l, 8);
        sViewsWithIds.put(R.id.sollelor_life_bp_m, 9);
        sViewsWithIds.put(R.id.sollelor_life_bp_n, 10);
    }

    public SollelorLayoutLifeBpInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // 11 is the ten table entries plus the root slot, the size mapBindings must allocate.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }

    private SollelorLayoutLifeBpInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots must hold at least one element since roots[0] becomes the binding's root; the
        // casts read slots 1 through 10 in order, so the nth view parameter receives the view
        // whose id was put with slot n.
        super(bindingComponent, roots[0], 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
        );
        ((View) bindings[0]).setTag(null);
        // Tags every root in the array with this binding, not just roots[0], after slot 0's plain
        // tag has been cleared.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no dirty flags exist to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, which tells the caller the variable is not recognised.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
