/*
 * Resolves the 23 id-bearing views of the sport detail layout in one pass over the view tree and
 * feeds them to the base class. The layout has no variables, so binding reduces to a dirty flag
 * that invalidateAll sets and executeBindings clears. The id-to-slot table is static, built once
 * per class load, and its slot numbers are what tie each id to a constructor argument.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.common.view.CircularProgressView;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.common.view.chart.BarChartView;
import com.heytap.research.lifestyle.R;

/** Binds layout lifestyle_activity_sport_detail: the root in slot 0, then the views by id. */
public class LifestyleActivitySportDetailBindingImpl extends LifestyleActivitySportDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the lookup array. Slots run from 1 to 23 with no gaps.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a bind is pending. It is -1 at start, 1 after the constructor's invalidateAll,
     * and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // No included layouts need bindings of their own.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        // Id and field names diverge in several rows, for example home_sport_calendar_bar feeds
        // weekCalendarView. The slot number, not the name, decides which field a view lands in.
        sViewsWithIds.put(R.id.home_sport_calendar_bar, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.goal_progress_view, 5);
        sViewsWithIds.put(R.id.atv_health_sport_title, 6);
        sViewsWithIds.put(R.id.tv_goal_value, 7);
        sViewsWithIds.put(R.id.tv_first_title, 8);
        sViewsWithIds.put(R.id.tv_first_value, 9);
        sViewsWithIds.put(R.id.tv_second_title, 10);
        sViewsWithIds.put(R.id.tv_second_value, 11);
        sViewsWithIds.put(R.id.tv_third_title, 12);
        sViewsWithIds.put(R.id.tv_third_value, 13);
        sViewsWithIds.put(R.id.tv_tips, 14);
        sViewsWithIds.put(R.id.atv_health_sport_trend_title, 15);
        sViewsWithIds.put(R.id.home_sport_type_group, 16);
        sViewsWithIds.put(R.id.sport_steps, 17);
        sViewsWithIds.put(R.id.sport_consumption, 18);
        sViewsWithIds.put(R.id.sport_duration, 19);
        sViewsWithIds.put(R.id.sport_num, 20);
        sViewsWithIds.put(R.id.sport_chart, 21);
        sViewsWithIds.put(R.id.atv_more_tip, 22);
        sViewsWithIds.put(R.id.atv_more, 23);
    }

    public LifestyleActivitySportDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root at 0 plus the 23 ids. This count must stay one more than the highest
        // slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private LifestyleActivitySportDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional, so slot 2 becomes the calendar, slot 21 the chart, and so on. A
        // view of the wrong type fails with ClassCastException at construction.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (WeekCalendarView) bindings[2], (NestedScrollView) bindings[3], (LinearLayout) bindings[4], (CircularProgressView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[15], (RadioGroup) bindings[16], (RadioButton) bindings[17], (RadioButton) bindings[18], (RadioButton) bindings[19], (RadioButton) bindings[20], (BarChartView) bindings[21], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[23]);
        // Tags the root so the binding can be recovered from the view later.
        setRootTag(root);
        // Queues the first bind through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Scheduled after the flag is set, so the rebind sees the binding as pending.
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
        // No layout variables exist, so any id returns false and the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write into views, so clearing the flag is the whole bind.
            mDirtyFlags = 0L;
        }
    }
}
