/*
 * Builds the calendar binding from an inflated view. mapBindings puts the LinearLayout root in
 * slot 0 and ten views found by id in slots 1 to 10, and the private constructor casts and
 * reorders them for the parent. No variables are declared, so each binding pass only clears the
 * dirty flag set by invalidateAll.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.plan.R;

public class PlanViewCalendarBindingImpl extends PlanViewCalendarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds;

    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The slot numbers follow the view ids and are the indices the private constructor reads;
        // changing one means changing the matching cast there.
        sparseIntArray.put(R.id.plan_calendar_switch_date_cl, 1);
        sparseIntArray.put(R.id.plan_calendar_switch_pre_date_ll, 2);
        sparseIntArray.put(R.id.plan_calendar_switch_pre_date_ic, 3);
        sparseIntArray.put(R.id.plan_calendar_switch_date_tv, 4);
        sparseIntArray.put(R.id.plan_calendar_switch_next_date_ll, 5);
        sparseIntArray.put(R.id.plan_calendar_switch_next_date_ic, 6);
        sparseIntArray.put(R.id.plan_calendar_week_day_ll, 7);
        sparseIntArray.put(R.id.plan_calendar_recycle, 8);
        sparseIntArray.put(R.id.plan_calendar_type_switch_ll, 9);
        sparseIntArray.put(R.id.plan_calendar_type_switch_img, 10);
    }

    public PlanViewCalendarBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Eleven slots: the root plus the ten ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, includedLayouts, viewsWithIds));
    }

    private PlanViewCalendarBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // For example plan_calendar_recycle in slot 8 is passed first as calendarRecycle, the
        // switch date layout in slot 1 comes second, and the week-day row in slot 7 comes last as
        // weekDayLayout.
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[8], (ConstraintLayout) objArr[1], (TextView) objArr[4], (ImageView) objArr[6], (RelativeLayout) objArr[5], (ImageView) objArr[3], (LinearLayout) objArr[2], (ImageView) objArr[10], (LinearLayout) objArr[9], (LinearLayout) objArr[7]);
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        // Clears the root's layout tag after mapping; setRootTag then attaches this binding to the
        // root view.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so the pass only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields exist, so changes never request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts any variable id and ignores the value.
        return true;
    }
}
