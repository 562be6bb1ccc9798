/*
 * Finds the target-progress layout's five id-tagged views and casts them, along with the root,
 * into the parent's constructor; it also keeps a dirty flag for rebinding. With no variables or
 * observed fields, executeBindings just clears that flag.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.lifestyle.R;
import com.heytap.research.lifestyle.widget.CircleProgressBar;

/** Binds layout lifestyle_target_progress_layout: the root in slot 0, then the views by id. */
public class LifestyleTargetProgressLayoutBindingImpl extends LifestyleTargetProgressLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 means pending from the start; invalidateAll narrows it to 1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.iv_progress_pointer, 2);
        sViewsWithIds.put(R.id.lifestyle_imageview, 3);
        sViewsWithIds.put(R.id.lifestyle_imageview4, 4);
        sViewsWithIds.put(R.id.tv_target, 5);
    }

    public LifestyleTargetProgressLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus ids 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LifestyleTargetProgressLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 (the root itself) is cast to ConstraintLayout, so the layout's top element must
        // be one or construction throws ClassCastException. The other slots are passed in parent
        // order, not slot order: slots 2, 3 and 4 (the three ImageViews), then slot 1 (the
        // CircleProgressBar), then slot 5 (the TextView).
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (CircleProgressBar) bindings[1], (TextView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
