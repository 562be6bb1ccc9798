/*
 * Builds the binding for that 31-view screen. The static block gives each view id a slot from 1 to
 * 31, and mapBindings fills a 32-element array from the inflated tree, with slot 0 for the root
 * ConstraintLayout. The private constructor casts every slot into the parent's fields. The layout
 * declares no variables and no observed fields, so the remaining methods only keep a single dirty
 * flag.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sleep.R;
import com.heytap.research.sleep.view.BarLineChart;

public class SleepActivityContentReviewBindingImpl extends SleepActivityContentReviewBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;

    private long dirtyFlags;

    private final ConstraintLayout rootLayout;

    static {

        viewIdMap = new SparseIntArray();

        viewIdMap.put(R.id.back_icon, 1);

        viewIdMap.put(R.id.back_title, 2);

        // The id spelled cl_stsge_content feeds slot 3, which becomes clStageContent.
        viewIdMap.put(R.id.cl_stsge_content, 3);

        viewIdMap.put(R.id.background_top, 4);

        viewIdMap.put(R.id.background_center, 5);

        viewIdMap.put(R.id.iv_cup, 6);

        viewIdMap.put(R.id.tv_congratulations, 7);

        viewIdMap.put(R.id.tv_stage, 8);

        viewIdMap.put(R.id.cl_learning_courses, 9);

        viewIdMap.put(R.id.view_learning_courses_bottom_rectangle, 10);

        viewIdMap.put(R.id.tv_learning_courses_use_time, 11);

        viewIdMap.put(R.id.tv_learning_courses_use_time_value, 12);

        viewIdMap.put(R.id.tv_learning_courses, 13);

        viewIdMap.put(R.id.rv_learning_courses, 14);

        viewIdMap.put(R.id.tv_sleep_rate, 15);

        viewIdMap.put(R.id.tv_sleep_rate_tip, 16);

        viewIdMap.put(R.id.tv_sleep_rate_mood_tip, 17);

        viewIdMap.put(R.id.tv_high_sleep_efficiency, 18);

        viewIdMap.put(R.id.tv_high_sleep_efficiency_value, 19);

        viewIdMap.put(R.id.line_sleep_duration, 20);

        viewIdMap.put(R.id.tv_avg_sleep_efficiency, 21);

        viewIdMap.put(R.id.tv_avg_sleep_efficiency_value, 22);

        viewIdMap.put(R.id.ll_sleep_efficiency_icon, 23);

        viewIdMap.put(R.id.sleep_bar_label, 24);

        viewIdMap.put(R.id.tv_duration_wakefulness, 25);

        viewIdMap.put(R.id.tv_onset_latency, 26);

        // The id spelled tv_sleep_diary_sleep_efficent feeds slot 27, which becomes
        // tvSleepDiarySleepEfficient.
        viewIdMap.put(R.id.tv_sleep_diary_sleep_efficent, 27);

        viewIdMap.put(R.id.ll_sleep_efficiency_icon_old, 28);

        viewIdMap.put(R.id.bar_chart, 29);

        viewIdMap.put(R.id.ll_bottom_button, 30);

        viewIdMap.put(R.id.bt_next_stage, 31);

    }


    public SleepActivityContentReviewBindingImpl(DataBindingComponent dataBindingComponent, View view) {

        // 32 is the 31 mapped ids plus slot 0 for the root view.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 32, includedLayouts, viewIdMap));

    }


    private SleepActivityContentReviewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] arrobject) {

        // Arguments follow the parent's field order, not slot order. For example, backgroundCenter
        // takes slot 5 before backgroundTop takes slot 4, and barChart takes slot 29 ahead of
        // btNextStage at slot 31. A reordered put in the static block must be matched here, or a
        // cast fails or a view lands in the wrong field.
        super(dataBindingComponent, view, 0, (AppCompatImageView) arrobject[1], (AppCompatTextView) arrobject[2], (View) arrobject[5], (ImageView) arrobject[4], (BarLineChart) arrobject[29], (COUIButton) arrobject[31], (ConstraintLayout) arrobject[9], (ConstraintLayout) arrobject[3], (ImageView) arrobject[6], (View) arrobject[20], (LinearLayout) arrobject[30], (LinearLayout) arrobject[23], (LinearLayout) arrobject[28], (RecyclerView) arrobject[14], (AppCompatTextView) arrobject[24], (TextView) arrobject[21], (TextView) arrobject[22], (TextView) arrobject[7], (AppCompatTextView) arrobject[25], (TextView) arrobject[18], (TextView) arrobject[19], (TextView) arrobject[13], (TextView) arrobject[11], (TextView) arrobject[12], (AppCompatTextView) arrobject[26], (AppCompatTextView) arrobject[27], (AppCompatTextView) arrobject[15], (TextView) arrobject[17], (TextView) arrobject[16], (TextView) arrobject[8], (View) arrobject[10]);

        dirtyFlags = -1L;

        rootLayout = (ConstraintLayout) arrobject[0];

        // Clears the root's tag; setRootTag then tags the root view with this binding.
        rootLayout.setTag(null);

        setRootTag(view);

        // Moves dirtyFlags from -1 to 1 and requests a rebind, so the first executeBindings runs
        // and clears it to 0.
        invalidateAll();

    }


    @Override
    protected void executeBindings() {
        synchronized (this) {

            dirtyFlags = 0L;

        }

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (dirtyFlags == 0L) {

                return false;

            }

        }

        return true;

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {

            dirtyFlags = 1L;

        }

        requestRebind();

    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {

        // There are no observed fields, so every change notification reports false.
        return false;

    }


    @Override
    public boolean setVariable(int i, Object obj) {

        // Accepts any variable id and reports it handled without storing the value.
        return true;

    }
}
