/*
 * Binds the PWV detail layout, which has no variables and no included layouts. mapBindings fills
 * 37 slots. Slot 0 is a NestedScrollView root and slot 1 the ConstraintLayout inside it, both kept
 * privately. Slots 2 to 36 are found by id and passed to the superclass in its parameter order.
 * The rebind cycle only sets and clears dirtyFlags.
 */
package com.heytap.research.vascular.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.vascular.R;

public class VascularPwvDetailBindingImpl extends VascularPwvDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * Set to all ones while constructing, then to 1 by invalidateAll, and back to 0 after each
     * binding pass.
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final NestedScrollView scrollView;

    static {
        // Slots 0 and 1 are missing from the id table because they are read from the layout's
        // binding tags, which are cleared below.
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Each id maps to one slot. For example, measure_pwv_chart is slot 23 and is passed as the
        // third argument, so it becomes pwvChart.
        viewsWithIds.put(R.id.pwv_explain_text, 2);
        viewsWithIds.put(R.id.pwv_result_container, 3);
        viewsWithIds.put(R.id.pwv_elasticity_title_text, 4);
        viewsWithIds.put(R.id.pwv_result_line, 5);
        viewsWithIds.put(R.id.pwv_segment_bar, 6);
        viewsWithIds.put(R.id.pwv_reference_age, 7);
        viewsWithIds.put(R.id.pwv_reference_age_value, 8);
        viewsWithIds.put(R.id.pwv_label, 9);
        viewsWithIds.put(R.id.pwv_value, 10);
        viewsWithIds.put(R.id.heart_rate_label, 11);
        viewsWithIds.put(R.id.heart_rate_value, 12);
        viewsWithIds.put(R.id.pwv_advice_title, 13);
        viewsWithIds.put(R.id.pwv_advice_content, 14);
        viewsWithIds.put(R.id.pwv_lifestyle_container, 15);
        viewsWithIds.put(R.id.pwv_lifestyle_title, 16);
        viewsWithIds.put(R.id.pwv_lifestyle_line, 17);
        viewsWithIds.put(R.id.pwv_active_status, 18);
        viewsWithIds.put(R.id.pwv_chart_container, 19);
        viewsWithIds.put(R.id.pwv_chart_title, 20);
        viewsWithIds.put(R.id.pwv_chart_line, 21);
        viewsWithIds.put(R.id.pwv_age_range, 22);
        viewsWithIds.put(R.id.measure_pwv_chart, 23);
        viewsWithIds.put(R.id.tv_elasticity_hard, 24);
        viewsWithIds.put(R.id.tv_normal_range, 25);
        viewsWithIds.put(R.id.tv_healthy_soft, 26);
        viewsWithIds.put(R.id.pwv_wave_data_container, 27);
        viewsWithIds.put(R.id.pwv_wave_title, 28);
        viewsWithIds.put(R.id.pwv_wave_line, 29);
        viewsWithIds.put(R.id.pwv_ecg_label, 30);
        viewsWithIds.put(R.id.pwv_ppg_label, 31);
        viewsWithIds.put(R.id.pwv_detail_ecg_chart, 32);
        viewsWithIds.put(R.id.pwv_detail_ppg_chart, 33);
        viewsWithIds.put(R.id.tv_data_processing, 34);
        viewsWithIds.put(R.id.tv_pwa_no_waveform_data, 35);
        viewsWithIds.put(R.id.pwv_reference_text, 36);
    }

    public VascularPwvDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 37 because the highest slot used is 36 (pwv_reference_text).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, includes, viewsWithIds));
    }

    private VascularPwvDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not slot numbers. Slot 11
        // (heart_rate_label) goes first, slots 32 and 33 become ecgChart and ppgChart, and slots
        // 24, 26 and 25 feed elasticityHardText, healthySoftText and normalRangeText in that
        // order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (com.heytap.research.vascular.widget.PwvChartView) bindings[23]
                , (com.heytap.research.common.view.LabelsView) bindings[18]
                , (com.heytap.research.common.view.CollapseTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (android.widget.TextView) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.view.View) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (com.heytap.research.common.view.chart.EcgLineChart) bindings[32]
                , (com.heytap.research.common.view.chart.EcgLineChart) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.view.View) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.view.View) bindings[5]
                , (com.heytap.research.vascular.widget.PwvSegmentsBar) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (android.view.View) bindings[29]
                , (android.widget.TextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (android.widget.TextView) bindings[35]
        );
        this.dirtyFlags = -1L;
        // The scroll view in slot 0 is the outermost view, and the constraint layout in slot 1
        // sits under it.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so it can be looked up from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // No expressions are bound, so this only clears the flags.
            this.dirtyFlags = 0;
        }
    }
}
