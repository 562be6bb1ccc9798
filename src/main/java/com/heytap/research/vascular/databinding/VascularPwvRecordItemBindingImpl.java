/*
 * Builds a record-item binding. mapBindings fills four slots (the root plus three ids), the
 * private constructor passes slots 1 to 3 to the base, and the base takes the root itself. The
 * only state is a dirty flag, which invalidateAll sets and executeBindings clears.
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
 * Binds vascular_pwv_record_item: its views by id, no variables.
 */
public class VascularPwvRecordItemBindingImpl extends VascularPwvRecordItemBinding {
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.pwv_record_tag, 1);
        VIEWS_WITH_IDS.put(R.id.pwv_record_data_time, 2);
        VIEWS_WITH_IDS.put(R.id.pwv_record_data, 3);
    }

    private long dirtyFlags = -1L;

    public VascularPwvRecordItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the three ids in the table plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private VascularPwvRecordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is not passed here, because the base casts the root view to ConstraintLayout
        // instead.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);

        ((View) bindings[0]).setTag(null);
        // Registers this binding as the root's tag once the layout's own tag has been cleared.
        setRootTag(root);
        // Sets the flag to 1 and requests the first pass.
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
        // The layout has no variables, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag, since there are no expressions to evaluate.
            dirtyFlags = 0;
        }
    }
}
