/*
 * Binds the help and feedback layout, which has no variables or expressions, so the binding only
 * resolves views. mapBindings fills 13 slots: the ConstraintLayout root at 0 and twelve views
 * found by id at 1 to 12. The constructor casts these into the parent fields. The dirty flag still
 * runs the usual cycle: invalidateAll sets it, and executeBindings clears it with nothing to
 * update.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.mine.R;

public class MineActivityHelpFeedbackBindingImpl extends MineActivityHelpFeedbackBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so only the id table below feeds mapBindings.
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are the indexes cast in the constructor; slot 1, for example, becomes
        // mineFeedbackText.
        sViewsWithIds.put(R.id.mine_feedback_text, 1);
        sViewsWithIds.put(R.id.mine_feedback_photo_added, 2);
        sViewsWithIds.put(R.id.bottom_space, 3);
        sViewsWithIds.put(R.id.photo_delete_button, 4);
        sViewsWithIds.put(R.id.mine_feedback_add_iv, 5);
        sViewsWithIds.put(R.id.mine_feedback_text_count, 6);
        sViewsWithIds.put(R.id.feedback_line, 7);
        sViewsWithIds.put(R.id.mine_feedback_upload_prompt, 8);
        sViewsWithIds.put(R.id.mine_feedback_contact_title, 9);
        sViewsWithIds.put(R.id.mine_feedback_contact_text, 10);
        sViewsWithIds.put(R.id.contact_line, 11);
        sViewsWithIds.put(R.id.mine_feedback_submit, 12);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MineActivityHelpFeedbackBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root plus the twelve ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 13, includedLayouts, sViewsWithIds));
    }

    private MineActivityHelpFeedbackBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange returns false
        // for every call.
        super(bindingComponent, root, 0
                , (Space) bindings[3], (View) bindings[11], (View) bindings[7]
                , (ImageView) bindings[5], (AppCompatEditText) bindings[10], (AppCompatTextView) bindings[9]
                , (ImageView) bindings[2], (TextView) bindings[12], (AppCompatEditText) bindings[1]
                , (TextView) bindings[6], (AppCompatTextView) bindings[8], (ImageView) bindings[4]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; it just marks that a first pass is due.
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id as handled and stores nothing, since this binding has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view here takes a bound value.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
