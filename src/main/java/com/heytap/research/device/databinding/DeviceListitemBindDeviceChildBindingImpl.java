/*
 * Binds the views of the device child list-item layout to fields once and evaluates no data
 * expressions. mapBindings fills nine slots: slot 0 is the root ConstraintLayout and slots 1 to 8
 * come from sViewsWithIds. Unlike its siblings, this class keeps no separate root field. The root
 * slot goes to the base class with the other views, and its tag is cleared through the inherited
 * itemLayout. As in the other bindings, construction marks the binding dirty and executeBindings
 * only clears the flag.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.device.R;
import com.heytap.research.device.view.DeviceElectricQuantity;

public class DeviceListitemBindDeviceChildBindingImpl extends DeviceListitemBindDeviceChildBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists eight IDs for slots 1 to 8. Slot 0 is the root, which is why mapBindings is given nine
     * slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_watch, 1);
        sViewsWithIds.put(R.id.tv_device_name, 2);
        sViewsWithIds.put(R.id.im_state_dot, 3);
        sViewsWithIds.put(R.id.tv_device_state, 4);
        sViewsWithIds.put(R.id.im_paired, 5);
        sViewsWithIds.put(R.id.ll_device, 6);
        sViewsWithIds.put(R.id.iv_device_electric_quantity, 7);
        sViewsWithIds.put(R.id.tv_electric_quantity, 8);
    }

    /**
     * Starts with every bit set so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public DeviceListitemBindDeviceChildBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }

    private DeviceListitemBindDeviceChildBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments run in the base constructor's order rather than slot order. Here the root
        // in slot 0 is the fifth argument, and slot 7 must be a DeviceElectricQuantity.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (DeviceElectricQuantity) bindings[7]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
        );
        // itemLayout is an inherited field assigned by the base constructor, so it is read only
        // after super returns. Its tag is cleared before setRootTag records this binding.
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A zero flag means executeBindings has run since the last invalidateAll. Any other
            // value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable ID without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means observed-field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values are set, so a binding pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
}
