/*
 * Finds the five views of the activity card layout and passes four of them to
 * SollelorHealthHabitDailyActivityCardBinding. mapBindings fills a five-slot array, with slot 0
 * the root LinearLayout and slots 1 to 4 from the id table. The layout has no variables or
 * observed fields. The dirty flags therefore only record that one empty pass is pending, from
 * invalidateAll until executeBindings.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.widget.WeeklyActivityChart;

public class SollelorHealthHabitDailyActivityCardBindingImpl extends SollelorHealthHabitDailyActivityCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 hold divider, title, description and chart, which the constructor passes out of
     * order as 4, 1, 3, 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
        sViewsWithIds.put(R.id.activity_chart, 4);
    }

    public SollelorHealthHabitDailyActivityCardBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots: the root plus the four ids in the table.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SollelorHealthHabitDailyActivityCardBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] obj) {
        super(dataBindingComponent, view, 0, (WeeklyActivityChart) obj[4], (View) obj[1], (AppCompatTextView) obj[3], (AppCompatTextView) obj[2]);
        // -1 keeps every bit pending until invalidateAll sets the flags to 1.
        this.mDirtyFlags = -1L;
        LinearLayout rootLayout = (LinearLayout) obj[0];
        this.mboundView0 = rootLayout;
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Zero observed fields were declared, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags completes the pass, as no view takes a bound value.
            this.mDirtyFlags = 0L;
        }
    }
}
