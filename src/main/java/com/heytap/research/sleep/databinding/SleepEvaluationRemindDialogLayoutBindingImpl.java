/*
 * Binds the reminder dialog's single-root layout. mapBindings fills a seven-slot array: the tagged
 * root in slot 0 and six views found by id in slots 1 to 6. The private constructor casts the
 * slots into the inherited fields, clears the root's tag and schedules a first pass. The layout
 * binds no expressions, so passes only reset mDirtyFlags.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sleep.R;

public class SleepEvaluationRemindDialogLayoutBindingImpl extends SleepEvaluationRemindDialogLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0, the tagged root, which the base class has no field for.
     */
    @NonNull
    private final ConstraintLayout clRootRemindDialog;

    /**
     * Nonzero while a rebind is pending: -1 while constructing, 0x1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id iv_logo fills slot 1 and becomes ivRemindLogo. The ids
        // bt_not_evaluated_yet and bt_evaluate_now fill slots 5 and 6.
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.tv_remind_title, 2);
        sViewsWithIds.put(R.id.tv_remind_content, 3);
        sViewsWithIds.put(R.id.tv_remind_number, 4);
        sViewsWithIds.put(R.id.bt_not_evaluated_yet, 5);
        sViewsWithIds.put(R.id.bt_evaluate_now, 6);
    }

    public SleepEvaluationRemindDialogLayoutBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six listed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
            sIncludes, sViewsWithIds));
    }

    private SleepEvaluationRemindDialogLayoutBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // Arguments follow the base constructor's order. For example, slot 6 (evaluate now) goes
        // first as btnEvaluateNow, and slot 2 goes last as tvRemindTitle.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[6],
            (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[1],
            (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4],
            (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.clRootRemindDialog = (ConstraintLayout) bindings[0];
        // Removes the layout's binding tag from the root now that it is stored.
        this.clRootRemindDialog.setTag(null);
        // Attaches this binding to the root view for later retrieval.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is no expression to evaluate, so a pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until the next executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags, then requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing triggers a rebind from here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set, but stores nothing.
        return true;
    }
}
