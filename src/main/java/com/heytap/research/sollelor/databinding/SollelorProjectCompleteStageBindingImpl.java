/*
 * Creates the stage binding from root views: mapBindings fills a 12-slot array using the static id
 * table, then the private constructor casts the slots, out of order, into the eleven typed fields
 * of the superclass. With nothing bound to data, invalidateAll only requests a rebind whose
 * executeBindings does nothing, and the binding serves as a set of view references.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.heytap.research.sollelor.widget.DetectFinishView;
import com.heytap.research.sollelor.widget.EvaluationCard;
import com.heytap.research.sollelor.widget.GreenChannelHospitalChooseView;
import com.heytap.research.sollelor.widget.SollelorBpLineCard;
import com.heytap.research.sollelor.widget.SollelorDataCollectionCard;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_project_complete_stage: binds the views by id; the layout has no variables. */
public class SollelorProjectCompleteStageBindingImpl extends SollelorProjectCompleteStageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the order in which ids are put, 1 to 11, which differs from the parameter order
     * of the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.complete_layout, 1);
        sViewsWithIds.put(R.id.tv_analysis_content, 2);
        sViewsWithIds.put(R.id.detect_finish_view, 3);
        sViewsWithIds.put(R.id.hospital_choose_view, 4);
        sViewsWithIds.put(R.id.evaluation_card, 5);
        sViewsWithIds.put(R.id.data_collection_card, 6);
        sViewsWithIds.put(R.id.bp_line_card, 7);
        sViewsWithIds.put(R.id.join_project_entry, 8);
        sViewsWithIds.put(R.id.questionnaire_entry, 9);
        sViewsWithIds.put(R.id.continue_evaluate_entry, 10);
        sViewsWithIds.put(R.id.complete_entry, 11);
    }

    public SollelorProjectCompleteStageBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // 12 is eleven ids plus the root slot.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }

    private SollelorProjectCompleteStageBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The casts translate slots into parameter order: the first parameter takes bindings[7],
        // where R.id.bp_line_card was put, and the last takes bindings[2], where
        // R.id.tv_analysis_content was put; changing the table or these indexes alone hands a view
        // to the wrong field or fails the cast. roots must not be empty.
        super(bindingComponent, roots[0], 0
                , (SollelorBpLineCard) bindings[7]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[10]
                , (SollelorDataCollectionCard) bindings[6]
                , (DetectFinishView) bindings[3]
                , (EvaluationCard) bindings[5]
                , (GreenChannelHospitalChooseView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        // Tags each root with this binding so it can be looked up from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because no state waits to be bound.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Left empty since no view property depends on data.
     */
    @Override
    protected void executeBindings() {
    }
}
