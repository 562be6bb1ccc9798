/*
 * Binds the data collection layout's 17 identified views to the typed fields of
 * SollelorDataCollectionBinding. The static table numbers the ids from layout_dialog_title in slot
 * 1 to btn_stop_evaluation in slot 17. The public constructor has mapBindings fill an 18-slot
 * array from the root, and the private constructor casts the slots in the order the superclass
 * takes its parameters. There are no variables, so setVariable refuses every id and
 * executeBindings is empty.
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
import androidx.recyclerview.widget.RecyclerView;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.base.view.LoadingProgressView;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_data_collection: binds the views by id; the layout has no variables. */
public class SollelorDataCollectionBindingImpl extends SollelorDataCollectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to exactly one slot. For example, R.id.rv_calendar_board maps to 9, and
        // bindings[9] is cast to RecyclerView and becomes rvCalendar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_dialog_title, 1);
        sViewsWithIds.put(R.id.tv_dialog_evaluation_days, 2);
        sViewsWithIds.put(R.id.tv_assessment_title, 3);
        sViewsWithIds.put(R.id.tv_assessment_record, 4);
        sViewsWithIds.put(R.id.layout_card_info, 5);
        sViewsWithIds.put(R.id.tv_remaining_days, 6);
        sViewsWithIds.put(R.id.tv_wear_standard_days, 7);
        sViewsWithIds.put(R.id.layout_calendar, 8);
        sViewsWithIds.put(R.id.rv_calendar_board, 9);
        sViewsWithIds.put(R.id.layout_bp_curve, 10);
        sViewsWithIds.put(R.id.tv_bp_curve_result, 11);
        sViewsWithIds.put(R.id.tv_bp_curve_need_days, 12);
        sViewsWithIds.put(R.id.tv_bp_curve_explanation, 13);
        sViewsWithIds.put(R.id.layout_hint, 14);
        sViewsWithIds.put(R.id.layout_card_bottom, 15);
        sViewsWithIds.put(R.id.loading_view, 16);
        sViewsWithIds.put(R.id.btn_stop_evaluation, 17);
    }

    public SollelorDataCollectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 18 is the root's slot 0 plus the 17 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SollelorDataCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 17, the stop button, because the superclass lists
        // btnStopEvaluation first. The root itself, slot 0, is not passed as a field.
        super(bindingComponent, root, 0
                , (COUIButton) bindings[17]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[14]
                , (LoadingProgressView) bindings[16]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        // Slot 0's tag is cleared first, and then this binding is stored on the root. A later
        // lookup from the root therefore returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id lets the caller see that the variable was not applied.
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
