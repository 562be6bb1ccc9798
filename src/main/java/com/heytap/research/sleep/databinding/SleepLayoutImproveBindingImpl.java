/*
 * Connects the sleep-improvement layout's views to superclass fields, with no variables or binding
 * expressions to evaluate. The public constructor takes an array of root views and lets
 * mapBindings fill a 28-slot array from the id table and from binding tags. The private
 * constructor casts each slot into the superclass constructor. After that, the dirty flag is the
 * only state: invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.CircularProgressView;
import com.heytap.research.sleep.R;

public class SleepLayoutImproveBindingImpl extends SleepLayoutImproveBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 2 to 27. Slots 0 and 1 have no entry here, so mapBindings fills them from
     * binding tags on those views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_sleep_diary_title, 2);
        sparseIntArray.put(R.id.sleep_efficiency_progress, 3);
        sparseIntArray.put(R.id.tv_sleep_efficiency_progress_title, 4);
        sparseIntArray.put(R.id.tv_sleep_efficiency_progress_value, 5);
        sparseIntArray.put(R.id.ll_sleep_efficiency_compared_to_yesterday, 6);
        sparseIntArray.put(R.id.tv_sleep_efficiency_yoy, 7);
        sparseIntArray.put(R.id.iv_sleep_efficiency_yoy, 8);
        sparseIntArray.put(R.id.tv_sleep_yoy_efficiency_percent, 9);
        sparseIntArray.put(R.id.ll_sleep_efficiency_mood, 10);
        sparseIntArray.put(R.id.iv_sleep_mood_yoy, 11);
        sparseIntArray.put(R.id.tv_sleep_mood, 12);
        sparseIntArray.put(R.id.iv_sleep_diary_time_abnormal, 13);
        sparseIntArray.put(R.id.tv_sleep_diary_time_abnormal, 14);
        sparseIntArray.put(R.id.group_sleep_diary_normal, 15);
        sparseIntArray.put(R.id.group_sleep_diary_abnormal, 16);
        sparseIntArray.put(R.id.tv_sleep_convention_title, 17);
        sparseIntArray.put(R.id.cl_sleep_convention, 18);
        sparseIntArray.put(R.id.iv_go_to_bed, 19);
        sparseIntArray.put(R.id.tv_sleep_go_to_bed_time, 20);
        sparseIntArray.put(R.id.tv_sleep_go_to_bed, 21);
        sparseIntArray.put(R.id.iv_get_up, 22);
        sparseIntArray.put(R.id.tv_sleep_get_up_bed_time, 23);
        sparseIntArray.put(R.id.tv_sleep_get_up_bed, 24);
        sparseIntArray.put(R.id.cl_sleep_convention_no_data_or_unlock, 25);
        sparseIntArray.put(R.id.tv_sleep_convention_no_data_or_unlock, 26);
        sparseIntArray.put(R.id.atv_sleep_convention_tips, 27);
    }

    /**
     * Initialised with every bit set and reset to 1 by the constructor. It is zero only after
     * executeBindings has run.
     */
    private long mDirtyFlags = -1L;

    public SleepLayoutImproveBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View[] roots) {
        // 28 slots cover indices 0 through 27, the highest index used by the id table.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 28, sIncludes,
                sViewsWithIds));
    }

    private SleepLayoutImproveBindingImpl(DataBindingComponent bindingComponent, View[] root,
            Object[] bindings) {
        // root[0] becomes the binding's root view. The casts follow the superclass constructor's
        // parameter order, not slot order; for example, slot 27 comes first as an
        // AppCompatTextView. A slot cast to the wrong widget type throws ClassCastException here.
        super(bindingComponent, root[0], 0, (AppCompatTextView) bindings[27],
                (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[25],
                (ConstraintLayout) bindings[1], (Group) bindings[16], (Group) bindings[15],
                (ImageView) bindings[22], (ImageView) bindings[19], (ImageView) bindings[13],
                (ImageView) bindings[8], (ImageView) bindings[11], (LinearLayout) bindings[6],
                (LinearLayout) bindings[10], (ConstraintLayout) bindings[0],
                (CircularProgressView) bindings[3], (TextView) bindings[26],
                (TextView) bindings[17], (AppCompatTextView) bindings[14], (TextView) bindings[2],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[7],
                (TextView) bindings[24], (TextView) bindings[23], (TextView) bindings[21],
                (TextView) bindings[20], (TextView) bindings[12], (TextView) bindings[9]);
        // Clears the binding tags on these two views once mapBindings has read them.
        this.clSleepDiary.setTag(null);
        this.improveRootLayout.setTag(null);
        // Tags every view in the root array with this binding, so the binding can be retrieved
        // from any of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings for a later pass rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
