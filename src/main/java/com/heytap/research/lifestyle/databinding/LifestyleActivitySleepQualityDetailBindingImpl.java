/*
 * Finds the views of the sleep quality detail layout once and passes them to the abstract binding.
 * The static table maps nine view ids to slots 1 to 9, with slot 0 being the root, and mapBindings
 * fills a ten-slot array from it. The private constructor casts that array into the superclass's
 * fields. With no variables and no observed fields, a binding pass only clears the dirty flag.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.lifestyle.R;
import com.heytap.research.lifestyle.widget.SleepQualityView;

/** Binds layout lifestyle_activity_sleep_quality_detail: the root in slot 0, then the views by id. */
public class LifestyleActivitySleepQualityDetailBindingImpl extends LifestyleActivitySleepQualityDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1, with all bits set, so a binding counts as pending from the start.
     * invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sleep_quality_detail_calendar_layout, 1);
        sViewsWithIds.put(R.id.sleep_quality_detail_calendar, 2);
        sViewsWithIds.put(R.id.sleep_quality_layout, 3);
        sViewsWithIds.put(R.id.sleep_quality_value_tv, 4);
        sViewsWithIds.put(R.id.sleep_quality_detail_view, 5);
        sViewsWithIds.put(R.id.sleep_efficiency_wave, 6);
        sViewsWithIds.put(R.id.sleep_quality_no_data_layout, 7);
        sViewsWithIds.put(R.id.sleep_quality_detail_look_tips_tv, 8);
        sViewsWithIds.put(R.id.sleep_quality_detail_look_btn, 9);
    }

    public LifestyleActivitySleepQualityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root in slot 0 plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LifestyleActivitySleepQualityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: slot 3 comes first
        // and slot 1 fourth. The 0 is the count of observed local fields, consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[3], (AppCompatTextView) bindings[4], (WeekCalendarView) bindings[2], (FrameLayout) bindings[1], (COUIButton) bindings[9], (AppCompatTextView) bindings[8], (SleepQualityView) bindings[5], (LinearLayoutCompat) bindings[7], (View) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by the binding's own lock because hasPendingBindings and
        // executeBindings read and write it as well.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here; clearing the flag makes hasPendingBindings report false until the
        // next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
