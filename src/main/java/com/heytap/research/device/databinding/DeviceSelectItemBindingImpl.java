/*
 * Maps the selection item's five slots, the root ConstraintLayout in slot 0 and four child views
 * in slots 1 to 4, into the base fields. The root is kept in a private field. Construction clears
 * the root's tag, records this binding on the root and marks it dirty. executeBindings only clears
 * that flag.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.device.R;

public class DeviceSelectItemBindingImpl extends DeviceSelectItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 1 to 4. Slot 0 is the root, so mapBindings is called with five slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_image_iv, 1);
        sViewsWithIds.put(R.id.device_name_tv, 2);
        sViewsWithIds.put(R.id.device_status_tv, 3);
        sViewsWithIds.put(R.id.device_check_button, 4);
    }

    /**
     * The root is kept here and is not passed to the base class.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Initialised to -1 so the binding reads as pending from the start.
     */
    private long mDirtyFlags = -1;

    public DeviceSelectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DeviceSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The check button in slot 4 is passed first to follow the base constructor's order. The
        // slot numbers must stay matched to sViewsWithIds.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[4], (ImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Schedules executeBindings, which is what returns hasPendingBindings to false.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable ID and stores nothing.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            // No values are applied, so a binding pass just clears the dirty flag.
            this.mDirtyFlags = 0L;
        }

    }
}
