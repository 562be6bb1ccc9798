/*
 * Binds the diet intake history screen's views to typed superclass fields: the toolbar, date
 * switcher, overview list, calorie chart, and the sodium and oil chart with its labels.
 * mapBindings fills a 23-slot array with the root ConstraintLayout in slot 0, which is kept in a
 * private field, and the ids from viewIdIndexes in slots 1 to 22. dirtyFlags marks pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it. No variables or
 * observed fields exist, so nothing else changes that state.
 */
package com.heytap.research.compro.databinding;

import com.heytap.research.compro.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.common.view.DateSwitchBar;
import com.heytap.research.compro.widget.DietCurveLineChart;

public class ComProActivityDietIntakeHistoryBindingImpl extends ComProActivityDietIntakeHistoryBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * -1 means every bit is dirty until the constructor's invalidateAll sets 0x1.
     * hasPendingBindings reports any nonzero value.
     */
    private long dirtyFlags = -1;
    /**
     * Root view from slot 0. The superclass constructor takes no root field, so it is kept here.
     */
    private final ConstraintLayout rootLayout;
    
    static {
        viewIdIndexes.put(R.id.toolbar, 1);
        viewIdIndexes.put(R.id.diet_record_date_switcher, 2);
        viewIdIndexes.put(R.id.atv_diet_record_title, 3);
        viewIdIndexes.put(R.id.diet_record_divide_line, 4);
        viewIdIndexes.put(R.id.atv_diet_overview_text, 5);
        viewIdIndexes.put(R.id.rv_diet_overview_list, 6);
        viewIdIndexes.put(R.id.atv_diet_calories_title, 7);
        viewIdIndexes.put(R.id.diet_calories_divide_line, 8);
        viewIdIndexes.put(R.id.iv_recommend_calories, 9);
        viewIdIndexes.put(R.id.tv_recommend_calories, 10);
        viewIdIndexes.put(R.id.diet_calories_chart, 11);
        viewIdIndexes.put(R.id.atv_diet_no_calories, 12);
        viewIdIndexes.put(R.id.atv_diet_na_oil_title, 13);
        viewIdIndexes.put(R.id.diet_na_oil_divide_line, 14);
        viewIdIndexes.put(R.id.atv_diet_na_recommend, 15);
        viewIdIndexes.put(R.id.iv_recommend_oil, 16);
        viewIdIndexes.put(R.id.atv_diet_oil_recommend, 17);
        viewIdIndexes.put(R.id.atv_diet_na_label, 18);
        viewIdIndexes.put(R.id.atv_diet_oil_label, 19);
        viewIdIndexes.put(R.id.diet_na_oil_chart, 20);
        viewIdIndexes.put(R.id.group_no_diet, 21);
        viewIdIndexes.put(R.id.atv_diet_no_na_oil, 22);
    }
    
    public ComProActivityDietIntakeHistoryBindingImpl(DataBindingComponent component, View view) {
        // 23 slots holds the root plus indices 1 through 22.
        this(component, view, mapBindings(component, view, 23, includedLayouts, viewIdIndexes));
    }
    
    private ComProActivityDietIntakeHistoryBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The order is set by the superclass constructor. Slot 7, the calories title, comes first,
        // and slot 10, the recommended-calories text, comes last. Both charts are
        // DietCurveLineChart, from slots 11 and 20.
        super(component, root, 0, (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (DietCurveLineChart) bindings[11], (View) bindings[8], (DietCurveLineChart) bindings[20], (View) bindings[14], (DateSwitchBar) bindings[2], (View) bindings[4], (Group) bindings[21], (ImageView) bindings[9], (ImageView) bindings[16], (RecyclerView) bindings[6], (COUIToolbar) bindings[1], (AppCompatTextView) bindings[10]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the tag used to locate the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x1 and requests a rebind.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
            dirtyFlags = 0;
        }
    }
}
