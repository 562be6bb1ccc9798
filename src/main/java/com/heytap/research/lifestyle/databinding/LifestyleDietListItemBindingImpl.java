/*
 * Binds one diet list row that has no binding expressions. The constructor maps four slots and
 * clears the ConstraintLayout's tag, and executeBindings only clears dirty bits. The item bean is
 * stored without reaching any view.
 */
package com.heytap.research.lifestyle.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.lifestyle.R;
import com.heytap.research.lifestyle.bean.LifestyleDietTargetBean;


public class LifestyleDietListItemBindingImpl extends LifestyleDietListItemBinding {

    /**
     * Null because this row layout has no includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the ConstraintLayout held in mboundView0. Slots 1 to 3 are the icon, the
        // completion image and the title, looked up by id.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.diet_item_ic, 1);
        sViewsWithIds.put(R.id.diet_complete, 2);
        sViewsWithIds.put(R.id.diet_item_title, 3);
    }

    public LifestyleDietListItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private LifestyleDietListItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 0 observed fields. objArr[2] becomes dietComplete and objArr[1] becomes dietItemIcon,
        // matching the id map above.
        super(dataBindingComponent, view, 0, (ImageView) objArr[2], (ImageView) objArr[1], (TextView) objArr[3]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the bits.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this class sets. Any nonzero value keeps hasPendingBindings
            // true until the next pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered here, so every change reports false.
        return false;
    }

    public void setDietTarget(@Nullable LifestyleDietTargetBean lifestyleDietTargetBean) {
        // Stores the bean only. No dirty bit, property notification or rebind follows, and
        // executeBindings reads nothing from it.
        this.mItem = lifestyleDietTargetBean;
    }

    /**
     * Accepts only BR.item and casts to LifestyleDietTargetBean. A non-null value of
     * another type throws ClassCastException.
     */
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR.item != i) {
            return false;
        }
        // null is accepted and clears the stored bean.
        setDietTarget((LifestyleDietTargetBean) obj);
        return true;
    }
}
