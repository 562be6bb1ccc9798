/*
 * Creates the cognition-introduce binding from a scroll view root and one text view found by id.
 * It has no variables, so passes only clear the dirty mask. The about-project binding drives its
 * passes through executeBindingsOn and its own invalidateAll.
 */
package com.heytap.research.mainhome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.mainhome.R;

public class MainhomeCognitionIntroduceBindingImpl extends MainhomeCognitionIntroduceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The text view takes slot 1; the root scroll view fills slot 0.
        sparseIntArray.put(R.id.tv_cognition_introduce, 1);
    }

    public MainhomeCognitionIntroduceBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Two slots: the root and the one mapped id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private MainhomeCognitionIntroduceBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The root itself is the base class's introduceScroll, so no separate root field is kept.
        super(dataBindingComponent, view, 0, (NestedScrollView) objArr[0], (AppCompatTextView) objArr[1]);
        this.dirtyFlags = -1L;
        // Only the root's tag is cleared; the text view is found by id.
        this.introduceScroll.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the mask is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Runs from the constructor and also from the parent binding's invalidateAll.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No fields are observed, so changes never request a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Every id is reported as accepted.
        return true;
    }
}
