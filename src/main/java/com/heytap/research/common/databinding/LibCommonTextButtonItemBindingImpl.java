/*
 * Connects lib_common_text_button_item to its binding. mapBindings fills a one-slot array with the
 * FrameLayout root, and no other view is kept. This is why TextButtonAdapter finds
 * text_button_name by id itself. With no variables, dirtyFlags is all the state: invalidateAll
 * sets it to 1, requestRebind schedules a pass, and executeBindings clears it.
 */
package com.heytap.research.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.R;

public class LibCommonTextButtonItemBindingImpl extends LibCommonTextButtonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null: no ids are mapped, so only slot 0 is filled.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * -1 sets every bit, so the binding counts as pending before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public LibCommonTextButtonItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Size 1: the root in slot 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, includedLayouts, viewIdMap));
    }

    private LibCommonTextButtonItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 0 local fields and no views, matching a parent binding with no view fields.
        super(dataBindingComponent, view, 0);
        // The root must be a FrameLayout, or the cast fails.
        rootLayout = (FrameLayout) objArr[0];
        rootLayout.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings stays true until executeBindings runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock that invalidateAll uses, so the two cannot interleave.
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
