/*
 * Holds typed references to the sport screen's views, such as the app bar, week calendar, summary
 * cards, chart and radio groups, and binds no data to them. mapBindings fills a 30-slot array from
 * the id table, and the coordinator layout is the root in slot 0. The constructor hands each view
 * to the base class. Variables and field changes have no effect. The dirty flag only tracks
 * whether a rebind was requested since the last executeBindings.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.RoundedAppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.common.view.chart.BarChartView;
import com.heytap.research.compro.R;

public class ComProActivitySportBindingImpl extends ComProActivitySportBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each id's value is the slot the constructor reads. The summary entries are put in an order
     * that differs from their slots (26, 27, 29, 25, 23, 28, 24), which does not matter because
     * each one is looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        // The first put goes through the local variable, and the others go through the static
        // field; both refer to the same table.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.apl_appbar, 1);
        sViewsWithIds.put(R.id.fl_sport_calendar_bar, 2);
        sViewsWithIds.put(R.id.home_sport_calendar_bar, 3);
        sViewsWithIds.put(R.id.nsv_detail, 4);
        sViewsWithIds.put(R.id.home_sport_consumption_card, 5);
        sViewsWithIds.put(R.id.home_sport_consumption_text, 6);
        sViewsWithIds.put(R.id.home_sport_consumption_value, 7);
        sViewsWithIds.put(R.id.home_sport_consumption_value_unit, 8);
        sViewsWithIds.put(R.id.home_sport_duration_card, 9);
        sViewsWithIds.put(R.id.home_sport_duration_text, 10);
        sViewsWithIds.put(R.id.home_sport_duration_value, 11);
        sViewsWithIds.put(R.id.home_sport_duration_value_unit, 12);
        sViewsWithIds.put(R.id.home_sport_chart_card, 13);
        sViewsWithIds.put(R.id.home_sport_type_group, 14);
        sViewsWithIds.put(R.id.sport_consumption, 15);
        sViewsWithIds.put(R.id.sport_duration, 16);
        sViewsWithIds.put(R.id.sport_steps, 17);
        sViewsWithIds.put(R.id.sport_distance, 18);
        sViewsWithIds.put(R.id.sport_chart, 19);
        sViewsWithIds.put(R.id.sport_summary_view, 20);
        sViewsWithIds.put(R.id.sport_summary_group, 21);
        sViewsWithIds.put(R.id.summary_consumption, 22);
        sViewsWithIds.put(R.id.summary_consumption_title, 26);
        sViewsWithIds.put(R.id.summary_duration_title, 27);
        sViewsWithIds.put(R.id.summary_distance_title, 29);
        sViewsWithIds.put(R.id.summary_distance, 25);
        sViewsWithIds.put(R.id.summary_duration, 23);
        sViewsWithIds.put(R.id.summary_steps_title, 28);
        sViewsWithIds.put(R.id.summary_steps, 24);
    }

    public ComProActivitySportBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        // 30 is the array size, one more than the highest slot (29) in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ComProActivitySportBindingImpl(DataBindingComponent bindingComponent,
                                           View root, Object[] bindings) {
        // The count 0 means no observable fields are registered. The casts follow the base class's
        // parameter order, not slot order: the four sport radio buttons come from slots 15, 18, 16
        // and 17 in that order, and the summary pairs alternate between a button slot and its
        // title slot.
        super(bindingComponent, root, 0
                , (RoundedAppBarLayout) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (FrameLayout) bindings[2]
                , (WeekCalendarView) bindings[3]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (RadioGroup) bindings[14]
                , (NestedScrollView) bindings[4]
                , (BarChartView) bindings[19]
                , (RadioButton) bindings[15]
                , (RadioButton) bindings[18]
                , (RadioButton) bindings[16]
                , (RadioButton) bindings[17]
                , (RadioGroup) bindings[21]
                , (ConstraintLayout) bindings[20]
                , (AppCompatRadioButton) bindings[22]
                , (TextView) bindings[26]
                , (AppCompatRadioButton) bindings[25]
                , (TextView) bindings[29]
                , (AppCompatRadioButton) bindings[23]
                , (TextView) bindings[27]
                , (AppCompatRadioButton) bindings[24]
                , (TextView) bindings[28]
        );
        // Clears the tag on the coordinator root (slot 0) so it is not read again as a binding
        // marker.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which only resets the flag.
        invalidateAll();
    }

    /**
     * Returns true for any id without storing anything, since this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false because nothing is observed, so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag under the lock; no view is touched.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }
}
