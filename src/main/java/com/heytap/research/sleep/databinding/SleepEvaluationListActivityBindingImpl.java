/*
 * Binds the evaluation list screen's single-root layout. mapBindings fills an eight-slot array.
 * The private constructor casts the slots into the inherited fields, keeps the root
 * ConstraintLayout, clears its tag and schedules a first pass. The one declared variable, the view
 * model, goes through setVariable to setViewModel. executeBindings reads no variable and only
 * clears mDirtyFlags, so setting the model changes nothing on screen by itself.
 */
package com.heytap.research.sleep.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sleep.R;
import com.heytap.research.sleep.mvvm.viewmodel.SleepEvaluationListViewModel;


public class SleepEvaluationListActivityBindingImpl extends SleepEvaluationListActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0, the tagged root; it is kept here because the base class has no field for it.
     */
    @NonNull
    private final ConstraintLayout clRootEvaluationList;

    /**
     * Nonzero while a rebind is pending: -1 while constructing, 0x2 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 7, leaving slot 0 for the root, which is found by its tag.
        sViewsWithIds.put(R.id.rv_evaluation_list, 1);
        sViewsWithIds.put(R.id.cl_empty_view, 2);
        sViewsWithIds.put(R.id.top_guide_line, 3);
        sViewsWithIds.put(R.id.ivImg, 4);
        sViewsWithIds.put(R.id.tvContent, 5);
        sViewsWithIds.put(R.id.cl_create_evaluation, 6);
        sViewsWithIds.put(R.id.btn_explain_confirm, 7);
    }

    public SleepEvaluationListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 8 slots: the root plus the seven listed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
            sIncludes, sViewsWithIds));
    }

    private SleepEvaluationListActivityBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // Arguments follow the base constructor's order. For example, slot 7 (btn_explain_confirm)
        // goes first and slot 1 (the RecyclerView) goes fifth.
        super(bindingComponent, root, 0, (COUIButton) bindings[7], (ConstraintLayout) bindings[6],
            (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[4],
            (RecyclerView) bindings[1], (Guideline) bindings[3], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.clRootEvaluationList = (ConstraintLayout) bindings[0];
        // Removes the layout's binding tag from the root now that it is stored.
        this.clRootEvaluationList.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the model. It sets no dirty flag and requests no rebind.
     */
    public void setViewModel(
        @Nullable SleepEvaluationListViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // There is no expression to evaluate, so a pass only marks the binding clean under the
        // shared lock.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass. The value is overwritten, not OR-ed, before
            // requestRebind schedules executeBindings.
            mDirtyFlags = 0x2L;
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
        // Returns true only for BR.viewModel; any other id leaves the binding unchanged and
        // returns false. A null value is stored as null. An object of another type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SleepEvaluationListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
