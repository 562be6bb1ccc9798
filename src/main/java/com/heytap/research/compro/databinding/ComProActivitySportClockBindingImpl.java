/*
 * Holds typed references to the sport clock-in screen's views, such as the calendar, duration and
 * count cards, the record list, the seven-day trend chart and the report button, and binds no data
 * to them. mapBindings fills a 32-slot array, with the coordinator layout as root in slot 0 and
 * slots 1 to 31 from the id table. The constructor passes each view to the base class in that
 * class's parameter order. Variables and field changes do nothing. The dirty flag only tracks
 * whether a rebind is pending.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.RoundedAppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.common.view.chart.LineOverlayChart;
import com.heytap.research.compro.R;

public class ComProActivitySportClockBindingImpl extends ComProActivitySportClockBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each layout id maps to the slot the constructor reads, from 1 to 31 in sequence.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x1 before the
     * object is used.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.apl_appbar, 1);
        sViewsWithIds.put(R.id.sport_record_calendar_layout, 2);
        sViewsWithIds.put(R.id.sport_record_calendar, 3);
        sViewsWithIds.put(R.id.nsv_detail, 4);
        sViewsWithIds.put(R.id.home_sport_duration_card, 5);
        sViewsWithIds.put(R.id.home_sport_duration_title, 6);
        sViewsWithIds.put(R.id.home_sport_duration_hour_value, 7);
        sViewsWithIds.put(R.id.home_sport_duration_hour_unit, 8);
        sViewsWithIds.put(R.id.home_sport_duration_minute_value, 9);
        sViewsWithIds.put(R.id.home_sport_duration_minute_unit, 10);
        sViewsWithIds.put(R.id.home_sport_count_card, 11);
        sViewsWithIds.put(R.id.home_sport_count_title, 12);
        sViewsWithIds.put(R.id.home_sport_count_value, 13);
        sViewsWithIds.put(R.id.home_sport_count_unit, 14);
        sViewsWithIds.put(R.id.sport_record_content, 15);
        sViewsWithIds.put(R.id.list_line, 16);
        sViewsWithIds.put(R.id.sport_record_list, 17);
        sViewsWithIds.put(R.id.no_sport_record, 18);
        sViewsWithIds.put(R.id.cl_seven_day_trend, 19);
        sViewsWithIds.put(R.id.tv_seven_day_trend, 20);
        sViewsWithIds.put(R.id.view2, 21);
        sViewsWithIds.put(R.id.tv_sport_duration, 22);
        sViewsWithIds.put(R.id.tv_sport_duration_value, 23);
        sViewsWithIds.put(R.id.line_sport_duration, 24);
        sViewsWithIds.put(R.id.ll_heart_rate, 25);
        sViewsWithIds.put(R.id.tv_heart_rate_duration, 26);
        sViewsWithIds.put(R.id.tv_heart_rate_duration_value, 27);
        sViewsWithIds.put(R.id.bar_chart_heart_rate_duration, 28);
        sViewsWithIds.put(R.id.tv_not_have_date, 29);
        sViewsWithIds.put(R.id.sport_report_button, 30);
        sViewsWithIds.put(R.id.start_sport_tv, 31);
    }

    public ComProActivitySportClockBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        // 32 is the array size, one more than the highest slot (31).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private ComProActivitySportClockBindingImpl(DataBindingComponent bindingComponent,
                                                View root, Object[] bindings) {
        // The count 0 registers no observable fields. The casts follow the base class's parameter
        // order, not slot order: slot 28, the trend chart, is second, and slot 21 comes last.
        super(bindingComponent, root, 0
                , (RoundedAppBarLayout) bindings[1]
                , (LineOverlayChart) bindings[28]
                , (CoordinatorLayout) bindings[0]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (View) bindings[24]
                , (View) bindings[16]
                , (LinearLayout) bindings[25]
                , (AppCompatTextView) bindings[18]
                , (NestedScrollView) bindings[4]
                , (WeekCalendarView) bindings[3]
                , (FrameLayout) bindings[2]
                , (ConstraintLayout) bindings[15]
                , (RecyclerView) bindings[17]
                , (COUIButton) bindings[30]
                , (AppCompatTextView) bindings[31]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[29]
                , (TextView) bindings[20]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (View) bindings[21]
        );
        // Clears the tag on the coordinator root (slot 0) so it is not read again as a binding
        // marker.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which only resets the flag.
        invalidateAll();
    }

    /**
     * Returns true for any id and stores nothing, since this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false because nothing is observed, so no field change schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag under the lock; no view is updated.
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
