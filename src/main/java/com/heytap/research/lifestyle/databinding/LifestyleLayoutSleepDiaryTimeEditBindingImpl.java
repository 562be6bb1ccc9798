/*
 * Binds the sleep diary time editor. A static table maps twelve view ids to slots 1 to 12,
 * mapBindings fills a thirteen-slot array from root, and the private constructor casts the slots
 * in order into the parent's fields. After construction, root carries this binding as its tag and
 * a rebind is pending. executeBindings only clears the dirty flag because the layout has no
 * variables.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.NearStringPicker;
import com.heytap.research.lifestyle.R;
import com.heytap.research.lifestyle.widget.NearDoubleNumberPicker;
import com.heytap.research.lifestyle.widget.SleepDiarySetProgressView;

/** Binds layout lifestyle_layout_sleep_diary_time_edit: the root in slot 0, then the views by id. */
public class LifestyleLayoutSleepDiaryTimeEditBindingImpl extends LifestyleLayoutSleepDiaryTimeEditBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at the start. invalidateAll replaces this with 1, and only executeBindings
     * brings it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sleep_diary_edit_title_tv, 1);
        sViewsWithIds.put(R.id.sleep_diary_setting_view, 2);
        sViewsWithIds.put(R.id.sleep_diary_edit_setting_tips_tv, 3);
        sViewsWithIds.put(R.id.sleep_diary_edit_tip_tv, 4);
        sViewsWithIds.put(R.id.sleep_diary_edit_setting_day_tv, 5);
        sViewsWithIds.put(R.id.sleep_diary_edit_setting_day, 6);
        sViewsWithIds.put(R.id.sleep_diary_edit_setting_hour_tv, 7);
        // Traced example: sleep_diary_edit_setting_hour maps to slot 8, which the constructor
        // casts to NearDoubleNumberPicker and stores as hourPicker.
        sViewsWithIds.put(R.id.sleep_diary_edit_setting_hour, 8);
        sViewsWithIds.put(R.id.sleep_diary_edit_setting_minute_tv, 9);
        sViewsWithIds.put(R.id.sleep_diary_edit_setting_minute, 10);
        sViewsWithIds.put(R.id.sleep_diary_edit_setting_pre_btn, 11);
        sViewsWithIds.put(R.id.sleep_diary_edit_setting_next_btn, 12);
    }

    public LifestyleLayoutSleepDiaryTimeEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 13 slots: root at 0 and the twelve ids above at 1 to 12. A slot whose id is
        // absent from the layout stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LifestyleLayoutSleepDiaryTimeEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is cast to NearStringPicker, and slots 8 and 10 to NearDoubleNumberPicker. A view
        // of another type at those ids throws ClassCastException here.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (SleepDiarySetProgressView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (NearStringPicker) bindings[6], (AppCompatTextView) bindings[7], (NearDoubleNumberPicker) bindings[8], (AppCompatTextView) bindings[9], (NearDoubleNumberPicker) bindings[10], (COUIButton) bindings[11], (COUIButton) bindings[12]);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
