/*
 * Builds the bp detail binding from an inflated root. mapBindings fills a 14-slot array, with the
 * root in slot 0 and the views whose ids the static table lists in slots 1 to 13, and the private
 * constructor casts those slots into the base class fields. Afterwards only a one-bit dirty flag
 * changes: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.common.view.DateSwitchBar;
import com.heytap.research.common.view.RoundTabLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.compro.R;
import com.heytap.research.compro.widget.BpDayChartCardView;
import com.heytap.research.compro.widget.FourBusinessChartView;

/**
 * Finds the views of com_pro_activity_bp_detail by id; the layout has no binding expressions.
 */
public class ComProActivityBpDetailBindingImpl extends ComProActivityBpDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must line up with the casts in the private constructor; for example,
        // btn_bp_measure goes to slot 13, which is passed last and becomes measureButton.
        sViewsWithIds.put(R.id.apl_appbar, 1);
        sViewsWithIds.put(R.id.fl_bp_calendar, 2);
        sViewsWithIds.put(R.id.week_calendar_view, 3);
        sViewsWithIds.put(R.id.nsv_bp_detail, 4);
        sViewsWithIds.put(R.id.rtl_bp_period, 5);
        sViewsWithIds.put(R.id.bp_date_switch_bar, 6);
        sViewsWithIds.put(R.id.bp_day_chart_card, 7);
        sViewsWithIds.put(R.id.tv_systolic_range, 8);
        sViewsWithIds.put(R.id.tv_diastolic_range, 9);
        sViewsWithIds.put(R.id.bp_abnormal_count, 10);
        sViewsWithIds.put(R.id.tv_bp_all_records, 11);
        sViewsWithIds.put(R.id.btn_bp_input, 12);
        sViewsWithIds.put(R.id.btn_bp_measure, 13);
    }

    /**
     * All bits are set, so the binding counts as pending even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ComProActivityBpDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the 13 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ComProActivityBpDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view in the layout changes class, the matching cast here throws ClassCastException
        // at construction.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (FrameLayout) bindings[2], (WeekCalendarView) bindings[3], (NestedScrollView) bindings[4], (RoundTabLayout) bindings[5], (DateSwitchBar) bindings[6], (BpDayChartCardView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (FourBusinessChartView) bindings[10], (TextView) bindings[11], (COUIButton) bindings[12], (COUIButton) bindings[13]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding as a tag on the root so it can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the flag is already set by then, so the requested
        // pass sees it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the same lock that hasPendingBindings takes, so after this pass it
            // returns false; no view is written because nothing is bound.
            mDirtyFlags = 0;
        }
    }
}
