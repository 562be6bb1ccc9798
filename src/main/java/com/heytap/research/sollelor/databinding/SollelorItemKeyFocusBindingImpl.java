/*
 * Binds the key focus item layout by locating its two text views by id and passing them to the
 * parent binding. The layout declares no variables, so rebinding does nothing.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_item_key_focus: binds the views by id; the layout has no variables. */
public class SollelorItemKeyFocusBindingImpl extends SollelorItemKeyFocusBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        // Slots 1 and 2 hold title and value and slot 0 holds the root, giving mapBindings an
        // array size of 3.
        sViewsWithIds.put(R.id.value_text, 2);
    }

    public SollelorItemKeyFocusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SollelorItemKeyFocusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] goes to titleText and bindings[2] to valueText. Changing either slot number
        // above without changing these indexes would swap the two views.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can be found from there, after the inflation
        // tag on the root is cleared above.
        setRootTag(root);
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
        // Rejects every id, because the layout has no variables.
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
