/*
 * Finds the risk card's views in a layout that has more than one root view and hands them to
 * SleepEvaluationImproveLayoutBinding. The public constructor has mapBindings fill a nine-slot
 * array. The private constructor casts those slots into the inherited fields, clears the binding
 * tags and schedules a first pass. The layout binds no expressions, so each pass only resets
 * mDirtyFlags, and the field-change and variable hooks do no work.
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

public class SleepEvaluationImproveLayoutBindingImpl extends SleepEvaluationImproveLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 5 to 8. Slots 0 to 4 are filled from the tags the layout puts on
     * views, and those five views are the ones whose tags are cleared below.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Nonzero while a rebind is pending: -1 during construction, then 0x1 from invalidateAll until
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_risk_title, 5);
        sViewsWithIds.put(R.id.tv_risk_content, 6);
        sViewsWithIds.put(R.id.iv_risk_prompt_title, 7);
        sViewsWithIds.put(R.id.tv_risk_prompt_content, 8);
    }

    public SleepEvaluationImproveLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View[] roots) {
        // The 9 is the array size and has to exceed the highest slot used, 8. mapBindings walks
        // every root and places each tagged or listed view in its slot.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 9,
            sIncludes, sViewsWithIds));
    }

    private SleepEvaluationImproveLayoutBindingImpl(DataBindingComponent bindingComponent,
        View[] roots, Object[] bindings) {
        // The slot number, not the argument position, decides which view each field gets. For
        // example, slot 0 becomes tvRiskSubtitle and slot 2 becomes layoutRiskTop. A
        // localFieldCount of 0 means no observable fields are tracked.
        super(bindingComponent, roots[0], 0, (ConstraintLayout) bindings[2],
            (ConstraintLayout) bindings[3], (AppCompatTextView) bindings[1],
            (AppCompatTextView) bindings[0], (AppCompatImageView) bindings[7],
            (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[4],
            (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8]);
        this.mDirtyFlags = -1L;
        // Removes the layout's binding tags from the five tag-located views now that they are
        // stored.
        this.layoutRiskTop.setTag(null);
        this.layoutRiskBottom.setTag(null);
        this.tvRiskLabel.setTag(null);
        this.tvRiskSubtitle.setTag(null);
        this.tvRiskTitle.setTag(null);
        // Attaches this binding to every root, so it can be retrieved from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is no expression to evaluate, so a pass only marks the binding clean. The lock
        // matches the one used by hasPendingBindings and invalidateAll.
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
            // Overwrites the flags rather than OR-ing them, then asks the base class to schedule
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set, but stores nothing.
        return true;
    }
}
