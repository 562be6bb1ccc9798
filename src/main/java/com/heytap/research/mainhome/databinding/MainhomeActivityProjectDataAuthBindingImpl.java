/*
 * Creates the project data-authorization binding. It finds views for the scroll area, an image,
 * three titled tips, an item text and the next and not-join buttons by id, and passes them to the
 * base class. No variables or observed fields exist, so binding passes only clear the dirty mask.
 */
package com.heytap.research.mainhome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.mainhome.R;

public class MainhomeActivityProjectDataAuthBindingImpl extends MainhomeActivityProjectDataAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Slots 1 to 11 must match the constructor's reads; the root takes slot 0.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.common_project_introduce, 1);
        sparseIntArray.put(R.id.data_auth_img, 2);
        sparseIntArray.put(R.id.data_auth_tip01_titile_tv, 3);
        sparseIntArray.put(R.id.data_auth_tip01_tv, 4);
        sparseIntArray.put(R.id.data_auth_item_tv, 5);
        sparseIntArray.put(R.id.data_auth_tip02_titile_tv, 6);
        sparseIntArray.put(R.id.data_auth_tip02_tv, 7);
        sparseIntArray.put(R.id.data_auth_tip03_titile_tv, 8);
        sparseIntArray.put(R.id.data_auth_tip03_tv, 9);
        sparseIntArray.put(R.id.project_next_button, 10);
        sparseIntArray.put(R.id.project_not_join_button, 11);
    }

    public MainhomeActivityProjectDataAuthBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Twelve slots: the root plus the eleven mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, includedLayouts, viewIdMap));
    }

    private MainhomeActivityProjectDataAuthBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Order follows the base constructor rather than slot order. For example, the item text in
        // slot 5 is passed before the first tip title in slot 3.
        super(dataBindingComponent, view, 0, (NestedScrollView) objArr[1], (AppCompatImageView) objArr[2], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[7], (AppCompatTextView) objArr[8], (AppCompatTextView) objArr[9], (COUIButton) objArr[10], (AppCompatTextView) objArr[11]);
        // Any nonzero start marks the binding pending until the first pass. invalidateAll below
        // narrows the mask to 1.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        // Clears the root's layout tag once mapping no longer needs it.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the mask under the lock is the entire pass; nothing in this layout receives
            // a bound value.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next pass.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No fields are observed, so nothing can request a rebind here.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Every id is reported as set, though no value is kept.
        return true;
    }
}
