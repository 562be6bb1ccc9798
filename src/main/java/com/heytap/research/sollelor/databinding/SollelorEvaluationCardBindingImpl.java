/*
 * Builds the evaluation card binding from an inflated view tree by resolving each view through its
 * id and passing it to the abstract parent. A static table maps every view id to a slot in an
 * array that mapBindings fills while walking the tree, and slot 0 holds the root. The layout
 * declares no variables and no observed fields, so rebinding has nothing to do.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.ThreeDotLoadingView;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_evaluation_card: binds the views by id; the layout has no variables. */
public class SollelorEvaluationCardBindingImpl extends SollelorEvaluationCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its own slot, using slots 1 to 11. For example, R.id.btn_start_evaluation
     * maps to 10, so the constructor reads bindings[10] as the start button.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sollelor_watch_monitor_title, 1);
        sViewsWithIds.put(R.id.tv_evaluate_tip, 2);
        sViewsWithIds.put(R.id.cl_result_prompt_card, 3);
        sViewsWithIds.put(R.id.tv_result, 4);
        sViewsWithIds.put(R.id.tv_result_date, 5);
        sViewsWithIds.put(R.id.tv_risk_explain, 6);
        sViewsWithIds.put(R.id.tv_stop_evaluation_explain, 7);
        sViewsWithIds.put(R.id.tv_evaluation_records, 8);
        sViewsWithIds.put(R.id.loading_view, 9);
        sViewsWithIds.put(R.id.btn_start_evaluation, 10);
        sViewsWithIds.put(R.id.btn_stop_evaluation, 11);
    }

    public SollelorEvaluationCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 12 covers the root plus the eleven mapped ids. sIncludes is null
        // because the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SollelorEvaluationCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (COUIButton) bindings[10]
                , (COUIButton) bindings[11]
                , (ConstraintLayout) bindings[3]
                , (ThreeDotLoadingView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root view so it can be found from that view later. The
        // line above first clears the tag that inflation left on the root.
        setRootTag(root);
        // Requests a binding pass, but executeBindings is empty, so the pass changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty flags are kept, so nothing is ever pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
