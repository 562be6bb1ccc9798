/*
 * Attaches the blood pressure record item layout to its fourteen child views and its root
 * LinearLayout. The constructor maps fifteen slots from the root, passes fourteen of them to the
 * superclass in its parameter order, keeps the root locally and schedules a first rebind. There
 * are no variables: setVariable stores nothing, onFieldChange never reports a change, and
 * executeBindings only clears the dirty flag, so no view content is written by this binding.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.R;

public class ComProRecordBpItemBindingImpl extends ComProRecordBpItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids take slots 1 to 14 and the root takes slot 0, which is why mapBindings
        // receives 15.
        sViewsWithIds.put(R.id.home_record_bp_time, 1);
        sViewsWithIds.put(R.id.home_record_bp_content_cl, 2);
        sViewsWithIds.put(R.id.home_record_bp_source_title, 3);
        sViewsWithIds.put(R.id.home_record_bp_line, 4);
        sViewsWithIds.put(R.id.home_record_bp_title_1, 5);
        sViewsWithIds.put(R.id.home_record_bp_value_1, 6);
        sViewsWithIds.put(R.id.home_record_bp_unit_1, 7);
        sViewsWithIds.put(R.id.home_record_bp_content_gap, 8);
        sViewsWithIds.put(R.id.home_record_bp_title_2, 9);
        sViewsWithIds.put(R.id.home_record_bp_value_2, 10);
        sViewsWithIds.put(R.id.home_record_bp_unit_2, 11);
        sViewsWithIds.put(R.id.home_record_bp_status_2, 12);
        sViewsWithIds.put(R.id.home_bp_modify_line, 13);
        sViewsWithIds.put(R.id.home_bp_record_modify, 14);
    }

    /**
     * The root is held here because the superclass constructor has no root parameter.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Only bit 0x1 is used in this binding; the initial all-ones value is replaced by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public ComProRecordBpItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ComProRecordBpItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the superclass parameters. For example, bindings[13] is the modify line
        // View and bindings[12] is the StatusTextView.
        super(bindingComponent, root, 0
        , (android.view.View) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.heytap.research.common.view.StatusTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the single invalidate bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing it, and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state; no view is written.
            this.dirtyFlags = 0;
        }
    }
}
