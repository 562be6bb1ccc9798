/*
 * Wires the sleep_encourage_dialog view tree into the base binding. The constructor gathers the
 * root and two id-mapped views into a slots array and hands both buttons to the superclass. It
 * then tags the root with this binding and marks it dirty. The layout has no variables and no
 * observed fields, so all the binding tracks is one dirty flag.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.heytap.research.sleep.R;

/**
 * Binds layout sleep_encourage_dialog (the data binding compiler writes this class in a normal build): its
 * views are found by id, and the layout has no binding expressions.
 */
public class SleepEncourageDialogBindingImpl extends SleepEncourageDialogBinding {

    /**
     * Maps each view id to its slot in the bindings array; btn_confirm goes to bindings[1] and
     * btn_review to bindings[2], which must match the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_confirm, 1);
        sViewsWithIds.put(R.id.btn_review, 2);
    }

    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public SleepEncourageDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 covers the root in slot 0 plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SleepEncourageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers, so COUIButton must sit in slot 1; the root's tag is
        // cleared afterwards, once mapBindings has read it.
        super(bindingComponent, root, 0,
                (com.coui.appcompat.button.COUIButton) bindings[1],
                (android.widget.TextView) bindings[2]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding as a tag on the root view so the binding can be found again from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 means "rebind everything"; requestRebind schedules executeBindings instead of
            // running it now.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false for every id means this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observed field can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing has to be set on the views; resetting the flag makes hasPendingBindings
            // report false.
            mDirtyFlags = 0;
        }
    }
}
