/*
 * Binds a sport card layout whose ConstraintLayout root and fifteen inner views are found by
 * resource id and stored in the parent class. The public constructor has
 * ViewDataBinding.mapBindings walk the view tree into a sixteen-slot array, and the private
 * constructor casts each slot and passes it on. The layout declares no variables or expressions,
 * so the dirty flag only records that a rebind was requested, and executeBindings has nothing to
 * write into the views.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.plan.R;

public class PlanSportCardV2LayoutBindingImpl extends PlanSportCardV2LayoutBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
     * root, so the ids take slots 1 to 15.
     */
    private static final SparseIntArray viewsWithIds;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.plan_sport_content_card, 1);
        sparseIntArray.put(R.id.plan_sport_total_time_title, 2);
        sparseIntArray.put(R.id.plan_sport_total_time_value, 3);
        sparseIntArray.put(R.id.plan_sport_total_time_gap, 4);
        sparseIntArray.put(R.id.plan_sport_heart_rate_range_title, 5);
        sparseIntArray.put(R.id.plan_sport_heart_rate_range_value, 6);
        sparseIntArray.put(R.id.plan_sport_aerobic_frequency_title_02, 7);
        sparseIntArray.put(R.id.plan_sport_aerobic_frequency_value_02, 8);
        sparseIntArray.put(R.id.plan_sport_aerobic_gap_02, 9);
        sparseIntArray.put(R.id.plan_sport_aerobic_duration_title_02, 10);
        sparseIntArray.put(R.id.plan_sport_aerobic_duration_value_02, 11);
        sparseIntArray.put(R.id.cl_sport_intensity_02, 12);
        sparseIntArray.put(R.id.iv_sport_intensity_02, 13);
        sparseIntArray.put(R.id.tv_sport_intensity_02, 14);
        sparseIntArray.put(R.id.ctv_sport_intensity_02, 15);
    }

    public PlanSportCardV2LayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The count 16 is the highest slot in viewsWithIds plus one; a smaller count would put
        // slot 15 outside the array.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, includedLayouts, viewsWithIds));
    }

    private PlanSportCardV2LayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots are passed in the order the parent constructor's parameters expect, not in slot
        // order: objArr[12] (cl_sport_intensity_02) goes first and objArr[1] (the content card)
        // goes ninth, so each cast must match its position.
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[12], (CollapseTextView) objArr[15], (ImageView) objArr[13], (AppCompatTextView) objArr[10], (AppCompatTextView) objArr[11], (AppCompatTextView) objArr[7], (AppCompatTextView) objArr[8], (View) objArr[9], (FrameLayout) objArr[1], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[6], (View) objArr[4], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[3], (TextView) objArr[14]);
        // Starts fully dirty; invalidateAll below replaces this with its single bit.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        // The root's layout tag is no longer needed once mapBindings has run, so it is cleared;
        // setRootTag then attaches this binding to the root view so it can be looked up from that
        // view.
        constraintLayout.setTag(null);
        setRootTag(view);
        // Schedules the first executeBindings pass, which here only resets dirtyFlags to 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no variables, so the pass only marks the binding clean, and hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized (this) {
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
        // No observable fields are bound, so no change notification leads to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for any id without storing the value, since the layout declares no
        // variables.
        return true;
    }
}
