/*
 * Builds the analysis screen binding from an inflated view tree. Two static tables drive
 * mapBindings: one lists views found by id, and the other describes an included layout whose
 * binding is stored in its own slot. The included health-tips binding is then registered as a
 * child. Invalidation, pending checks and binding execution are all forwarded to that child, since
 * this layout has no variables of its own.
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
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.sollelor.widget.AnalysisSevenDayView;
import com.heytap.research.sollelor.widget.AnalysisStatusView;
import com.heytap.research.sollelor.widget.DailyHealthCultivationCard;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_fragment_analysis: binds the views by id; the layout has no variables. */
public class SollelorFragmentAnalysisBindingImpl extends SollelorFragmentAnalysisBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sets up 14 slots: the root at 0, twelve id-mapped views, and the include at 8.
        // setIncludes(0, ...) states that the include sits directly under the root, carries the
        // tag sollelor_health_tips_layout, goes into slot 8 and inflates from that layout
        // resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"sollelor_health_tips_layout"}, new int[] {8}, new int[] {R.layout.sollelor_health_tips_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.analysis_status_view, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.date_text, 3);
        sViewsWithIds.put(R.id.key_focus_summary, 4);
        sViewsWithIds.put(R.id.tv_view_all, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.cultivation_card, 7);
        // Slot 8 is skipped here because the include fills it.
        sViewsWithIds.put(R.id.report_card, 9);
        sViewsWithIds.put(R.id.report_entry_text, 10);
        sViewsWithIds.put(R.id.pressure_note_entry, 11);
        sViewsWithIds.put(R.id.bp_analysis_entry, 12);
        sViewsWithIds.put(R.id.refresh_layout, 13);
    }

    public SollelorFragmentAnalysisBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings stores the included layout's binding in slot 8, not its view. That is why
        // the constructor casts bindings[8] to SollelorHealthTipsLayoutBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SollelorFragmentAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AnalysisStatusView) bindings[1]
                , (TextView) bindings[12]
                , (DailyHealthCultivationCard) bindings[7]
                , (TextView) bindings[3]
                , (SollelorHealthTipsLayoutBinding) bindings[8]
                , (AnalysisSevenDayView) bindings[4]
                , (TextView) bindings[11]
                , (RecyclerView) bindings[6]
                , (DaisyRefreshLayout) bindings[13]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        // Makes this binding the container of the included one, so rebinds the child requests are
        // routed through this binding.
        setContainedBinding(this.healthTipsLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The child is invalidated first, so the rebind requested next also refreshes its views.
        healthTipsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the included binding can have pending work; this layout keeps no dirty flags of its
        // own.
        if (healthTipsLayout.hasPendingBindings()) {
            return true;
        }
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

    @Override
    protected void executeBindings() {
        // The only binding work here is running the child's pending bindings.
        executeBindingsOn(healthTipsLayout);
    }
}
