/*
 * Binds the views of the detail layout to fields once and evaluates no data expressions. The
 * public constructor has mapBindings walk the root and fill a ten-slot array. Slot 0 is the root
 * and slots 1 to 9 hold the views listed in sViewsWithIds. The private constructor casts those
 * slots into the base-class fields. invalidateAll, hasPendingBindings and executeBindings share
 * one dirty flag: construction sets it and requests a rebind, and executeBindings only clears it.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.device.R;

public class DeviceIxdadexDetailBindingImpl extends DeviceIxdadexDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. The slot numbers here must agree with
     * the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_name_rl, 1);
        sViewsWithIds.put(R.id.tv_head, 2);
        sViewsWithIds.put(R.id.tv_device_name, 3);
        sViewsWithIds.put(R.id.device_type_rl, 4);
        sViewsWithIds.put(R.id.tv_model_number, 5);
        sViewsWithIds.put(R.id.device_code_rl, 6);
        sViewsWithIds.put(R.id.tv_device_address, 7);
        sViewsWithIds.put(R.id.tv_repair, 8);
        sViewsWithIds.put(R.id.tv_disconnect, 9);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so the binding already counts as pending before
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1;

    public DeviceIxdadexDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DeviceIxdadexDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so slot 6 comes
        // first. A slot renumbered in sViewsWithIds must be changed here too. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[6], (RelativeLayout) bindings[1], (RelativeLayout) bindings[4], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag records this binding against the root view.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings has run once after the last
            // invalidateAll.
            return mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Stores nothing and reports every variable ID as accepted.
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a field change never marks the binding dirty or triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so running the bindings only clears the dirty
            // flag.
            this.mDirtyFlags = 0L;
        }

    }
}
