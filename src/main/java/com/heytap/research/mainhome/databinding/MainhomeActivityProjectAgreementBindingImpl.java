/*
 * Creates the project-agreement binding by finding its views through an id map and handing them to
 * the base class. The layout has no variables or observed fields, so the dirty mask only tracks
 * whether the first pass has run, and executeBindings writes nothing.
 */
package com.heytap.research.mainhome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.mainhome.R;

public class MainhomeActivityProjectAgreementBindingImpl extends MainhomeActivityProjectAgreementBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Each id maps to the array slot the constructor reads. Slot 0 is left for the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.common_project_introduce, 1);
        sparseIntArray.put(R.id.project_sub_title, 2);
        sparseIntArray.put(R.id.project_description, 3);
        sparseIntArray.put(R.id.project_agreement_text, 4);
        sparseIntArray.put(R.id.web_introduce_container, 5);
        sparseIntArray.put(R.id.agreement_button_layout, 6);
        sparseIntArray.put(R.id.agree_content_prompt, 7);
        sparseIntArray.put(R.id.agreement_button, 8);
        sparseIntArray.put(R.id.agreement_cancel_text, 9);
    }

    public MainhomeActivityProjectAgreementBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Ten slots: the root plus the nine ids above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, includedLayouts, viewIdMap));
    }

    private MainhomeActivityProjectAgreementBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 0 means no observed fields. The casts must match the base constructor's parameter
        // order; for example, slot 7 is the prompt and slot 8 the agree button.
        super(dataBindingComponent, view, 0, (AppCompatTextView) objArr[7], (COUIButton) objArr[8], (LinearLayout) objArr[6], (AppCompatTextView) objArr[9], (NestedScrollView) objArr[1], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[2], (FrameLayout) objArr[5]);
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        // Sets the mask to 1 and schedules a pass, after which hasPendingBindings reports false.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the mask is the whole pass, because no view takes a bound value.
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // With no observed fields, no change can need a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports every variable id as accepted, though nothing is stored.
        return true;
    }
}
