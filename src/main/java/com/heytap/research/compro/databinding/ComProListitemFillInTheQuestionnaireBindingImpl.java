/*
 * Creates the questionnaire row binding from an inflated view. The static id table tells
 * mapBindings where each of five child views belongs in a six-slot array, and the private
 * constructor passes slots 1 to 5 to the base class in parameter order. The only mutable state is
 * mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings read and write under
 * the instance lock.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.compro.R;

/**
 * Finds the views of com_pro_listitem_fill_in_the_questionnaire by id; the layout has no binding expressions.
 */
public class ComProListitemFillInTheQuestionnaireBindingImpl extends ComProListitemFillInTheQuestionnaireBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_questionnaire_item takes slot 1 and becomes itemLayout; the rest follow in order,
        // ending with tv_questionnaire_total_count in slot 5 as totalTextView.
        sViewsWithIds.put(R.id.ll_questionnaire_item, 1);
        sViewsWithIds.put(R.id.iv_questionnaire_avatar, 2);
        sViewsWithIds.put(R.id.tv_questionnaire_name, 3);
        sViewsWithIds.put(R.id.tv_questionnaire_description, 4);
        sViewsWithIds.put(R.id.tv_questionnaire_total_count, 5);
    }

    private long mDirtyFlags = -1;

    public ComProListitemFillInTheQuestionnaireBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root at 0 plus the ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ComProListitemFillInTheQuestionnaireBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, and the base was given a count of 0, so no field
        // change starts a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
