/*
 * Binds one record row of the evaluation list. mapBindings fills a six-slot array: the tagged root
 * in slot 0 and five views found by id in slots 1 to 5. The private constructor casts them into
 * the inherited fields, clears the root's tag and schedules a first pass. The layout has no
 * expressions or variables, so passes only reset mDirtyFlags.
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

public class SleepEvaluationRecordItemLayoutBindingImpl extends SleepEvaluationRecordItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0, the tagged root, which the base class has no field for.
     */
    @NonNull
    private final ConstraintLayout clRootEvaluationRecord;

    /**
     * Nonzero while a rebind is pending: -1 while constructing, 0x1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Time maps to slot 4 and tag to slot 5. The constructor therefore passes slot 5 before
        // slot 4, because its parameters list tag before time.
        sViewsWithIds.put(R.id.iv_evaluation_result, 1);
        sViewsWithIds.put(R.id.tv_evaluation_conclusion, 2);
        sViewsWithIds.put(R.id.tv_evaluation_subtitle, 3);
        sViewsWithIds.put(R.id.tv_evaluation_time, 4);
        sViewsWithIds.put(R.id.tv_evaluation_tag, 5);
    }

    public SleepEvaluationRecordItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 6 slots: the root plus the five listed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
            sIncludes, sViewsWithIds));
    }

    private SleepEvaluationRecordItemLayoutBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // For example, tvEvaluationTag gets bindings[5] and tvEvaluationTime gets bindings[4].
        // Swapping them would compile but show text in the wrong place.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1],
            (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
            (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.clRootEvaluationRecord = (ConstraintLayout) bindings[0];
        // Removes the layout's binding tag from the root now that it is stored.
        this.clRootEvaluationRecord.setTag(null);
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
