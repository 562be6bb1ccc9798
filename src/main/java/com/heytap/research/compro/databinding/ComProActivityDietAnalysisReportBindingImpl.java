/*
 * Binds the diet analysis report screen's inflated views to typed fields, with no data expressions
 * to evaluate. The public constructor has mapBindings walk the view tree and fill a 24-slot array,
 * with the root in slot 0 and each view listed in viewIdIndexes in its own slot. The private
 * constructor then casts those slots into the superclass fields. emptyFlags records pending work:
 * it stays nonzero until executeBindings runs, and invalidateAll sets it again and schedules a
 * rebind. No variables or observable fields are tracked, so a rebind only clears the flag.
 */
package com.heytap.research.compro.databinding;

import com.heytap.research.compro.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.compro.dietanalysis.widget.DietDiaryProgressView;

public class ComProActivityDietAnalysisReportBindingImpl extends ComProActivityDietAnalysisReportBinding {
    /**
     * Null because the layout has no include tags that need binding slots.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 23 are used here and slot 0
     * is kept for the root, so the size given to mapBindings must be at least 24.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    private final NestedScrollView rootScrollView;
    /**
     * Starts at -1 so every bit reads as dirty before the constructor's invalidateAll narrows it
     * to 0x1. Any nonzero value means bindings are pending.
     */
    private long emptyFlags = -1;
    
    static {
        viewIdIndexes.put(R.id.diet_analysis_report_layout, 1);
        viewIdIndexes.put(R.id.diet_analysis_report_intake_heat_name, 2);
        viewIdIndexes.put(R.id.diet_analysis_report_intake_heat_name_explain_img, 3);
        viewIdIndexes.put(R.id.diet_analysis_report_intake_heat_divide_line, 4);
        viewIdIndexes.put(R.id.diet_analysis_report_progress_view, 5);
        viewIdIndexes.put(R.id.diet_analysis_report_intake_heat_advice_layout, 6);
        viewIdIndexes.put(R.id.diet_analysis_report_intake_heat_advice_tv, 7);
        viewIdIndexes.put(R.id.diet_analysis_report_intake_heat_advice_source_tv, 8);
        viewIdIndexes.put(R.id.diet_analysis_report_dietary_structure_condition_layout, 9);
        viewIdIndexes.put(R.id.diet_analysis_report_dietary_structure_condition_name, 10);
        viewIdIndexes.put(R.id.diet_analysis_report_dietary_structure_condition_name_explain_img, 11);
        viewIdIndexes.put(R.id.diet_analysis_report_dietary_structure_condition_divide_line, 12);
        viewIdIndexes.put(R.id.diet_analysis_report_no_analysis_tv, 13);
        viewIdIndexes.put(R.id.diet_analysis_report_data_layout, 14);
        viewIdIndexes.put(R.id.diet_analysis_report_dietary_structure_condition_title_tv, 15);
        viewIdIndexes.put(R.id.diet_analysis_report_rv, 16);
        viewIdIndexes.put(R.id.diet_analysis_report_lookmore_tv, 17);
        viewIdIndexes.put(R.id.diet_analysis_report_dietary_structure_layout, 18);
        viewIdIndexes.put(R.id.diet_analysis_report_dietary_structure_name, 19);
        viewIdIndexes.put(R.id.diet_analysis_report_dietary_structure_name_explain_img, 20);
        viewIdIndexes.put(R.id.diet_analysis_report_dietary_structure_divide_line, 21);
        viewIdIndexes.put(R.id.diet_analysis_report_dietary_structure_rv, 22);
        viewIdIndexes.put(R.id.diet_analysis_report_bottom_tips_tv, 23);
    }
    
    public ComProActivityDietAnalysisReportBindingImpl(DataBindingComponent component, View view) {
        // 24 slots is one more than the highest index, 23, put in viewIdIndexes.
        this(component, view, mapBindings(component, view, 24, includedLayouts, viewIdIndexes));
    }
    
    private ComProActivityDietAnalysisReportBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order; slot 23, the bottom
        // tips text, is passed first. The 0 is the number of observed local fields.
        super(component, root, 0, (AppCompatTextView) bindings[23], (RelativeLayout) bindings[14], (View) bindings[12], (ConstraintLayout) bindings[9], (AppCompatTextView) bindings[10], (ImageView) bindings[11], (TextView) bindings[15], (View) bindings[21], (ConstraintLayout) bindings[18], (AppCompatTextView) bindings[19], (ImageView) bindings[20], (RecyclerView) bindings[22], (LinearLayoutCompat) bindings[6], (TextView) bindings[8], (TextView) bindings[7], (View) bindings[4], (AppCompatTextView) bindings[2], (ImageView) bindings[3], (LinearLayoutCompat) bindings[1], (AppCompatTextView) bindings[17], (TextView) bindings[13], (DietDiaryProgressView) bindings[5], (RecyclerView) bindings[16]);
        this.rootScrollView = (NestedScrollView) bindings[0];
        // Clears the tag the root carried for mapping.
        this.rootScrollView.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the single dirty bit and asks for a rebind.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            emptyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (emptyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.emptyFlags = 0;
        }
    }
}
