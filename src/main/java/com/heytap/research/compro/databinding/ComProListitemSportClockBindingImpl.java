/*
 * Links the sport clock list item layout to its six views and accepts a SportClockBean through
 * BR.sportClock. The constructor maps slots 0 to 5 from the root, hands them to the superclass and
 * requests a first rebind. setSportClock only stores the bean and executeBindings writes nothing,
 * so the views' contents are not set by this binding.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.SportClockBean;


public class ComProListitemSportClockBindingImpl extends ComProListitemSportClockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids take slots 1 to 5 and the root takes slot 0, giving the array size of 6 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.home_sport_clock_item_type, 1);
        sViewsWithIds.put(R.id.home_sport_clock_item_time, 2);
        sViewsWithIds.put(R.id.home_sport_label, 3);
        sViewsWithIds.put(R.id.home_sport_clock_item_rpe, 4);
        sViewsWithIds.put(R.id.home_sport_heart_rate, 5);
    }

    private long dirtyFlags = -1L;

    public ComProListitemSportClockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ComProListitemSportClockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the superclass parameters: rpe (4), time (2), type (1), heart rate
        // (5), label (3), root (0).
        super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, so hasPendingBindings reports true until the
                // next executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.sportClock is refused with false. A value that is not a
        // SportClockBean fails the cast.
        if (BR.sportClock == variableId) {
            setSportClock((SportClockBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSportClock(@Nullable SportClockBean sportClock) {
        // No dirty bit is set and no rebind is requested, which matches executeBindings binding
        // nothing.
        this.sportClock = sportClock;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; it ends the pending state.
            this.dirtyFlags = 0;
        }
    }
}
