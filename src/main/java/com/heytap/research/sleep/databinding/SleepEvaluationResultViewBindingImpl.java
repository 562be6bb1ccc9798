/*
 * Binds the result section from a layout with several root views. mapBindings fills a seven-slot
 * array: slots 0 to 3 come from the layout's tags and slots 4 to 6 from the listed ids. The
 * private constructor casts the slots into the inherited fields, keeps slot 2 as the LinearLayout
 * clRootResultView, clears the tags of the tag-located views and schedules a first pass. No
 * expressions are bound, so passes only reset mDirtyFlags.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.SectionBar;
import com.heytap.research.sleep.R;

public class SleepEvaluationResultViewBindingImpl extends SleepEvaluationResultViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 2, a LinearLayout. It is not passed to the base class, and roots[0] is used as the
     * binding's root instead.
     */
    @NonNull
    private final LinearLayout clRootResultView;

    /**
     * Nonzero while a rebind is pending: -1 while constructing, 0x1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.evaluation_result_value, 4);
        sViewsWithIds.put(R.id.evaluation_result_bar, 5);
        // The view with id evaluation_result_advice fills slot 6 and becomes tvEvaluationAdvice.
        sViewsWithIds.put(R.id.evaluation_result_advice, 6);
    }

    public SleepEvaluationResultViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View[] roots) {
        // 7 slots, 0 to 6; mapBindings walks every root to fill them.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 7,
            sIncludes, sViewsWithIds));
    }

    private SleepEvaluationResultViewBindingImpl(DataBindingComponent bindingComponent,
        View[] roots, Object[] bindings) {
        // Slot 0 becomes ivResultIcon, 1 tvResultLabel, 3 tvResultDesc and 4
        // evaluationResultValue. Slot 2 is left for the LinearLayout field below.
        super(bindingComponent, roots[0], 0, (AppCompatTextView) bindings[6],
            (SectionBar) bindings[5], (AppCompatTextView) bindings[1],
            (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4],
            (AppCompatImageView) bindings[0]);
        this.mDirtyFlags = -1L;
        // Removes the binding tags from the four views located by tag (slots 0 to 3) now that they
        // are stored.
        this.tvResultLabel.setTag(null);
        this.tvResultDesc.setTag(null);
        this.ivResultIcon.setTag(null);
        this.clRootResultView = (LinearLayout) bindings[2];
        this.clRootResultView.setTag(null);
        // Attaches this binding to every root, so it can be retrieved from any of them.
        setRootTag(roots);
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
