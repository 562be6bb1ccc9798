/*
 * Binds the status banner layout, which has no variables and no included layouts. mapBindings
 * fills five slots: the root in 0 and the four tip views, found by id, in 1 to 4. Those slots are
 * handed to the superclass in its parameter order, and the rest of the class only tracks
 * dirtyFlags for the data binding pass.
 */
package com.heytap.research.vascular.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.vascular.R;

public class VascularHomePwvStatusViewBindingImpl extends VascularHomePwvStatusViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slots: 1 warn tips, 2 event tips, 3 sync timeout, 4 sync failed.
        viewsWithIds.put(R.id.pwv_warn_tips, 1);
        viewsWithIds.put(R.id.pwv_event_tips, 2);
        viewsWithIds.put(R.id.pwv_event_sync_timeout, 3);
        viewsWithIds.put(R.id.pwv_event_sync_failed, 4);
    }

    public VascularHomePwvStatusViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private VascularHomePwvStatusViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3, 2, 0 and 1 match the superclass parameters eventSyncFailedText,
        // eventSyncTimeoutText, eventTipsText, rootLayout and warnTipsText. Keep both orders in
        // step when a view is added.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.dirtyFlags = -1L;
            // rootLayout is the inherited field set by the super call just above, so it is already
            // non-null here.
            this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing here tracks individual variables.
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
            // Nothing is bound, so executing only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }
}
