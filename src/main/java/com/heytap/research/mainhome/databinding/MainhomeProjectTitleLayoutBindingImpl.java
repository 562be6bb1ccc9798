/*
 * Binds a title-bar layout whose top level is several sibling views rather than one root, so
 * construction takes a View array. No id table is used: all four views are found by their binding
 * tags. The dirty flag only records whether the first pass has run.
 */
package com.heytap.research.mainhome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainhomeProjectTitleLayoutBindingImpl extends MainhomeProjectTitleLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public MainhomeProjectTitleLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] viewArr) {
        // Because sViewsWithIds is null, mapBindings fills the four slots from binding tags alone.
        this(dataBindingComponent, viewArr, ViewDataBinding.mapBindings(dataBindingComponent, viewArr, 4, sIncludes, sViewsWithIds));
    }

    private MainhomeProjectTitleLayoutBindingImpl(DataBindingComponent dataBindingComponent, View[] viewArr, Object[] objArr) {
        // The first top-level view serves as the binding's root. Slots map as share 0, title 1,
        // more 2 and back 3.
        super(dataBindingComponent, viewArr[0], 0, (AppCompatImageView) objArr[3], (AppCompatImageView) objArr[0], (AppCompatImageView) objArr[2], (AppCompatTextView) objArr[1]);
        this.backImage.setTag((Object) null);
        this.shareImage.setTag((Object) null);
        this.moreImage.setTag((Object) null);
        this.titleText.setTag((Object) null);
        // Ties every top-level view in the array to this binding, not just the first; the four
        // lookup tags are cleared just before.
        setRootTag(viewArr);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable id and ignores the value.
        return true;
    }
}
