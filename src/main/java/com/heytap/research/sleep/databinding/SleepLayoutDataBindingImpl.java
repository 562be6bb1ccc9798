/*
 * Resolves the views of the sleep data layout into the base class fields and provides the
 * rebinding hooks that ViewDataBinding calls. A static table maps each view id to a slot number.
 * The public constructor has mapBindings fill a 41-slot array from the roots using that table, and
 * the private constructor casts each slot and hands it to the base class in order. Dirty state
 * lives in one long guarded by the instance lock; since there are no variables or expressions,
 * executing bindings only clears it.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.heytap.research.sleep.R;

/**
 * Binds layout sleep_layout_data (the data binding compiler writes this class in a normal build): its
 * views are found by id, and the layout has no binding expressions.
 */
public class SleepLayoutDataBindingImpl extends SleepLayoutDataBinding {

    /**
     * Shared by all instances and filled once in the static block; the slot number is the index
     * into the bindings array, so R.id.sleep_data_tv_go_record maps to 12, lands in bindings[12]
     * and becomes tvGoRecord.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sleep_data_view_divider, 1);
        sViewsWithIds.put(R.id.sleep_data_layout_efficiency_tips, 2);
        sViewsWithIds.put(R.id.sleep_data_progress_sleep_rate, 3);
        sViewsWithIds.put(R.id.sleep_data_indicator_guide, 4);
        sViewsWithIds.put(R.id.sleep_data_iv_efficiency_tips_close, 5);
        sViewsWithIds.put(R.id.sleep_data_iv_open_info, 6);
        sViewsWithIds.put(R.id.sleep_data_iv_empty_bg, 7);
        sViewsWithIds.put(R.id.sleep_data_iv_rate_compare, 8);
        sViewsWithIds.put(R.id.sleep_data_iv_sleep_feel, 9);
        sViewsWithIds.put(R.id.sleep_data_layout_sleep_prompt, 10);
        sViewsWithIds.put(R.id.sleep_data_layout_open_info, 11);
        sViewsWithIds.put(R.id.sleep_data_tv_go_record, 12);
        sViewsWithIds.put(R.id.sleep_data_rv_other_records, 13);
        sViewsWithIds.put(R.id.sleep_data_tv_open_info, 14);
        sViewsWithIds.put(R.id.sleep_data_tv_sleep_prompt, 15);
        sViewsWithIds.put(R.id.sleep_data_tv_abnormal_title, 16);
        sViewsWithIds.put(R.id.sleep_data_tv_abnormal_tip, 17);
        sViewsWithIds.put(R.id.sleep_data_tv_before_sleep_title, 18);
        sViewsWithIds.put(R.id.sleep_data_tv_before_sleep_time, 19);
        sViewsWithIds.put(R.id.sleep_data_tv_bed_time_title, 20);
        sViewsWithIds.put(R.id.sleep_data_tv_bed_time, 21);
        sViewsWithIds.put(R.id.sleep_data_tv_rate_difference_title, 22);
        sViewsWithIds.put(R.id.sleep_data_tv_rate_difference, 23);
        sViewsWithIds.put(R.id.sleep_data_tv_sleep_rate, 24);
        sViewsWithIds.put(R.id.sleep_data_tv_sleep_rate_title, 25);
        sViewsWithIds.put(R.id.sleep_data_tv_sleep_time_title, 26);
        sViewsWithIds.put(R.id.sleep_data_tv_sleep_time, 27);
        sViewsWithIds.put(R.id.sleep_data_tv_over_sleep_title, 28);
        sViewsWithIds.put(R.id.sleep_data_tv_over_sleep_time, 29);
        sViewsWithIds.put(R.id.sleep_data_iv_efficiency_info, 30);
        sViewsWithIds.put(R.id.sleep_data_tv_sleep_feel, 31);
        sViewsWithIds.put(R.id.sleep_data_tv_nap_title, 32);
        sViewsWithIds.put(R.id.sleep_data_tv_nap, 33);
        sViewsWithIds.put(R.id.sleep_data_tv_other_record_title, 34);
        sViewsWithIds.put(R.id.sleep_data_tv_no_other_record, 35);
        sViewsWithIds.put(R.id.sleep_data_tv_medicine_title, 36);
        sViewsWithIds.put(R.id.sleep_data_tv_medicine, 37);
        sViewsWithIds.put(R.id.sleep_data_tv_night_wake_title, 38);
        sViewsWithIds.put(R.id.sleep_data_tv_night_wake, 39);
        // The highest slot is 40, which with slot 0 for the root gives the 41 passed to
        // mapBindings; adding a view needs a new slot here, a larger count and a new constructor
        // argument.
        sViewsWithIds.put(R.id.sleep_data_vp_guide, 40);
    }

    /**
     * Starts with every bit set, so the binding reports pending work from the moment it exists
     * until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    /**
     * roots[0] becomes the binding root that is passed to the base class.
     */
    public SleepLayoutDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 41, null, sViewsWithIds));
    }

    /**
     * Slot 0 holds the root and is cast to LinearLayout, so changing the layout's root element
     * type without updating that cast throws ClassCastException at construction.
     */
    private SleepLayoutDataBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0,
                (android.view.View) bindings[1],
                (android.widget.LinearLayout) bindings[2],
                (com.heytap.research.common.view.CircularProgressView) bindings[3],
                (com.coui.appcompat.indicator.COUIPageIndicator) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.TextView) bindings[12],
                (androidx.recyclerview.widget.RecyclerView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[29],
                (android.widget.ImageView) bindings[30],
                (android.widget.TextView) bindings[31],
                (android.widget.TextView) bindings[32],
                (android.widget.TextView) bindings[33],
                (android.widget.TextView) bindings[34],
                (android.widget.TextView) bindings[35],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[37],
                (android.widget.TextView) bindings[38],
                (android.widget.TextView) bindings[39],
                (androidx.viewpager2.widget.ViewPager2) bindings[40]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tags the roots with this binding so it can later be looked up from the view, for example
        // through DataBindingUtil.getBinding.
        setRootTag(roots);
        // Marks the binding dirty and schedules a rebind; with no expressions, that rebind only
        // resets mDirtyFlags to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this so the three methods that touch mDirtyFlags see each other's writes.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called after the lock is released, so scheduling never runs while the lock is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction or invalidateAll, and false once executeBindings has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id is refused and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, consistent with the 0 local field count passed to the base class: there is
        // no observed field whose change could need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flags, since there is no expression to evaluate; the views keep
        // whatever state callers give them.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
