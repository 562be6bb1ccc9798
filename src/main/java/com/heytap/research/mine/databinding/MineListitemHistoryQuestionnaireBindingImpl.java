/*
 * Builds the history questionnaire item binding from an inflated tree. mapBindings collects the
 * root plus the four ids in viewsWithIds into a five-slot array, and the private constructor casts
 * slots 1 to 4 to TextView for the base fields. No variables or expressions exist, so dirtyFlags
 * only records a pending bind, and executeBindings clears it without writing to views.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.mine.R;

public class MineListitemHistoryQuestionnaireBindingImpl extends MineListitemHistoryQuestionnaireBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the casts in the private constructor; all four must be
        // TextViews.
        viewsWithIds.put(R.id.collection_text, 1);
        viewsWithIds.put(R.id.healthy_level, 2);
        viewsWithIds.put(R.id.company_name, 3);
        viewsWithIds.put(R.id.history_time, 4);
    }

    @NonNull
    private final LinearLayout rootView;
    /**
     * -1 sets every bit, so a new binding counts as pending.
     */
    private long dirtyFlags = -1;

    public MineListitemHistoryQuestionnaireBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1..4 the views with ids and the included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private MineListitemHistoryQuestionnaireBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]);
        rootView = (LinearLayout) bindings[0];
        // Clears the binding tag on the root; setRootTag then stores this binding there.
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit this binding uses, set under the same lock the readers take.
            dirtyFlags = 1;
        }
        // Schedules executeBindings instead of binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag finishes the bind; no view is written.
            dirtyFlags = 0;
        }
    }
}
