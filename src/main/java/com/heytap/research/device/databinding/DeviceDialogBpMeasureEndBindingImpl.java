/*
 * Wires the measurement-end dialog's views from an inflated tree in one step. mapBindings fills
 * six slots, one for the root and one for each id in sViewsWithIds, and the private constructor
 * casts them to the superclass field types. mDirtyFlags, guarded by the instance lock, tracks
 * whether a binding pass is due; the pass itself only resets it.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.device.R;

/**
 * Binds device_dialog_bp_measure_end.xml: no variables, so binding only looks the views up once.
 */
public class DeviceDialogBpMeasureEndBindingImpl extends DeviceDialogBpMeasureEndBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The dialog's confirm and cancel ids map to slots 4 and 5, which the constructor casts to
        // COUIButton and TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_bp_measure_end_image, 1);
        sViewsWithIds.put(R.id.device_dialog_measure_end_tv, 2);
        sViewsWithIds.put(R.id.device_measure_result_list, 3);
        sViewsWithIds.put(R.id.dialog_confirm_button, 4);
        sViewsWithIds.put(R.id.dialog_cancel_text, 5);
    }

    @NonNull
    private final LinearLayout mRootView;
    private long mDirtyFlags = -1L;

    public DeviceDialogBpMeasureEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, then 1 to 5 from the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DeviceDialogBpMeasureEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (COUIButton) bindings[4]
                , (TextView) bindings[5]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings instead of running it now, so several invalidations before the
        // next frame collapse into one pass.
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
        // Accepts any variable id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
