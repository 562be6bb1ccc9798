/*
 * Binds the evaluation report screen's single-root layout. mapBindings fills a twelve-slot array:
 * the tagged root in slot 0 and eleven views found by id in slots 1 to 11. The private constructor
 * casts the slots to their concrete view types, passes them to
 * SleepEvaluationReportActivityBinding, keeps the root ConstraintLayout and schedules a first
 * pass. No expressions or variables are bound, so each pass only resets mDirtyFlags. Changing the
 * layout means keeping the slot numbers, the array size and the casts in step.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sleep.R;
import com.heytap.research.sleep.view.SleepEvaluationResultView;
import com.heytap.research.sleep.view.SleepImproveView;
import com.heytap.research.sleep.view.SleepInsomniaFactorsView;
import com.heytap.research.sleep.view.SleepSixDimensionView;
import com.heytap.research.sleep.view.SleepTypeExplainView;

public class SleepEvaluationReportActivityBindingImpl extends SleepEvaluationReportActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0, the tagged root, which the base class has no field for.
     */
    @NonNull
    private final ConstraintLayout clRootEvaluationReport;

    /**
     * Nonzero while a rebind is pending: -1 while constructing, 0x1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run in the layout's top-to-bottom order. For example, back_icon is 1, the scroll
        // container is 3, its child is 4, the five sections are 5 to 9, the bottom bar is 10 and
        // its button is 11.
        sViewsWithIds.put(R.id.back_icon, 1);
        sViewsWithIds.put(R.id.back_title, 2);
        sViewsWithIds.put(R.id.evaluation_report_container, 3);
        sViewsWithIds.put(R.id.ll_scroll_child, 4);
        sViewsWithIds.put(R.id.evaluation_result_view, 5);
        sViewsWithIds.put(R.id.sleep_type_explain_view, 6);
        sViewsWithIds.put(R.id.six_dimension_view, 7);
        sViewsWithIds.put(R.id.insomnia_factors_view, 8);
        sViewsWithIds.put(R.id.improve_banner_view, 9);
        sViewsWithIds.put(R.id.layout_bottom, 10);
        sViewsWithIds.put(R.id.generate_plan, 11);
    }

    public SleepEvaluationReportActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 12 slots: the root plus the eleven listed views. Adding an id at slot 12 would need this
        // number raised to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
            sIncludes, sViewsWithIds));
    }

    private SleepEvaluationReportActivityBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // Casts follow the base constructor's order, not the slot order. For example, generatePlan
        // takes slot 11 and llScrollChild takes slot 4. A view whose type does not match its cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1],
            (AppCompatTextView) bindings[2], (NestedScrollView) bindings[3],
            (SleepEvaluationResultView) bindings[5], (COUIButton) bindings[11],
            (SleepImproveView) bindings[9], (SleepInsomniaFactorsView) bindings[8],
            (LinearLayout) bindings[10], (LinearLayout) bindings[4],
            (SleepSixDimensionView) bindings[7], (SleepTypeExplainView) bindings[6]);
        this.mDirtyFlags = -1L;
        this.clRootEvaluationReport = (ConstraintLayout) bindings[0];
        // Removes the layout's binding tag from the root now that it is stored.
        this.clRootEvaluationReport.setTag(null);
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
