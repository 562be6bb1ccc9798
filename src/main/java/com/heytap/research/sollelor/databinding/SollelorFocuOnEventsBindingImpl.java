/*
 * Binds the focus-on-events layout by finding its one text view through its id and handing it to
 * the parent binding. The layout has no variables, so rebinding does nothing.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_focu_on_events: binds the views by id; the layout has no variables. */
public class SollelorFocuOnEventsBindingImpl extends SollelorFocuOnEventsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The text view fills slot 1 and slot 0 is reserved for the root, which is why mapBindings
        // gets an array size of 2.
        sViewsWithIds.put(R.id.focus_on_events_view, 1);
    }

    public SollelorFocuOnEventsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SollelorFocuOnEventsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later. The tag
        // that inflation put on the root is cleared just above.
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
        // Always false, because the layout declares no variable that any id could match.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Constructed with zero local fields, so there is never an observed field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
