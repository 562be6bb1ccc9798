/*
 * Builds the calendar item binding from an inflated view. The static table assigns the two child
 * views to their slots, mapBindings fills a three-slot array, and the private constructor casts
 * each slot into a base-class field. No variable or observable is bound, so the dirty word only
 * records that a rebind was requested, and executeBindings just clears it.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.R;

public class ComProDietRecordCalendarItemBindingImpl extends ComProDietRecordCalendarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The values are slot indexes into the bindings array, not view ids. Slot 0 is taken by
        // the root layout, as the cast in the private constructor shows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar_selected_ic, 1);
        sViewsWithIds.put(R.id.atv_week_day_text, 2);
    }
    // variables
    private long mDirtyFlags = -1L;

    public ComProDietRecordCalendarItemBindingImpl(@NonNull DataBindingComponent containingComponent, @NonNull View view) {
        // 3 is the length of the bindings array: the root plus the two ids in sViewsWithIds.
        this(containingComponent, view, mapBindings(containingComponent, view, 3,
                sIncludes, sViewsWithIds));
    }

    private ComProDietRecordCalendarItemBindingImpl(DataBindingComponent bindingComponent, View view,
                                                    Object[] bindings) {
        // Slot numbers here must match sViewsWithIds. If the text view slot pointed at the plain
        // marker view instead, the AppCompatTextView cast would throw.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[2]
                , (View) bindings[1]
                , (ConstraintLayout) bindings[0]);
        // Clears the tag left on the root layout before setRootTag stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses. Setting it and then requesting a rebind
            // schedules one executeBindings pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero word means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to push into the views, so a bind pass only clears the
            // pending state.
            mDirtyFlags = 0;
        }
    }
}
