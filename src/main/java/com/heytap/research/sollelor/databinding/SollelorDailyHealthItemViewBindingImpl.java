/*
 * Finds the five text views of the item layout across its top-level views and passes them to the
 * base binding. mapBindings fills a six-slot array, and the private constructor casts slots 1 to
 * 5. The overrides declare that no variable, field or expression needs binding.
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

/** The binding of layout sollelor_daily_health_item_view: binds the views by id; the layout has no variables. */
public class SollelorDailyHealthItemViewBindingImpl extends SollelorDailyHealthItemViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_value, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.tv_progress, 4);
        sViewsWithIds.put(R.id.tv_description, 5);
    }

    public SollelorDailyHealthItemViewBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // The size 6 covers slot 0 plus the five ids in the table. Adding a view to the table
        // means raising this size.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }

    private SollelorDailyHealthItemViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        // Every view in roots gets this binding as its tag, not only roots[0], which serves as the
        // root.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to run here: the layout has no expression and no ViewStubProxy to forward
     * to.
     */
    @Override
    protected void executeBindings() {
    }
}
