/*
 * Connects the feedback layout to its binding without binding any data. The root and two id-only
 * views are mapped into three slots and handed to the parent. The dirty-flag cycle has one bit:
 * invalidateAll sets it and executeBindings clears it without touching any view.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.R;

public class ComProSportFeedbackBindingImpl extends ComProSportFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The title goes to slot 1 and the edit field to slot 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sport_record_feedback, 1);
        sViewsWithIds.put(R.id.ed_sport_record_feedback, 2);
    }

    public ComProSportFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ComProSportFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[2]
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        // The root is also feedbackLayout here, so its tag is cleared through that field; there is
        // no separate root field.
        this.feedbackLayout.setTag(null);
        setRootTag(root);
        // Requests the first bind, which only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, since nothing else can mark this binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
