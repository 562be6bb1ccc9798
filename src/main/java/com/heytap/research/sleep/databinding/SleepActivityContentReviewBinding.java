/*
 * Declares 31 views of one screen as public final fields. They include back controls, background
 * images, a cup image, text rows, a RecyclerView, two icon rows, a BarLineChart and a bottom
 * button. The single constructor passes the root view, binding component and int to
 * ViewDataBinding, then stores each view exactly as received. The implementation subclass supplies
 * those views after finding them in the inflated layout, and nothing here reads or changes them.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sleep.view.BarLineChart;

public abstract class SleepActivityContentReviewBinding extends ViewDataBinding {
    public final AppCompatImageView backIcon;
    public final AppCompatTextView backTitle;
    /**
     * Typed as a plain View, so only View methods are available without a cast; lineSleepDuration
     * and viewLearningCoursesBottomRectangle are the same.
     */
    public final View backgroundCenter;
    public final ImageView backgroundTop;
    public final BarLineChart barChart;
    public final COUIButton btNextStage;
    public final ConstraintLayout clLearningCourses;
    public final ConstraintLayout clStageContent;
    public final ImageView ivCup;
    public final View lineSleepDuration;
    public final LinearLayout llBottomButton;
    public final LinearLayout llSleepEfficiencyIcon;
    /**
     * Both this field and llSleepEfficiencyIcon are kept, each bound to its own id in the layout.
     */
    public final LinearLayout llSleepEfficiencyIconOld;
    public final RecyclerView rvLearningCourses;
    public final AppCompatTextView sleepBarLabel;
    public final TextView tvAvgSleepEfficiency;
    public final TextView tvAvgSleepEfficiencyValue;
    public final TextView tvCongratulations;
    public final AppCompatTextView tvDurationWakefulness;
    public final TextView tvHighSleepEfficiency;
    public final TextView tvHighSleepEfficiencyValue;
    public final TextView tvLearningCourses;
    public final TextView tvLearningCoursesUseTime;
    public final TextView tvLearningCoursesUseTimeValue;
    public final AppCompatTextView tvOnsetLatency;
    /**
     * Filled from the view whose layout id is spelled tv_sleep_diary_sleep_efficent; the field and
     * the id are spelled differently, so search by both.
     */
    public final AppCompatTextView tvSleepDiarySleepEfficient;
    public final AppCompatTextView tvSleepRate;
    public final TextView tvSleepRateMoodTip;
    public final TextView tvSleepRateTip;
    public final TextView tvStage;
    public final View viewLearningCoursesBottomRectangle;

    /**
     * Parameters arrive in the same order as the fields are declared, so a caller must pass the 31
     * views in that order. Types alone do not catch a swap between two TextView or two
     * LinearLayout arguments.
     */
    protected SleepActivityContentReviewBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, View view2, ImageView imageView, BarLineChart barLineChart, COUIButton cOUIButton, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView2, View view3, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, RecyclerView recyclerView, AppCompatTextView appCompatTextView2, TextView textView, TextView textView2, TextView textView3, AppCompatTextView appCompatTextView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, TextView textView9, TextView textView10, TextView textView11, View view4) {
        super(obj, view, i);
        this.backIcon = appCompatImageView;
        this.backTitle = appCompatTextView;
        this.backgroundCenter = view2;
        this.backgroundTop = imageView;
        this.barChart = barLineChart;
        this.btNextStage = cOUIButton;
        this.clLearningCourses = constraintLayout;
        this.clStageContent = constraintLayout2;
        this.ivCup = imageView2;
        this.lineSleepDuration = view3;
        this.llBottomButton = linearLayout;
        this.llSleepEfficiencyIcon = linearLayout2;
        this.llSleepEfficiencyIconOld = linearLayout3;
        // Only the view is stored; no adapter or layout manager is set here, so one must be
        // attached before any items can show.
        this.rvLearningCourses = recyclerView;
        this.sleepBarLabel = appCompatTextView2;
        this.tvAvgSleepEfficiency = textView;
        this.tvAvgSleepEfficiencyValue = textView2;
        this.tvCongratulations = textView3;
        this.tvDurationWakefulness = appCompatTextView3;
        this.tvHighSleepEfficiency = textView4;
        this.tvHighSleepEfficiencyValue = textView5;
        this.tvLearningCourses = textView6;
        this.tvLearningCoursesUseTime = textView7;
        this.tvLearningCoursesUseTimeValue = textView8;
        this.tvOnsetLatency = appCompatTextView4;
        this.tvSleepDiarySleepEfficient = appCompatTextView5;
        this.tvSleepRate = appCompatTextView6;
        this.tvSleepRateMoodTip = textView9;
        this.tvSleepRateTip = textView10;
        this.tvStage = textView11;
        this.viewLearningCoursesBottomRectangle = view4;
    }
}
