/*
 * Maps the sleep habits card's views into the parent binding's fields and runs the minimal
 * dirty-flag cycle of a layout with no variables. invalidateAll sets bit 1 and requests a rebind,
 * executeBindings only clears it, and hasPendingBindings reports whether it is still set. Every
 * child view is located through the ids in sViewsWithIds.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.lifestyle.R;

public class LifestyleSleepHabitsLayoutBindingImpl extends LifestyleSleepHabitsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sleep_habits_title, 1);
        sparseIntArray.put(R.id.sleep_habits_setting_img, 2);
        sparseIntArray.put(R.id.sleep_habits_tips_tv, 3);
        sparseIntArray.put(R.id.sleep_habits_data_layout, 4);
        sparseIntArray.put(R.id.sleep_habits_moon, 5);
        sparseIntArray.put(R.id.sleep_habits_moon_time_tv, 6);
        sparseIntArray.put(R.id.sleep_habits_time_tv, 7);
        sparseIntArray.put(R.id.sleep_habits_sun, 8);
        sparseIntArray.put(R.id.sleep_habits_sun_time_tv, 9);
    }

    public LifestyleSleepHabitsLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private LifestyleSleepHabitsLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slots are reordered to match the parent constructor: 4 data layout, 5 moon image, 6
        // moon time, 2 setting, 8 sun image, 9 sun time, 7 time, 3 tips, 1 title. Swapping two
        // slots of the same type would compile but show the wrong view.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (ImageView) bindings[8], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[3], (AppCompatTextView) bindings[1]);
        // Sets every bit again; invalidateAll then narrows the flags to bit 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clears the root's tag, then setRootTag ties this binding to the inflated view so it can
        // be looked up from it.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // No variables exist here, so any id is answered with true and nothing is stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, @Nullable Object obj, int fieldId) {
        // No observable fields are registered (local field count 0), so there is no change to
        // react to.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // There are no expressions to apply; zeroing the flags ends the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
