/*
 * Connects the improvement report screen's layout to the superclass's typed view fields. A table
 * of 77 ids covers slots 2 to 78, slot 0 is the root, and slot 1 is a view missing from that
 * table. mapBindings fills a 79-slot array from the root, and the private constructor casts every
 * slot in the superclass's parameter order. After that the only state is a dirty flag under the
 * binding's lock, and a binding pass just clears it.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.research.sleep.R;

/**
 * 睡眠改善  综合-提升报告页面
 */
public class SleepActivityImproveReportBindingImpl extends SleepActivityImproveReportBinding {

    /**
     * No included layouts, so mapBindings nests no other bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives mapBindings the slot for each view id it finds; every index the constructor reads from
     * slot 2 upward must appear here with the same number.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Numbering starts at 2, not 1. Slot 1 reaches the array through the view's tag rather
        // than its id, which is why the constructor later clears that view's tag.
        sViewsWithIds.put(R.id.feel_chart_view, 2);
        sViewsWithIds.put(R.id.back_icon, 3);
        sViewsWithIds.put(R.id.back_title, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.cl_sleep_conclusion, 6);
        sViewsWithIds.put(R.id.iv_sleep_conclusion_top_bg, 7);
        sViewsWithIds.put(R.id.iv_sleep_conclusion_bottom_bg, 8);
        sViewsWithIds.put(R.id.iv_sleep_report_stage, 9);
        sViewsWithIds.put(R.id.tv_sleep_congratulations, 10);
        sViewsWithIds.put(R.id.tv_sleep_stage, 11);
        sViewsWithIds.put(R.id.tv_sleep_line, 12);
        sViewsWithIds.put(R.id.tv_sleep_content, 13);
        sViewsWithIds.put(R.id.tv_sleep_tips, 14);
        sViewsWithIds.put(R.id.tv_sleep_assessment_title, 15);
        sViewsWithIds.put(R.id.sleep_assessment_guideline, 16);
        sViewsWithIds.put(R.id.tv_sleep_assessment_content, 17);
        sViewsWithIds.put(R.id.tv_sleep_assessment_stage, 18);
        sViewsWithIds.put(R.id.iv_sleep_assessment_stage, 19);
        sViewsWithIds.put(R.id.tv_current_assessment_insomnia, 20);
        sViewsWithIds.put(R.id.atv_current_assessment_change, 21);
        sViewsWithIds.put(R.id.ll_current_depression, 22);
        sViewsWithIds.put(R.id.iv_divide_1, 23);
        sViewsWithIds.put(R.id.tv_current_depression, 24);
        sViewsWithIds.put(R.id.atv_depression_result, 25);
        sViewsWithIds.put(R.id.ll_current_anxiety, 26);
        sViewsWithIds.put(R.id.iv_divide_2, 27);
        sViewsWithIds.put(R.id.tv_current_anxiety, 28);
        sViewsWithIds.put(R.id.atv_anxiety_result, 29);
        sViewsWithIds.put(R.id.tv_sleep_first_assessment, 30);
        sViewsWithIds.put(R.id.iv_first_bg, 31);
        sViewsWithIds.put(R.id.tv_first_assessment_insomnia, 32);
        sViewsWithIds.put(R.id.rl_first_depression, 33);
        sViewsWithIds.put(R.id.iv_divide_3, 34);
        sViewsWithIds.put(R.id.tv_first_depression, 35);
        sViewsWithIds.put(R.id.rl_first_anxiety, 36);
        sViewsWithIds.put(R.id.iv_divide_4, 37);
        sViewsWithIds.put(R.id.tv_first_anxiety, 38);
        sViewsWithIds.put(R.id.rl_sleep_efficiency, 39);
        sViewsWithIds.put(R.id.tv_sleep_efficiency_title, 40);
        sViewsWithIds.put(R.id.tv_sleep_efficiency_content, 41);
        sViewsWithIds.put(R.id.tv_sleep_highest_efficiency_title, 42);
        sViewsWithIds.put(R.id.tv_sleep_highest_efficiency, 43);
        sViewsWithIds.put(R.id.tv_sleep_highest_efficiency_unit, 44);
        sViewsWithIds.put(R.id.tv_sleep_efficiency_line, 45);
        sViewsWithIds.put(R.id.tv_sleep_average_efficiency_title, 46);
        sViewsWithIds.put(R.id.tv_sleep_average_efficiency, 47);
        sViewsWithIds.put(R.id.tv_sleep_average_efficiency_unit, 48);
        sViewsWithIds.put(R.id.ll_sleep_efficiency_icon, 49);
        sViewsWithIds.put(R.id.sleep_bar_label, 50);
        sViewsWithIds.put(R.id.tv_duration_wakefulness, 51);
        sViewsWithIds.put(R.id.tv_onset_latency, 52);
        sViewsWithIds.put(R.id.tv_sleep_diary_sleep_efficent, 53);
        sViewsWithIds.put(R.id.ll_sleep_efficiency_icon_old, 54);
        // sleep_bar_chart at slot 55 is later cast to BarLineChart, so the layout must use that
        // view class at this id.
        sViewsWithIds.put(R.id.sleep_bar_chart, 55);
        sViewsWithIds.put(R.id.tv_sleep_subjective_feelings, 56);
        sViewsWithIds.put(R.id.rl_sleep_suggestions, 57);
        sViewsWithIds.put(R.id.tv_sleep_suggestions_title, 58);
        sViewsWithIds.put(R.id.tv_first_suggestions_header, 59);
        sViewsWithIds.put(R.id.tv_first_suggestions, 60);
        sViewsWithIds.put(R.id.tv_second_suggestions_header, 61);
        sViewsWithIds.put(R.id.tv_second_suggestions, 62);
        sViewsWithIds.put(R.id.tv_third_suggestions_header, 63);
        sViewsWithIds.put(R.id.tv_third_suggestions, 64);
        sViewsWithIds.put(R.id.tv_fourth_suggestions_header, 65);
        sViewsWithIds.put(R.id.tv_fourth_suggestions, 66);
        sViewsWithIds.put(R.id.rl_sleep_feedback, 67);
        sViewsWithIds.put(R.id.tv_sleep_feedback_title, 68);
        sViewsWithIds.put(R.id.cl_feedback_container, 69);
        sViewsWithIds.put(R.id.tv_feedback_name, 70);
        sViewsWithIds.put(R.id.rg_feedback_answer, 71);
        sViewsWithIds.put(R.id.cl_questionnaire_container, 72);
        sViewsWithIds.put(R.id.tv_questionnaire_name, 73);
        sViewsWithIds.put(R.id.tv_questionnaire_tips, 74);
        sViewsWithIds.put(R.id.tv_sleep_feed_again, 75);
        sViewsWithIds.put(R.id.sleep_improve_questionnaire_button_group, 76);
        sViewsWithIds.put(R.id.sleep_todo_button, 77);
        sViewsWithIds.put(R.id.sleep_give_up_button, 78);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Every bit is set at creation, so a pass is pending before the constructor's invalidateAll
     * narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public SleepActivityImproveReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 79 slots cover indices 0 to 78: the root, the tag-found view at 1 and the 77 table
        // entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }

    private SleepActivityImproveReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index refers back to the table. bindings[29] is atv_anxiety_result, bindings[55] is
        // sleep_bar_chart cast to BarLineChart, and bindings[1] is the RelativeLayout not listed
        // in the table. The list must track the superclass constructor's parameter order, and a
        // type mismatch at any slot throws ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.view.View) bindings[2]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[49]
                , (android.widget.LinearLayout) bindings[54]
                , (android.widget.RadioGroup) bindings[71]
                , (android.widget.RelativeLayout) bindings[36]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.RelativeLayout) bindings[39]
                , (android.widget.RelativeLayout) bindings[67]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[57]
                , (androidx.core.widget.NestedScrollView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                , (com.heytap.research.sleep.view.BarLineChart) bindings[55]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
                , (com.coui.appcompat.button.COUIButton) bindings[78]
                , (androidx.constraintlayout.widget.Group) bindings[76]
                , (com.coui.appcompat.button.COUIButton) bindings[77]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
                , (android.widget.TextView) bindings[70]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[65]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
                , (android.widget.TextView) bindings[73]
                , (android.widget.TextView) bindings[74]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
                , (android.widget.TextView) bindings[41]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[75]
                , (android.widget.TextView) bindings[68]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[44]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[64]
                , (android.widget.TextView) bindings[63]
        );
        // Slot 0 is the root ConstraintLayout, held privately because the superclass has no
        // parameter for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag now that mapping is done; setRootTag links the binding to
        // the root separately.
        this.mboundView0.setTag(null);
        // reportContentLayout is one of the views passed above. Apart from the root, it is the
        // only view whose tag the constructor clears, matching the tag-found slot 1.
        this.reportContentLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Starts the binding dirty and schedules a first pass that only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock as the flag's reads and its reset, since a plain long write is
        // not promised to be atomic.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass; it is called outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction, or from any invalidateAll, until executeBindings has
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since this class holds no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 registers no observable, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only sets the flag back to 0; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
