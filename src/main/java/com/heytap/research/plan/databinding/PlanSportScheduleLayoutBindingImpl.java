/*
 * Builds the sport schedule binding from an inflated view. mapBindings puts the ConstraintLayout
 * root in slot 0 and nine views found by id in slots 1 to 9, and the private constructor passes
 * them to the parent. No variables exist, so the dirty flag only tracks whether the rebind
 * requested during construction has run.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.plan.R;
import com.heytap.research.plan.widget.ScheduleSettingView;

public class PlanSportScheduleLayoutBindingImpl extends PlanSportScheduleLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // These slot numbers are the indices the private constructor reads, so changing one means
        // changing the matching cast there.
        sparseIntArray.put(R.id.plan_sport_name, 1);
        sparseIntArray.put(R.id.plan_sport_frequency_text, 2);
        sparseIntArray.put(R.id.sport_schedule_calendar, 3);
        sparseIntArray.put(R.id.plan_sport_name_line, 4);
        sparseIntArray.put(R.id.plan_sport_course_name, 5);
        sparseIntArray.put(R.id.plan_sport_course_frequency_text, 6);
        sparseIntArray.put(R.id.sport_course_schedule_calendar, 7);
        sparseIntArray.put(R.id.plan_sport_schedule_complete_prompt, 8);
        sparseIntArray.put(R.id.plan_sport_schedule_confirm, 9);
    }

    public PlanSportScheduleLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Ten slots: the root plus the nine ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, includedLayouts, viewsWithIds));
    }

    private PlanSportScheduleLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // plan_sport_course_frequency_text in slot 6 is passed first and becomes
        // courseFrequencyText; sport_schedule_calendar in slot 3 is passed last and becomes
        // calendar, while slot 7 becomes courseCalendar.
        super(dataBindingComponent, view, 0, (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[1], (View) objArr[4], (AppCompatTextView) objArr[8], (COUIButton) objArr[9], (ScheduleSettingView) objArr[7], (ScheduleSettingView) objArr[3]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        // Clears the root's layout tag after mapping; setRootTag then links this binding to the
        // root view.
        constraintLayout.setTag(null);
        setRootTag(view);
        // Requests the first pass, which only sets dirtyFlags back to 0.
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
        // No observable fields exist, so changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts any variable id and ignores the value.
        return true;
    }
}
