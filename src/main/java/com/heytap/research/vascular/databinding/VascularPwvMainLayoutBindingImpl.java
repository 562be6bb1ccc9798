/*
 * Creates the PWV main binding. mapBindings fills a 14-slot array from the inflated tree, and the
 * private constructor casts slots 1 to 13 into the parent's fields. It then clears the root's
 * layout tag, stores this binding on the root and marks the binding dirty. The layout has no
 * variables and no observed fields, so dirtyFlags is the only state: invalidateAll sets it to 1,
 * hasPendingBindings reads it and executeBindings resets it to 0.
 */
package com.heytap.research.vascular.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.vascular.R;
import com.heytap.research.vascular.widget.PwvSegmentsBar;

/**
 * Binds vascular_pwv_main_layout: its views by id, no variables.
 */
public class VascularPwvMainLayoutBindingImpl extends VascularPwvMainLayoutBinding {
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Values are the slot indices the constructor reads. For example, pwv_result_view in slot
        // 5 is cast to PwvSegmentsBar, and explain_button in slot 13 becomes explainButton.
        VIEWS_WITH_IDS.put(R.id.pwv_title, 1);
        VIEWS_WITH_IDS.put(R.id.pwv_text, 2);
        VIEWS_WITH_IDS.put(R.id.heart_rate_title, 3);
        VIEWS_WITH_IDS.put(R.id.heart_rate_text, 4);
        VIEWS_WITH_IDS.put(R.id.pwv_result_view, 5);
        VIEWS_WITH_IDS.put(R.id.peer_comparison_title, 6);
        VIEWS_WITH_IDS.put(R.id.peer_comparison_text, 7);
        VIEWS_WITH_IDS.put(R.id.vascular_age_title, 8);
        VIEWS_WITH_IDS.put(R.id.vascular_age_text, 9);
        VIEWS_WITH_IDS.put(R.id.advice_text, 10);
        VIEWS_WITH_IDS.put(R.id.measure_button, 11);
        VIEWS_WITH_IDS.put(R.id.history_button, 12);
        VIEWS_WITH_IDS.put(R.id.explain_button, 13);
    }

    /**
     * The initial -1 sets every bit, until invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1L;

    public VascularPwvMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is one root slot plus thirteen ids. The null means the layout has no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, VIEWS_WITH_IDS));
    }

    private VascularPwvMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view with an unexpected class in any slot makes its cast throw here, before any field
        // is assigned.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (PwvSegmentsBar) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (CollapseTextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);

        ((View) bindings[0]).setTag(null);
        // Runs after the root's layout tag is cleared, so the root carries only this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares its lock with executeBindings, so setting and clearing the flag never overlap.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero value means a rebind was requested since the last executeBindings.
            return dirtyFlags != 0;
        }
    }

    /**
     * Returns false for every id, since nothing can be set on this binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * No fields are observed, so no change is reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags under the lock. There are no expressions to evaluate and no views
        // to update.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
