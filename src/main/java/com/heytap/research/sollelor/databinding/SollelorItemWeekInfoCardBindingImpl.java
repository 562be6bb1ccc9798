/*
 * Turns one inflated root view into a binding: a static table gives each known view id a slot,
 * mapBindings fills an array of those slots from the view tree, and the private constructor casts
 * the slots into the superclass's typed view fields. Nothing is observed or bound to data, so each
 * rebind pass is empty.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_item_week_info_card: binds the views by id; the layout has no variables. */
public class SollelorItemWeekInfoCardBindingImpl extends SollelorItemWeekInfoCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indices; slot 0 is kept for the root, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_week_prefix, 1);
        sViewsWithIds.put(R.id.tv_week_number, 2);
        sViewsWithIds.put(R.id.tv_week_suffix, 3);
        sViewsWithIds.put(R.id.tv_date_range, 4);
        sViewsWithIds.put(R.id.iv_health_tip, 5);
    }

    public SollelorItemWeekInfoCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the five table entries plus the root slot; an id added to the table without raising
        // this count would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SollelorItemWeekInfoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the table: bindings[5] holds the view with R.id.iv_health_tip
        // and must be an ImageView, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        // Runs after slot 0's plain tag is cleared, and records this binding on the root so it can
        // be found from the view later.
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
