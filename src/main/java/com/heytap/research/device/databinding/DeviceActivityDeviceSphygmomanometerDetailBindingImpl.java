/*
 * Turns an inflated view tree into a binding in one pass. The public constructor asks
 * ViewDataBinding.mapBindings to collect the root and ten id-matched views into an array, and the
 * private constructor casts each slot to its field type. After that the only state is mDirtyFlags:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * instance lock.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.device.R;

/**
 * Binds device_activity_device_sphygmomanometer_detail.xml: no variables, so binding only looks the views up once.
 */
public class DeviceActivityDeviceSphygmomanometerDetailBindingImpl extends DeviceActivityDeviceSphygmomanometerDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // these run 1 to 10 and must match the cast order in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_cuff_standard, 1);
        sViewsWithIds.put(R.id.cl_measuring_position, 2);
        sViewsWithIds.put(R.id.cl_medication_status, 3);
        sViewsWithIds.put(R.id.tv_cuff_standard_result, 4);
        sViewsWithIds.put(R.id.tv_device_code, 5);
        sViewsWithIds.put(R.id.tv_device_name, 6);
        sViewsWithIds.put(R.id.tv_disconnect, 7);
        sViewsWithIds.put(R.id.tv_equipment_code, 8);
        sViewsWithIds.put(R.id.tv_measuring_position_result, 9);
        sViewsWithIds.put(R.id.tv_medication_status_result, 10);
    }

    @NonNull
    private final LinearLayout mRootView;
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll in the
     * constructor narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public DeviceActivityDeviceSphygmomanometerDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DeviceActivityDeviceSphygmomanometerDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]);
        mRootView = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so it does not stay on the view.
        mRootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings for a later frame. With no
        // variables, that pass only resets the flags.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
