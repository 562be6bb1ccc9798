/*
 * Builds the ecg detail binding from an inflated root. mapBindings fills a 12-slot array, with the
 * root in slot 0 and the eleven id-mapped views in slots 1 to 11, and the private constructor
 * casts them into the base fields. After that, a one-bit dirty flag is the only state:
 * invalidateAll sets it and asks for a rebind, and executeBindings clears it under the lock.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.compro.R;
import com.heytap.research.compro.widget.EcgAbnormalCardView;
import com.heytap.research.compro.widget.EcgDayChartCardView;
import com.heytap.research.compro.widget.FourBusinessChartView;

/**
 * Finds the views of com_pro_activity_ecg_detail by id; the layout has no binding expressions.
 */
public class ComProActivityEcgDetailBindingImpl extends ComProActivityEcgDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the casts in the private constructor; for example,
        // tv_ecg_all_records maps to slot 11, which is passed last and stored as allRecordsButton.
        sViewsWithIds.put(R.id.apl_ecg_appbar, 1);
        sViewsWithIds.put(R.id.ecg_week_calendar, 2);
        sViewsWithIds.put(R.id.nsv_ecg_detail, 3);
        sViewsWithIds.put(R.id.ll_ecg_analysing, 4);
        sViewsWithIds.put(R.id.ll_ecg_content, 5);
        sViewsWithIds.put(R.id.ecg_day_chart, 6);
        sViewsWithIds.put(R.id.tv_ecg_heart_rate_range, 7);
        sViewsWithIds.put(R.id.tv_ecg_avg_heart_rate, 8);
        sViewsWithIds.put(R.id.ecg_event_stats, 9);
        sViewsWithIds.put(R.id.ecg_abnormal_card, 10);
        sViewsWithIds.put(R.id.tv_ecg_all_records, 11);
    }

    /**
     * Starts with every bit set, so the binding reads as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ComProActivityEcgDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the 11 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ComProActivityEcgDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class in the layout differs from its cast throws ClassCastException here at
        // construction.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (WeekCalendarView) bindings[2], (NestedScrollView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (EcgDayChartCardView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (FourBusinessChartView) bindings[9], (EcgAbnormalCardView) bindings[10], (TextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
            // Reset under the lock that hasPendingBindings also takes, so after this pass it
            // returns false; no view is written because nothing is bound.
            mDirtyFlags = 0;
        }
    }
}
