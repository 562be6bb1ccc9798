/*
 * Binds the wear-device detail item's ten slots to base-class fields once and evaluates no data
 * expressions. Slot 0 is the root ConstraintLayout and slots 1 to 9 come from sViewsWithIds,
 * including a nested status ConstraintLayout in slot 7. After super returns, the constructor
 * clears the root's tag through the inherited rootLayout, records the binding on the root and
 * marks it dirty. hasPendingBindings reports that flag, and executeBindings resets it to zero.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.device.R;

public class DeviceWearDetailItemBindingImpl extends DeviceWearDetailItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Pairs nine view IDs with slots 1 to 9. Slot 0 is the root, so mapBindings is given ten
     * slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.device_wear_name_title, 1);
        sViewsWithIds.put(R.id.device_wear_name, 2);
        sViewsWithIds.put(R.id.device_wear_type_title, 3);
        sViewsWithIds.put(R.id.device_wear_type, 4);
        sViewsWithIds.put(R.id.device_wear_sn_title, 5);
        sViewsWithIds.put(R.id.device_wear_sn, 6);
        sViewsWithIds.put(R.id.device_wear_status_layout, 7);
        sViewsWithIds.put(R.id.device_wear_status_title, 8);
        sViewsWithIds.put(R.id.device_wear_status, 9);
    }

    /**
     * -1L has every bit set, so hasPendingBindings is true before the constructor's invalidateAll
     * runs.
     */
    private long dirtyFlags = -1L;

    public DeviceWearDetailItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DeviceWearDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed first, followed by the other slots in the base
        // constructor's order. Slot 7 is a ConstraintLayout and every other child is an
        // AppCompatTextView, so a type change in the layout must be mirrored here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[9], (ConstraintLayout) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        // rootLayout is assigned by the base constructor from slot 0. Its tag is cleared before
        // setRootTag records this binding.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 and then calling requestRebind means a later executeBindings
            // will clear the flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding is pending for any nonzero flag, whether the initial -1 or the 1 set by
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable ID is accepted without its value being kept.
        boolean result = true;
        return result;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so observed-field changes never trigger a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a binding pass only clears the dirty flag.
            this.dirtyFlags = 0;
        }

    }
}
