/*
 * Connects the views of the sollelor_bp_line_card layout to the typed fields of
 * SollelorBpLineCardBinding. The static table gives each view id a slot from 1 to 18. The public
 * constructor has mapBindings fill a 19-slot array with the root in slot 0, and the private
 * constructor casts each slot to its view type and hands it to the superclass. The layout has no
 * variables or observable fields, so the bind and change callbacks report nothing to do.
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
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.ThreeDotLoadingView;
import com.heytap.research.sollelor.widget.BpLineChart;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_bp_line_card: binds the views by id; the layout has no variables. */
public class SollelorBpLineCardBindingImpl extends SollelorBpLineCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are array slots. For example, R.id.bp_line_chart goes to
        // slot 3, which the private constructor casts to BpLineChart. A new id needs a new slot
        // and a larger array size than 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_card_name, 1);
        sViewsWithIds.put(R.id.tv_more, 2);
        sViewsWithIds.put(R.id.bp_line_chart, 3);
        sViewsWithIds.put(R.id.tv_high_time_title, 4);
        sViewsWithIds.put(R.id.tv_high_time, 5);
        sViewsWithIds.put(R.id.tv_night_time, 6);
        sViewsWithIds.put(R.id.tv_follow_events, 7);
        sViewsWithIds.put(R.id.tv_follow_events_data, 8);
        sViewsWithIds.put(R.id.dividing_line, 9);
        sViewsWithIds.put(R.id.ll_tips, 10);
        sViewsWithIds.put(R.id.tv_tips_title, 11);
        sViewsWithIds.put(R.id.tv_tips_content, 12);
        sViewsWithIds.put(R.id.tv_tips_learn_more, 13);
        sViewsWithIds.put(R.id.tv_know_risk_evaluation_cycle, 14);
        sViewsWithIds.put(R.id.tv_view_more, 15);
        sViewsWithIds.put(R.id.tv_evaluation_records, 16);
        sViewsWithIds.put(R.id.loading_view, 17);
        sViewsWithIds.put(R.id.bt_evaluation, 18);
    }

    public SollelorBpLineCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 19 covers slot 0 for the root plus the 18 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private SollelorBpLineCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes nothing. Slot 9, dividing_line, is
        // passed as a plain View.
        super(bindingComponent, root, 0
                , (BpLineChart) bindings[3]
                , (COUIButton) bindings[18]
                , (View) bindings[9]
                , (LinearLayout) bindings[10]
                , (ThreeDotLoadingView) bindings[17]
                , (TextView) bindings[1]
                , (TextView) bindings[16]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[14]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[15]
        );
        ((View) bindings[0]).setTag(null);
        // Slot 0 is the root, and its tag was cleared just above. setRootTag then records this
        // binding on the root, so a later lookup from the root finds this object.
        setRootTag(root);
        // Schedules a first binding pass through requestRebind. Because executeBindings is empty,
        // the pass changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No variable or field can become dirty, so nothing ever waits to be bound.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that the variable id was not accepted, whatever value
        // is passed.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout binds no expressions, so there is nothing to run here. The view fields are set
     * once in the constructor.
     */
    @Override
    protected void executeBindings() {
    }
}
