/*
 * Binds the views of the category list-item layout to fields once and evaluates no data
 * expressions. mapBindings fills a nine-slot array: slot 0 is the root LinearLayout and slots 1 to
 * 8 are the IDs in sViewsWithIds. The private constructor hands slots 1 to 8 to the base class in
 * its parameter order and keeps the root privately. The dirty flag is set by invalidateAll and
 * reported by hasPendingBindings. executeBindings only resets it to zero.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.device.R;

public class DeviceListitemBindDeviceBindingImpl extends DeviceListitemBindDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view ID its slot number. The array size passed to mapBindings must stay one more
     * than the highest slot, 8 + 1 = 9.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_type_title, 1);
        sViewsWithIds.put(R.id.tv_category_name, 2);
        sViewsWithIds.put(R.id.line_view, 3);
        sViewsWithIds.put(R.id.iv_category_state, 4);
        sViewsWithIds.put(R.id.unauthorized_title_tv, 5);
        sViewsWithIds.put(R.id.device_unauthorized_cl, 6);
        sViewsWithIds.put(R.id.device_unauthorized_tv, 7);
        sViewsWithIds.put(R.id.authorization_tv, 8);
    }

    /**
     * The root view lives in slot 0. It is kept here and is not passed to the base class.
     */
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1;

    public DeviceListitemBindDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DeviceListitemBindDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 is passed first because the base constructor's parameter order differs from slot
        // order. Each cast must match the view type that the ID in sViewsWithIds refers to, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[8], (ConstraintLayout) bindings[6], (AppCompatTextView) bindings[7], (ImageView) bindings[4], (View) bindings[3], (ConstraintLayout) bindings[1], (TextView) bindings[2], (AppCompatTextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        // Records this binding on the root view after the root's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag to 1 and then calling requestRebind schedules executeBindings,
            // which brings hasPendingBindings back to false.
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
        // Any variable ID is reported as set, and the value is ignored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to zero is the entire binding pass, because this layout has no
            // expressions.
            this.mDirtyFlags = 0L;
        }
    }
}
