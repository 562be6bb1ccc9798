/*
 * Finds the five row views by id, hands them to the parent constructor and keeps a one-word dirty
 * flag that invalidateAll sets and executeBindings clears. No variables or observables are bound,
 * so setVariable and onFieldChange always return false and a rebind changes no view.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.lifestyle.R;

/** Binds layout lifestyle_listitem_fill_in_the_questionnaire: the root in slot 0, then the views by id. */
public class LifestyleListitemFillInTheQuestionnaireBindingImpl extends LifestyleListitemFillInTheQuestionnaireBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so hasPendingBindings is true even before invalidateAll runs in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_questionnaire_scale_pic, 1);
        sViewsWithIds.put(R.id.tv_questionnaire_scale_name, 2);
        sViewsWithIds.put(R.id.tv_questionnaire_total, 3);
        sViewsWithIds.put(R.id.tv_questionnaire_scale_describe, 4);
        sViewsWithIds.put(R.id.tv_look_questionnaire, 5);
    }

    public LifestyleListitemFillInTheQuestionnaireBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five id entries numbered 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LifestyleListitemFillInTheQuestionnaireBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order to match the parent's parameter order: slot 4
        // (tv_questionnaire_scale_describe) fills descriptionTv and slot 3
        // (tv_questionnaire_total) fills totalTv; swapping them still compiles but shows each text
        // in the other view.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (COUIButton) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; clearing the flag makes hasPendingBindings false
            // until the next invalidateAll.
            mDirtyFlags = 0L;
        }
    }
}
