/*
 * Binds the diary editing screen's inflated layout to typed view references, and a binding pass
 * updates no view. The static table gives 44 view ids the slots 1 to 44. The public constructor
 * has mapBindings fill an array from the root using that table, and the private constructor casts
 * each slot and hands it to the superclass. The only state is one dirty flag, guarded by the
 * binding's own lock, which invalidateAll sets and executeBindings clears; there are no variables
 * or observed fields.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.research.sleep.R;

/**
 * 睡眠日记编辑页面
 */
public class SleepActivityDiaryEditBindingImpl extends SleepActivityDiaryEditBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to give their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Tells mapBindings which slot each found view goes into; these slot numbers must stay in step
     * with the indices the private constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots start at 1 because slot 0 holds the root layout. For example,
        // R.id.bt_time_edit_next goes to slot 43, and the private constructor casts that slot to
        // COUIButton and passes it as the first view argument.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.tv_sleep_diary_edit_progress_title, 2);
        sViewsWithIds.put(R.id.pb_sleep_diary_required, 3);
        sViewsWithIds.put(R.id.pb_sleep_diary_optional, 4);
        sViewsWithIds.put(R.id.tv_sleep_diary_edit_title, 5);
        sViewsWithIds.put(R.id.picker_sleep_diary_edit_date, 6);
        sViewsWithIds.put(R.id.rg_sleep_diary_edit_abnormal_time, 7);
        sViewsWithIds.put(R.id.tv_abnormal_time_tip, 8);
        sViewsWithIds.put(R.id.rb_sleep_diary_edit_abnormal_time_few, 9);
        sViewsWithIds.put(R.id.rb_sleep_diary_edit_abnormal_time_often, 10);
        sViewsWithIds.put(R.id.rg_sleep_diary_edit_wake_up, 11);
        sViewsWithIds.put(R.id.rb_sleep_diary_edit_wake_up_have, 12);
        sViewsWithIds.put(R.id.layout_sleep_diary_edit_wake_up, 13);
        sViewsWithIds.put(R.id.tv_sleep_diary_edit_wake_up_total_count_and_time_tips, 14);
        sViewsWithIds.put(R.id.tv_sleep_diary_edit_wake_up_device_tips, 15);
        sViewsWithIds.put(R.id.picker_sleep_diary_edit_wake_up_count, 16);
        sViewsWithIds.put(R.id.picker_sleep_diary_edit_wake_up_time, 17);
        sViewsWithIds.put(R.id.rb_sleep_diary_edit_wake_up_no_have, 18);
        sViewsWithIds.put(R.id.rg_sleep_diary_edit_small_sleep, 19);
        sViewsWithIds.put(R.id.rb_sleep_diary_edit_small_sleep_have, 20);
        sViewsWithIds.put(R.id.layout_sleep_diary_edit_small_sleep, 21);
        sViewsWithIds.put(R.id.tv_sleep_diary_edit_small_sleep_total_count_and_time_tips, 22);
        sViewsWithIds.put(R.id.tv_sleep_diary_edit_small_sleep_device_tips, 23);
        sViewsWithIds.put(R.id.picker_sleep_diary_edit_small_sleep_count, 24);
        sViewsWithIds.put(R.id.picker_sleep_diary_edit_small_sleep_time, 25);
        sViewsWithIds.put(R.id.rb_sleep_diary_edit_small_sleep_no_have, 26);
        sViewsWithIds.put(R.id.rg_sleep_diary_edit_take_medicine, 27);
        sViewsWithIds.put(R.id.rb_sleep_diary_edit_take_medicine_have, 28);
        sViewsWithIds.put(R.id.rb_sleep_diary_edit_take_medicine_no_have, 29);
        sViewsWithIds.put(R.id.rg_sleep_diary_edit_feeling, 30);
        sViewsWithIds.put(R.id.rb_sleep_diary_edit_feeling_very_bad, 31);
        sViewsWithIds.put(R.id.rb_sleep_diary_edit_feeling_poor, 32);
        sViewsWithIds.put(R.id.rb_sleep_diary_edit_feeling_general, 33);
        sViewsWithIds.put(R.id.rb_sleep_diary_edit_feeling_very_good, 34);
        sViewsWithIds.put(R.id.rb_sleep_diary_edit_feeling_excellent, 35);
        sViewsWithIds.put(R.id.labels_view_sleep_diary_edit_other_record, 36);
        sViewsWithIds.put(R.id.tv_sleep_diary_edit_medicine_tips, 37);
        sViewsWithIds.put(R.id.layout_bottom_button, 38);
        sViewsWithIds.put(R.id.tv_supervisor_feelings_tips, 39);
        sViewsWithIds.put(R.id.nb_sleep_diary_edit_next, 40);
        sViewsWithIds.put(R.id.nb_sleep_diary_edit_save, 41);
        sViewsWithIds.put(R.id.bt_time_edit_pre, 42);
        sViewsWithIds.put(R.id.bt_time_edit_next, 43);
        sViewsWithIds.put(R.id.bt_time_edit_next_long, 44);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 sets every bit, so a pass counts as pending from construction on; invalidateAll narrows
     * the flag to 0x1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the tree under root and returns a 45-element array, slots 0 to 44, which
     * the private constructor then unpacks.
     */
    public SleepActivityDiaryEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private SleepActivityDiaryEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means the binding observes no local fields. The argument order must match the
        // superclass constructor's parameters exactly, because each cast is checked only at run
        // time, and a view of another type at a slot throws ClassCastException.
        super(bindingComponent, root, 0
                , (com.coui.appcompat.button.COUIButton) bindings[43]
                , (com.coui.appcompat.button.COUIButton) bindings[44]
                , (com.coui.appcompat.button.COUIButton) bindings[42]
                , (com.heytap.research.common.view.LabelsView) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (com.coui.appcompat.button.COUIButton) bindings[40]
                , (com.coui.appcompat.button.COUIButton) bindings[41]
                , (com.heytap.research.common.view.HorizontalProgressBar) bindings[4]
                , (com.heytap.research.common.view.HorizontalProgressBar) bindings[3]
                , (com.heytap.research.sleep.widget.SleepDiaryTimeEditView) bindings[6]
                , (com.heytap.research.common.view.NearStringPicker) bindings[24]
                , (com.heytap.research.common.view.NearStringPicker) bindings[25]
                , (com.heytap.research.common.view.NearStringPicker) bindings[16]
                , (com.heytap.research.common.view.NearStringPicker) bindings[17]
                , (android.widget.RadioButton) bindings[9]
                , (android.widget.RadioButton) bindings[10]
                , (android.widget.RadioButton) bindings[35]
                , (android.widget.RadioButton) bindings[33]
                , (android.widget.RadioButton) bindings[32]
                , (android.widget.RadioButton) bindings[31]
                , (android.widget.RadioButton) bindings[34]
                , (android.widget.RadioButton) bindings[20]
                , (android.widget.RadioButton) bindings[26]
                , (android.widget.RadioButton) bindings[28]
                , (android.widget.RadioButton) bindings[29]
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.RadioButton) bindings[18]
                , (android.widget.RadioGroup) bindings[7]
                , (android.widget.RadioGroup) bindings[30]
                , (android.widget.RadioGroup) bindings[19]
                , (android.widget.RadioGroup) bindings[27]
                , (android.widget.RadioGroup) bindings[11]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[39]
        );
        // Slot 0 is the root ConstraintLayout, kept here because the superclass takes no parameter
        // for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then links the binding to
        // the root separately.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the object dirty and schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The long flag is written under the same lock that hasPendingBindings and executeBindings
        // take, since Java does not promise that a plain long write is atomic.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Asks for a later pass, which calls executeBindings, and does so outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or from any invalidateAll, until executeBindings runs; right
            // after the constructor the flag is 0x1, so this returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id without keeping the value, since this class has no variable fields
     * to store it in.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * A local field count of 0 registers no observable, so no field change can make the binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A pass only resets the flag to 0, which turns hasPendingBindings false; no view property is
     * written.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
