/*
 * Builds a row binding for a layout with no variables. The constructor fills eight slots from the
 * static id table, casts them for the parent and invalidates once. setVariable rejects every id
 * and executeBindings only clears the dirty bits, so after the first pass the binding has nothing
 * pending.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.mine.R;

public class MineLayoutPersonalItemBindingImpl extends MineLayoutPersonalItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 8, which the private constructor casts in the same order; edittext
        // lands in slot 5 as an EditText.
        viewsWithIds.put(R.id.icon_image, 1);
        viewsWithIds.put(R.id.name_text, 2);
        viewsWithIds.put(R.id.value_text, 3);
        viewsWithIds.put(R.id.avatar_image, 4);
        viewsWithIds.put(R.id.edittext, 5);
        viewsWithIds.put(R.id.input_text, 6);
        viewsWithIds.put(R.id.arrow_image, 7);
        viewsWithIds.put(R.id.divider, 8);
    }

    @NonNull
    private final ConstraintLayout rootView;
    private long dirtyFlags = -1;

    public MineLayoutPersonalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1..8 the views with ids and the included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private MineLayoutPersonalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (EditText) bindings[5]
                , (TextView) bindings[6]
                , (ImageView) bindings[7]
                , (View) bindings[8]);
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because the layout binds nothing; executeBindings just resets
            // it.
            dirtyFlags = 1;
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
        // Every id returns false, telling the caller that this layout declares no variable by that
        // id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the parent was given a count of 0, so no change ever
        // arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Example: the flags are -1 at field init, 1 after the constructor's invalidateAll and
            // 0 after this pass, and hasPendingBindings then returns false.
            dirtyFlags = 0;
        }
    }
}
