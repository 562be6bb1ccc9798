/*
 * Binds com_pro_activity_add_self_customize_diet. mapBindings walks the root and fills a ten-slot
 * array, slot 0 being the root and slots 1 to 9 the views listed in sViewsWithIds. The private
 * constructor casts these into the base class fields. The layout has no variables, expressions or
 * includes, so the dirty-flag methods only run the standard rebind cycle and executeBindings sets
 * nothing.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.compro.R;

/**
 * Finds the views of com_pro_activity_add_self_customize_diet by id; the layout has no binding expressions.
 */
public class ComProActivityAddSelfCustomizeDietBindingImpl extends ComProActivityAddSelfCustomizeDietBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings only looks up views by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot the private constructor casts into the matching field, so the
        // two lists must stay in step.
        sViewsWithIds.put(R.id.iv_self_customize_photo, 1);
        sViewsWithIds.put(R.id.et_self_customize_name, 2);
        sViewsWithIds.put(R.id.et_self_customize_number, 3);
        sViewsWithIds.put(R.id.tv_self_customize_unit, 4);
        sViewsWithIds.put(R.id.et_self_customize_energy, 5);
        sViewsWithIds.put(R.id.et_self_customize_protein, 6);
        sViewsWithIds.put(R.id.et_self_customize_fat, 7);
        sViewsWithIds.put(R.id.et_self_customize_carbohydrate, 8);
        sViewsWithIds.put(R.id.btn_self_customize_ok, 9);
    }

    private long mDirtyFlags = -1;

    public ComProActivityAddSelfCustomizeDietBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 covers the root in slot 0 plus the nine ids in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ComProActivityAddSelfCustomizeDietBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (TextView) bindings[4], (EditText) bindings[5], (EditText) bindings[6], (EditText) bindings[7], (EditText) bindings[8], (COUIButton) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero flag reports a pending rebind through hasPendingBindings.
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
        // Returns true for any id without storing anything.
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
            // Clearing the flags marks the rebind as done; there are no views to update.
            mDirtyFlags = 0;
        }
    }
}
