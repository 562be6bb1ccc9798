/*
 * Finds the seven views of the row through mapBindings with an 8-slot array and casts each slot to
 * its field type in the super call. A view whose type differs from its cast throws
 * ClassCastException during construction. After that the root's plain tag is cleared, the binding
 * is attached to the root, and invalidateAll marks it dirty. executeBindings only clears the flag,
 * because the layout has no expressions.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.compro.R;

/**
 * Finds the views of com_pro_upload_photo_item by id; the layout has no binding expressions.
 */
public class ComProUploadPhotoItemBindingImpl extends ComProUploadPhotoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index here is the slot the constructor casts. For example, ll_upload_food_info at 4
        // becomes bindings[4], cast to LinearLayout for dietInfoLayout. Changing a number here
        // means changing the matching cast.
        sViewsWithIds.put(R.id.iv_upload_food_photo, 1);
        sViewsWithIds.put(R.id.iv_upload_food_delete, 2);
        sViewsWithIds.put(R.id.tv_upload_food_add, 3);
        sViewsWithIds.put(R.id.ll_upload_food_info, 4);
        sViewsWithIds.put(R.id.tv_upload_food_name, 5);
        sViewsWithIds.put(R.id.tv_upload_food_weight, 6);
        sViewsWithIds.put(R.id.tv_upload_food_edit, 7);
    }

    /**
     * -1 sets every bit, so the binding reports pending work from the start.
     */
    private long mDirtyFlags = -1;

    public ComProUploadPhotoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus the seven mapped ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ComProUploadPhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        long dirtyFlags;
        // Read and reset under the same lock as invalidateAll, so an invalidation that arrives
        // afterwards is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
