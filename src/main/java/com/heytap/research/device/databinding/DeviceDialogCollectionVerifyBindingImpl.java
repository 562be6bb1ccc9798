/*
 * Creates the collection-verify dialog binding from an inflated tree. mapBindings places the root
 * at slot 0 and four id-matched views at slots 1 to 4, and the private constructor casts them into
 * the superclass fields. invalidateAll then queues one pass that only clears mDirtyFlags.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.device.R;

/**
 * Binds device_dialog_collection_verify.xml: no variables, so binding only looks the views up once.
 */
public class DeviceDialogCollectionVerifyBindingImpl extends DeviceDialogCollectionVerifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must stay in step with the cast order below. Renumbering one entry without
        // the other hands the wrong view to a field or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collection_verify_content, 1);
        sViewsWithIds.put(R.id.tv_systolic_pressure_range, 2);
        sViewsWithIds.put(R.id.tv_diastolic_pressure_range, 3);
        sViewsWithIds.put(R.id.dialog_confirm_button, 4);
    }

    @NonNull
    private final LinearLayout mRootView;
    private long mDirtyFlags = -1L;

    public DeviceDialogCollectionVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DeviceDialogCollectionVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (COUIButton) bindings[4]);
        // A root that is not a LinearLayout fails here with ClassCastException.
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
        // Reports no change for any field id, since no observables were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has nothing to write into views, so clearing the flags is all it does.
            mDirtyFlags = 0;
        }
    }
}
