/*
 * Binds the sleep weekly report layout by finding its seventeen identified views plus the root
 * LinearLayout in one pass and passing them to the superclass fields. It declares no variables or
 * observable fields. Its dirty-flag cycle therefore only records whether a rebind is pending and
 * never changes a view: invalidateAll sets a flag, requestRebind later runs executeBindings, and
 * executeBindings clears the flag.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SleepWeeklyReportFragmentBindingImpl extends SleepWeeklyReportFragmentBinding  {

    /**
     * Null because this layout includes no other layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills. Slot 0 is kept
     * for the root, so the view with id date_switch_bar lands in bindings[1].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.heytap.research.sleep.R.id.date_switch_bar, 1);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.tv_sleep_efficiency_range, 2);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.tv_sleep_efficiency_range_value, 3);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.line_sleep_efficiency, 4);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.tv_avg_sleep_efficiency, 5);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.tv_avg_sleep_efficiency_value, 6);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.iv_sleep_efficiency, 7);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.tv_sleep_efficient_range_recommend, 8);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.tv_sleep_efficient_range_recommend_value, 9);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.bar_chart_sleep_efficient, 10);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.iv_sleep_duration, 11);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.tv_avg_sleep_duration, 12);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.tv_avg_sleep_duration_value, 13);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.line_sleep_duration, 14);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.tv_avg_bed_duration, 15);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.tv_avg_bed_duration_value, 16);
        sViewsWithIds.put(com.heytap.research.sleep.R.id.bar_chart_sleep_duration, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public SleepWeeklyReportFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 18 covers the root at index 0 plus slots 1 to 17 listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SleepWeeklyReportFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. The views follow the superclass parameter
        // order, not index order, so bindings[17] comes first.
        super(bindingComponent, root, 0
            , (com.heytap.research.common.view.chart.LineOverlayChart) bindings[17]
            , (com.heytap.research.common.view.chart.LineOverlayChart) bindings[10]
            , (com.heytap.research.common.view.DateSwitchBar) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapBindings has used it to find the views.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and the result is true for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered in the constructor, so there is nothing for a
        // change to affect.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind because there are no binding expressions to
            // evaluate. After this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
