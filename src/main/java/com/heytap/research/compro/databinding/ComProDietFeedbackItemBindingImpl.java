/*
 * Finds the four named views of the diet feedback item layout and passes them to the parent. With
 * no includes or variables, the bind cycle only marks and clears a single dirty flag.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.compro.R;

/**
 * Finds the views of com_pro_diet_feedback_item by id; the layout has no binding expressions.
 */
public class ComProDietFeedbackItemBindingImpl extends ComProDietFeedbackItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image goes to slot 1 and the three text views to slots 2, 3 and 4, the order in
        // which the private constructor casts them. For example, tv_diet_feedback_empty lands in
        // slot 4 and becomes descriptionEmptyTextView.
        sViewsWithIds.put(R.id.iv_diet_feedback_picture, 1);
        sViewsWithIds.put(R.id.tv_diet_feedback_name, 2);
        sViewsWithIds.put(R.id.tv_diet_feedback_weight, 3);
        sViewsWithIds.put(R.id.tv_diet_feedback_empty, 4);
    }

    private long mDirtyFlags = -1;

    public ComProDietFeedbackItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ComProDietFeedbackItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Replaces the root's layout tag with this binding, so the binding can be fetched back
        // from the root view.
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
        // Any variable id is accepted, and its value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Done under the lock, so a concurrent invalidateAll between the read and the reset is
            // not lost.
            mDirtyFlags = 0;
        }
    }
}
