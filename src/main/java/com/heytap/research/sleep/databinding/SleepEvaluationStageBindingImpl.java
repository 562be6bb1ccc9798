/*
 * Ties a stage layout's eight id-marked child views and its root ConstraintLayout to the typed
 * fields of its superclass, and accepts a viewModel variable without binding any expression to it.
 * The public constructor maps the inflated tree into a nine-slot array. The private constructor
 * casts each slot to the type the superclass expects and then marks the binding dirty. Because
 * executeBindings only clears the flags, a binding pass leaves every view as it was inflated.
 */
package com.heytap.research.sleep.databinding;

import binding.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.research.sleep.R;


@SuppressWarnings("unchecked")
public class SleepEvaluationStageBindingImpl extends SleepEvaluationStageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which is why nine
     * slots are requested below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.im_phase_status, 1);
        sViewsWithIds.put(R.id.sleep_imageview, 2);
        sViewsWithIds.put(R.id.cl_content_background, 3);
        sViewsWithIds.put(R.id.tv_stage_title, 4);
        sViewsWithIds.put(R.id.tv_stage_content, 5);
        sViewsWithIds.put(R.id.pb_stage_progress, 6);
        sViewsWithIds.put(R.id.im_status_reminder, 7);
        sViewsWithIds.put(R.id.tv_phase_status, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SleepEvaluationStageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SleepEvaluationStageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.coui.appcompat.progressbar.COUIHorizontalProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from inflation once it has been located.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // resets it to zero.
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.heytap.research.sleep.mvvm.viewmodel.SleepSchemeIntroductionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.heytap.research.sleep.mvvm.viewmodel.SleepSchemeIntroductionViewModel ViewModel) {
        // Stores the view model without setting a dirty flag or requesting a rebind, so this call
        // alone schedules no binding pass.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields passed to the superclass, every change notification is
        // reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
