/*
 * Binds the dialog list item layout, which has no variables. mapBindings fills three slots: the
 * root LinearLayout in 0, the icon in 1 and the text in 2, both found by id. The rebind cycle only
 * sets dirtyFlags on invalidation and clears them when bindings execute.
 */
package com.heytap.research.vascular.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.vascular.R;

public class VascularPwvDialogItemBindingImpl extends VascularPwvDialogItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The icon takes slot 1 and the text slot 2, matching the casts passed to the superclass.
        viewsWithIds.put(R.id.measure_pwv_dialog_item_img, 1);
        viewsWithIds.put(R.id.measure_pwv_dialog_item_tv, 2);
    }

    public VascularPwvDialogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private VascularPwvDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.dirtyFlags = -1L;
        // The root is read from slot 0 and kept privately, because the superclass takes only the
        // icon and the text.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices since there are no variables to track one by one.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }
}
