/*
 * Binds a month calendar layout with no data variables. It exposes a full month pager, a week-only
 * pager, their day labels, back-to-today buttons, and fold and expand icons. The constructor
 * collects nine slots, root first, passes the eight children up to the parent class and clears the
 * root tag before attaching itself. Every later rebind only resets the dirty flag.
 */
package com.heytap.research.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.R;

public class LibCommonMonthCalendarViewBindingImpl extends LibCommonMonthCalendarViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 8 come from this table. The array size passed to mapBindings is nine because slot
     * 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.select_day_text, 1);
        viewIdMap.put(R.id.back_today_btn, 2);
        viewIdMap.put(R.id.month_calendar_vp, 3);
        viewIdMap.put(R.id.iv_fold, 4);
        viewIdMap.put(R.id.atv_expand_select_day_text, 5);
        viewIdMap.put(R.id.back_today_week_only_btn, 6);
        viewIdMap.put(R.id.iv_expand, 7);
        viewIdMap.put(R.id.week_only_vp, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public LibCommonMonthCalendarViewBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, includedLayouts, viewIdMap));
    }

    private LibCommonMonthCalendarViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The arguments follow alphabetical id order, not slot order: slot 5
        // (atv_expand_select_day_text) goes first and slot 8 (week_only_vp) goes last. Both
        // buttons are COUIButton and both pagers are ViewPager2, so swapping indexes between
        // same-typed slots would not fail the cast.
        super(dataBindingComponent, view, 0, (AppCompatTextView) objArr[5], (COUIButton) objArr[2], (COUIButton) objArr[6], (ImageView) objArr[7], (ImageView) objArr[4], (ViewPager2) objArr[3], (AppCompatTextView) objArr[1], (ViewPager2) objArr[8]);
        rootLayout = (ConstraintLayout) objArr[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
