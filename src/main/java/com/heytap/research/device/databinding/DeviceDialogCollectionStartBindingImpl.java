/*
 * Builds the collection-start dialog binding. mapBindings walks the inflated tree into a
 * seven-slot array: slot 0 holds the root and slots 1 to 6 hold the views whose ids appear in
 * sViewsWithIds. The private constructor casts them and hands them to the superclass. With no
 * variables, the binding state is just mDirtyFlags, set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings under the instance lock.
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
 * Binds device_dialog_collection_start.xml: no variables, so binding only looks the views up once.
 */
public class DeviceDialogCollectionStartBindingImpl extends DeviceDialogCollectionStartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collection_img, 1);
        sViewsWithIds.put(R.id.collection_img_title, 2);
        sViewsWithIds.put(R.id.collection_repeat_times_value, 3);
        sViewsWithIds.put(R.id.tv_systolic_pressure_range, 4);
        sViewsWithIds.put(R.id.tv_diastolic_pressure_range, 5);
        // Other dialog layouts here use the same confirm-button id; in this one it lands in slot 6
        // and is cast to COUIButton.
        sViewsWithIds.put(R.id.dialog_confirm_button, 6);
    }

    @NonNull
    private final LinearLayout mRootView;
    private long mDirtyFlags = -1L;

    public DeviceDialogCollectionStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DeviceDialogCollectionStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (COUIButton) bindings[6]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        // Tags the root with this binding, so DataBindingUtil.getBinding can find it from the
        // dialog's view.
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
            // Read under the same lock that writers take, so a caller on another thread sees the
            // latest flags.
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
