/*
 * Builds the question-dialog binding. mapBindings fills six slots, with the root at 0 and the
 * table's five ids at 1 to 5, and the private constructor casts slots 1 to 5 to TextView. The
 * dirty-flag cycle only moves a flag and touches no view.
 */
package com.heytap.research.vascular.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.vascular.R;

/**
 * Binds vascular_question_dialog: its views by id, no variables.
 */
public class VascularQuestionDialogBindingImpl extends VascularQuestionDialogBinding {
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Slot numbers follow the parameter order of the base constructor. Each view with one of
        // these ids must be a TextView, or the cast in the constructor fails.
        VIEWS_WITH_IDS.put(R.id.tv_content1, 1);
        VIEWS_WITH_IDS.put(R.id.tv_content2, 2);
        VIEWS_WITH_IDS.put(R.id.tv_content3, 3);
        VIEWS_WITH_IDS.put(R.id.tv_content4, 4);
        VIEWS_WITH_IDS.put(R.id.tv_ok, 5);
    }

    private long dirtyFlags = -1L;

    public VascularQuestionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private VascularQuestionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);

        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings returns true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has nothing to set, so it only resets the flag.
            dirtyFlags = 0;
        }
    }
}
