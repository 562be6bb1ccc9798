/*
 * Concrete binding for the sleep-diary detail layout, which has no variables or includes. A static
 * table assigns 16 view ids to slots 1 to 16 of the 17-slot array that mapBindings fills; slot 0
 * holds the root CoordinatorLayout. The private constructor casts each slot into the matching
 * superclass field, then marks the binding dirty. From then on a single flag is set by
 * invalidateAll and cleared by executeBindings, which binds no values.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.RoundedAppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.common.view.chart.BarChartView;
import com.heytap.research.lifestyle.R;
import com.heytap.research.lifestyle.widget.SleepDiaryTimeEditView;
import com.heytap.research.lifestyle.widget.SleepEfficentView;

public class LifestyleActivitySleepDiaryDetailBindingImpl extends LifestyleActivitySleepDiaryDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array; a slot changed here must be changed in
        // the constructor's cast too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apl_appbar, 1);
        sViewsWithIds.put(R.id.sleep_diary_calendar_layout, 2);
        sViewsWithIds.put(R.id.sleep_diary_calendar, 3);
        sViewsWithIds.put(R.id.sleep_diary_scroll_view, 4);
        sViewsWithIds.put(R.id.sleep_diary_edit_date_picker, 5);
        sViewsWithIds.put(R.id.sleep_diary_efficent_layout, 6);
        sViewsWithIds.put(R.id.sleep_diary_efficent_title, 7);
        sViewsWithIds.put(R.id.sleep_diary_efficent_refill_tv, 8);
        sViewsWithIds.put(R.id.sleep_diary_efficent_view, 9);
        sViewsWithIds.put(R.id.sleep_diary_no_content_view, 10);
        sViewsWithIds.put(R.id.sleep_diary_efficent_char_card_layout, 11);
        sViewsWithIds.put(R.id.sleep_diary_efficent_type_group, 12);
        sViewsWithIds.put(R.id.sleep_diary_efficent_seven_rb, 13);
        sViewsWithIds.put(R.id.sleep_diary_efficent_thirty_rb, 14);
        sViewsWithIds.put(R.id.sleep_diary_efficent_chart_title, 15);
        sViewsWithIds.put(R.id.sleep_diary_efficent_chart, 16);
    }

    /**
     * Starts at -1 so the binding is dirty before its first pass; later values are only 1 or 0.
     */
    private long mDirtyFlags = -1;

    public LifestyleActivitySleepDiaryDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the root slot plus the 16 id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private LifestyleActivitySleepDiaryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is cast to CoordinatorLayout and passed second; arguments follow the
        // superclass parameter order, e.g. slot 16, the chart, comes seventh.
        super(bindingComponent, root, 0, (RoundedAppBarLayout) bindings[1], (CoordinatorLayout) bindings[0], (WeekCalendarView) bindings[3], (FrameLayout) bindings[2], (SleepDiaryTimeEditView) bindings[5], (ConstraintLayout) bindings[11], (BarChartView) bindings[16], (TextView) bindings[15], (ConstraintLayout) bindings[6], (TextView) bindings[8], (RadioButton) bindings[13], (RadioButton) bindings[14], (AppCompatTextView) bindings[7], (RadioGroup) bindings[12], (SleepEfficentView) bindings[9], (ImageView) bindings[10], (NestedScrollView) bindings[4]);
        // No private root field exists here, so the root's layout-time tag is cleared through the
        // public coordinatorLayout field before setRootTag records this binding.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared; every id returns true and is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all that binding does here.
            this.mDirtyFlags = 0;
        }
    }
}
