/*
 * Declares the view references for a layout whose model is a PlanFoodViewModel: a refresh layout,
 * a scroll view, text views, dots, a meals view and a stub proxy, plus a protected slot for the
 * view model. A subclass finds the views in the inflated layout and passes them to the single
 * constructor. The constructor stores each view in a final field, so a binding keeps the same
 * views for its whole life.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.heytap.research.plan.mvvm.viewmodel.PlanFoodViewModel;
import com.heytap.research.plan.widget.FoodDetailMealsView;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class PlanFragmentMainFoodBinding extends ViewDataBinding {
    public final ConstraintLayout adviceAndReportLayout;
    public final View adviceDot;
    public final AppCompatTextView advice;
    public final FrameLayout cardView;
    /**
     * Wraps a ViewStub rather than a view, so the views behind it exist only after the stub is
     * inflated.
     */
    public final ViewStubProxy cardView02Stub;
    public final AppCompatTextView checkAllPlan;
    public final FrameLayout loadingLayout;
    public final ImageView foodBg;
    public final LinearLayoutCompat foodLayout;
    public final ConstraintLayout managerLayout;
    public final View managerLine;
    public final FoodDetailMealsView mealsContent;
    public final DaisyRefreshLayout refreshLayout;
    public final NestedScrollView parentScrollView;
    public final View nutrientReportDot;
    /**
     * Not set by this class; it stays null until a subclass assigns it through its view-model
     * setter.
     */
    protected PlanFoodViewModel viewModel;
    public final AppCompatTextView recommendTitle;
    public final AppCompatTextView report;
    public final AppCompatTextView unitIntroduce;

    /**
     * Arguments are matched by position, not by field order: the first view after i goes to
     * loadingLayout and the refresh layout arrives fifth, so any change to this list must be
     * mirrored in every caller. The int i is passed straight to ViewDataBinding as its count of
     * observed fields.
     */
    protected PlanFragmentMainFoodBinding(Object obj, View view, int i, FrameLayout frameLayout, View view2, ImageView imageView, AppCompatTextView appCompatTextView2, DaisyRefreshLayout daisyRefreshLayout, View view3, AppCompatTextView appCompatTextView3, ConstraintLayout constraintLayout, FrameLayout frameLayout2, ViewStubProxy viewStubProxy, LinearLayoutCompat linearLayoutCompat, ConstraintLayout constraintLayout2, View view4, FoodDetailMealsView foodDetailMealsView, NestedScrollView nestedScrollView, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6) {
        super(obj, view, i);
        this.loadingLayout = frameLayout;
        this.adviceDot = view2;
        this.foodBg = imageView;
        this.checkAllPlan = appCompatTextView2;
        this.refreshLayout = daisyRefreshLayout;
        this.nutrientReportDot = view3;
        this.advice = appCompatTextView3;
        this.adviceAndReportLayout = constraintLayout;
        this.cardView = frameLayout2;
        this.cardView02Stub = viewStubProxy;
        this.foodLayout = linearLayoutCompat;
        this.managerLayout = constraintLayout2;
        this.managerLine = view4;
        this.mealsContent = foodDetailMealsView;
        this.parentScrollView = nestedScrollView;
        this.recommendTitle = appCompatTextView4;
        this.report = appCompatTextView5;
        this.unitIntroduce = appCompatTextView6;
    }
}
