/*
 * Binds the measure-result layout's views once and evaluates no data expressions. mapBindings
 * fills nine slots: slot 0 is the root LinearLayout and slots 1 to 8 come from sViewsWithIds. The
 * two StatusTextView slots, 4 and 8, hold the status views. The private constructor passes every
 * slot to the base class, which owns rootLayout, and then clears the root's tag and marks the
 * binding dirty. executeBindings only resets the flag.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.StatusTextView;
import com.heytap.research.device.R;

public class DeviceMeasureResultLayoutBindingImpl extends DeviceMeasureResultLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slot numbers 1 to 8. With the root in slot 0, the array passed to mapBindings needs
     * nine slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_measure_result_title, 1);
        sViewsWithIds.put(R.id.bp_shrink_title, 2);
        sViewsWithIds.put(R.id.bp_shrink_value, 3);
        sViewsWithIds.put(R.id.bp_shrink_status, 4);
        sViewsWithIds.put(R.id.measure_result_line, 5);
        sViewsWithIds.put(R.id.bp_expend_title, 6);
        sViewsWithIds.put(R.id.bp_expend_value, 7);
        sViewsWithIds.put(R.id.bp_expend_status, 8);
    }

    /**
     * Every bit is set at first, so the binding counts as pending before invalidateAll sets the
     * value to 1.
     */
    private long mDirtyFlags = -1;

    public DeviceMeasureResultLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DeviceMeasureResultLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is the base constructor's, not the slot order. Slot 8 comes first and
        // the root in slot 0 comes last, which is then read back as rootLayout.
        super(bindingComponent, root, 0, (StatusTextView) bindings[8], (TextView) bindings[6], (TextView) bindings[7], (StatusTextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (View) bindings[5], (LinearLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The flag update is synchronized so that hasPendingBindings, which reads under the
            // same lock, sees it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable ID is accepted and ignored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes never count as dirty, because no fields are observed (the count passed to
        // super is 0).
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            // The only work in a binding pass is clearing the dirty flag.
            this.mDirtyFlags = 0L;
        }
    }
}
