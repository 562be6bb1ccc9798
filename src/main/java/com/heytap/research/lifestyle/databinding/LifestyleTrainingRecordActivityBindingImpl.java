/*
 * Data binding implementation for the training record page, whose layout declares no variables.
 * The static table gives six view ids the slots 1 to 6, mapBindings fills a seven-slot array from
 * the root, and the private constructor casts each slot into the parent binding's fields. The
 * rebind cycle only moves a dirty flag: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.lifestyle.R;
import com.heytap.research.lifestyle.widget.HealthDimensionsView;

/** Binds layout lifestyle_training_record_activity: the root in slot 0, then the views by id. */
public class LifestyleTrainingRecordActivityBindingImpl extends LifestyleTrainingRecordActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so that every bit reads as dirty until the constructor's invalidateAll narrows
     * it to bit 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each slot number here must match the cast at that index in the private constructor, e.g.
        // calendar_view goes to slot 1 and is cast to WeekCalendarView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar_view, 1);
        sViewsWithIds.put(R.id.joined_days_text, 2);
        sViewsWithIds.put(R.id.improve_days_text, 3);
        sViewsWithIds.put(R.id.health_dimensions_view, 4);
        sViewsWithIds.put(R.id.empty_layout, 5);
        sViewsWithIds.put(R.id.atv_empty, 6);
    }

    public LifestyleTrainingRecordActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: slot 0 plus the six ids registered above, so a slot number above 6
        // would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LifestyleTrainingRecordActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (WeekCalendarView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (HealthDimensionsView) bindings[4], (LinearLayout) bindings[5], (AppCompatTextView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to push into views; clearing the flag makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0L;
        }
    }
}
