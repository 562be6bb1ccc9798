/*
 * Fills the base class's three view fields from a three-slot mapBindings array: the root
 * RelativeLayout in slot 0, the name text in slot 1 and the forward icon in slot 2. Construction
 * clears the root's tag, records the binding on the root and marks it dirty. executeBindings only
 * resets the dirty flag, and setVariable and onFieldChange return fixed results.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.device.R;

public class DeviceListitemDeviceDataBindingImpl extends DeviceListitemDeviceDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_name, 1);
        sViewsWithIds.put(R.id.iv_forward, 2);
    }

    /**
     * The -1 start value makes hasPendingBindings true from construction onward.
     */
    private long mDirtyFlags = -1;

    public DeviceListitemDeviceDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DeviceListitemDeviceDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the base constructor's order (name, icon, root). rootLayout is assigned
        // inside super, so it can be used on the next line.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The flag goes to 1 before requestRebind, so hasPendingBindings is true until the
            // scheduled executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable ID as set and keeps nothing.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            // With no expressions in this layout, a binding pass only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }
}
