/*
 * Holds typed, final references to thirty-two views of the diet diary detail layout. These include
 * the app bar, the week calendar, a progress view, the scroll container, and four parallel meal
 * groups named add, breakfast, lunch and dinner. A subclass hands the looked-up views to the
 * protected constructor, which assigns every field once. Showing a group, its empty state or the
 * no-data layout is left to screen code.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.RoundedAppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.compro.dietanalysis.widget.DietDiaryProgressView;

/**
 * Binding of layout com_pro_activity_diet_diary_detail: one field per view that the layout maps.
 */
public abstract class ComProActivityDietDiaryDetailBinding extends ViewDataBinding {
    @NonNull
    public final RoundedAppBarLayout appBarLayout;

    /**
     * btnIntakeHistory is an AppCompatTextView while btnAnalysisReport is a COUIButton, so despite
     * the shared btn prefix the two are not the same widget type.
     */
    @NonNull
    public final AppCompatTextView btnIntakeHistory;

    @NonNull
    public final COUIButton btnAnalysisReport;

    /**
     * Each meal group is spread over five fields of fixed types: a ConstraintLayout container, an
     * ImageView ending in EmptyView, an iv ImageView, an rv RecyclerView and a tv TextView title.
     * For example, breakfast uses layoutBreakfastFood, breakfastEmptyView, ivBreakfast,
     * rvBreakfastFood and tvBreakfastTitle.
     */
    @NonNull
    public final ConstraintLayout layoutAddFood;

    @NonNull
    public final ConstraintLayout layoutBreakfastFood;

    @NonNull
    public final ConstraintLayout layoutDinnerFood;

    @NonNull
    public final ConstraintLayout layoutLunchFood;

    @NonNull
    public final ConstraintLayout layoutNoData;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final WeekCalendarView weekCalendarView;

    @NonNull
    public final DietDiaryProgressView dietProgressView;

    /**
     * calendarLayout is a FrameLayout held apart from weekCalendarView, so the calendar's
     * container and the calendar itself can be reached separately.
     */
    @NonNull
    public final FrameLayout calendarLayout;

    @NonNull
    public final ImageView addEmptyView;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView breakfastEmptyView;

    @NonNull
    public final ImageView ivBreakfast;

    @NonNull
    public final ImageView dinnerEmptyView;

    @NonNull
    public final ImageView ivDinner;

    @NonNull
    public final ImageView lunchEmptyView;

    @NonNull
    public final ImageView ivLunch;

    @NonNull
    public final LinearLayoutCompat layoutDiaryContent;

    @NonNull
    public final LinearLayoutCompat layoutEmptyTips;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The four RecyclerViews get no adapter or layout manager from this class; whatever the layout
     * does not set must be set by the screen before any items appear.
     */
    @NonNull
    public final RecyclerView rvAddFood;

    @NonNull
    public final RecyclerView rvBreakfastFood;

    @NonNull
    public final RecyclerView rvDinnerFood;

    @NonNull
    public final RecyclerView rvLunchFood;

    @NonNull
    public final TextView tvAddTitle;

    @NonNull
    public final TextView tvBreakfastTitle;

    @NonNull
    public final TextView tvDinnerTitle;

    @NonNull
    public final TextView tvLunchTitle;

    @NonNull
    public final AppCompatTextView tvReportTips;

    /**
     * Parameter order is the assignment order, and the meal groups are not kept together:
     * containers come first, then the empty and icon ImageViews, then the RecyclerViews, then the
     * titles. A subclass must therefore pass each same-typed argument in exactly its position.
     * localFieldCount goes to ViewDataBinding as the number of observable fields it watches.
     */
    protected ComProActivityDietDiaryDetailBinding(Object bindingComponent, View root, int localFieldCount, RoundedAppBarLayout appBarLayout, AppCompatTextView btnIntakeHistory, COUIButton btnAnalysisReport, ConstraintLayout layoutAddFood, ConstraintLayout layoutBreakfastFood, ConstraintLayout layoutDinnerFood, ConstraintLayout layoutLunchFood, ConstraintLayout layoutNoData, CoordinatorLayout coordinatorLayout, WeekCalendarView weekCalendarView, DietDiaryProgressView dietProgressView, FrameLayout calendarLayout, ImageView addEmptyView, ImageView ivAdd, ImageView breakfastEmptyView, ImageView ivBreakfast, ImageView dinnerEmptyView, ImageView ivDinner, ImageView lunchEmptyView, ImageView ivLunch, LinearLayoutCompat layoutDiaryContent, LinearLayoutCompat layoutEmptyTips, NestedScrollView scrollView, RecyclerView rvAddFood, RecyclerView rvBreakfastFood, RecyclerView rvDinnerFood, RecyclerView rvLunchFood, TextView tvAddTitle, TextView tvBreakfastTitle, TextView tvDinnerTitle, TextView tvLunchTitle, AppCompatTextView tvReportTips) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnIntakeHistory = btnIntakeHistory;
        this.btnAnalysisReport = btnAnalysisReport;
        this.layoutAddFood = layoutAddFood;
        this.layoutBreakfastFood = layoutBreakfastFood;
        this.layoutDinnerFood = layoutDinnerFood;
        this.layoutLunchFood = layoutLunchFood;
        this.layoutNoData = layoutNoData;
        this.coordinatorLayout = coordinatorLayout;
        this.weekCalendarView = weekCalendarView;
        this.dietProgressView = dietProgressView;
        this.calendarLayout = calendarLayout;
        this.addEmptyView = addEmptyView;
        this.ivAdd = ivAdd;
        this.breakfastEmptyView = breakfastEmptyView;
        this.ivBreakfast = ivBreakfast;
        this.dinnerEmptyView = dinnerEmptyView;
        this.ivDinner = ivDinner;
        this.lunchEmptyView = lunchEmptyView;
        this.ivLunch = ivLunch;
        this.layoutDiaryContent = layoutDiaryContent;
        this.layoutEmptyTips = layoutEmptyTips;
        this.scrollView = scrollView;
        this.rvAddFood = rvAddFood;
        this.rvBreakfastFood = rvBreakfastFood;
        this.rvDinnerFood = rvDinnerFood;
        this.rvLunchFood = rvLunchFood;
        this.tvAddTitle = tvAddTitle;
        this.tvBreakfastTitle = tvBreakfastTitle;
        this.tvDinnerTitle = tvDinnerTitle;
        this.tvLunchTitle = tvLunchTitle;
        this.tvReportTips = tvReportTips;
    }
}
