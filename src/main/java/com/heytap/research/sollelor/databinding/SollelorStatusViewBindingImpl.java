/*
 * Creates the status binding from root views: mapBindings fills a 5-slot array per the static id
 * table, and the private constructor casts the slots into the four view fields of the superclass.
 * No data is bound, so requestRebind leads only to an empty executeBindings.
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

/** The binding of layout sollelor_status_view: binds the views by id; the layout has no variables. */
public class SollelorStatusViewBindingImpl extends SollelorStatusViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_container, 1);
        sViewsWithIds.put(R.id.status_title_text, 2);
        sViewsWithIds.put(R.id.tips_text, 3);
        sViewsWithIds.put(R.id.tips_action_text, 4);
    }

    public SollelorStatusViewBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // 5 is four ids plus the root slot.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }

    private SollelorStatusViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots are reordered into parameter order: tipsActionText reads bindings[4], where
        // R.id.tips_action_text was put, and tipsText reads bindings[3]; roots must hold at least
        // one element.
        super(bindingComponent, roots[0], 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        // Tags every root with this binding after slot 0's plain tag is cleared.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, marking the variable as unknown to the caller.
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
