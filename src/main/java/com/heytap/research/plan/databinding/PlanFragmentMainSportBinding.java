/*
 * Declares the views of a layout bound to a PlanSportViewModel, each held in a final field: a
 * refresh layout, several ConstraintLayout groups, text views, dividers, a CollapseTextView,
 * images and a stub proxy. A subclass passes all 36 views in one constructor call, which only
 * stores them, so the fields never change after construction. The view model slot stays empty
 * until something assigns it.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.plan.mvvm.viewmodel.PlanSportViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class PlanFragmentMainSportBinding extends ViewDataBinding {
    public final FrameLayout adviceLayout;
    /**
     * Wraps a ViewStub, so the views it will create are not there until inflation.
     */
    public final ViewStubProxy adviceStub;
    public final AppCompatTextView adviceText;
    public final View bottomDivider;
    public final ConstraintLayout bottomLayout;
    public final FrameLayout cardView;
    public final AppCompatTextView checkAllPlan;
    public final AppCompatTextView countTitle;
    public final AppCompatTextView countUnit;
    public final AppCompatTextView countValue;
    public final FrameLayout loadingLayout;
    public final View loadingDivider;
    public final TextView loadingText;
    /**
     * The only DaisyRefreshLayout; it arrives as the 34th view argument, near the end of the list.
     */
    public final DaisyRefreshLayout refreshLayout;
    public final ConstraintLayout reportContent;
    public final ConstraintLayout reportLayout;
    public final AppCompatTextView reportText;
    public final AppCompatTextView reportUnit;
    public final AppCompatTextView reportValue;
    public final ImageView sportBg;
    public final ConstraintLayout sportLayout;
    /**
     * Typed as CollapseTextView rather than a plain text view, so callers reach it without a cast.
     */
    public final CollapseTextView introduceText;
    public final LinearLayoutCompat statsLayout;
    public final ConstraintLayout topLayout;
    public final AppCompatTextView frequencyTitle;
    public final AppCompatTextView frequencyValue;
    public final AppCompatTextView frequencyUnit;
    public final View countDivider;
    public final AppCompatTextView durationTitle;
    public final AppCompatTextView durationValue;
    public final AppCompatTextView durationUnit;
    public final View trainingDivider;
    public final AppCompatTextView titleText;
    public final View titleDivider;
    public final View unreadDivider;
    public final ImageView unreadDot;
    /**
     * Protected and not assigned in this class, so it is null unless a subclass sets it.
     */
    protected PlanSportViewModel viewModel;

    /**
     * Views are taken by position, and the positions do not follow the field order: the first
     * argument after i becomes titleText, the fifteenth is the stub proxy for adviceStub, and the
     * last is loadingText. Three FrameLayouts arrive as the 5th, 17th and 20th arguments and go to
     * cardView, adviceLayout and loadingLayout, so swapping two arguments of one type still
     * compiles but binds the wrong views. i is the number of observed field slots given to
     * ViewDataBinding.
     */
    protected PlanFragmentMainSportBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, View view2, ConstraintLayout constraintLayout, CollapseTextView collapseTextView, FrameLayout frameLayout, ImageView imageView, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, View view3, ViewStubProxy viewStubProxy, ConstraintLayout constraintLayout4, FrameLayout frameLayout2, LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView7, FrameLayout frameLayout3, ConstraintLayout constraintLayout5, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, AppCompatTextView appCompatTextView11, View view4, AppCompatTextView appCompatTextView12, View view5, View view6, ImageView imageView2, AppCompatTextView appCompatTextView13, AppCompatTextView appCompatTextView14, AppCompatTextView appCompatTextView15, DaisyRefreshLayout daisyRefreshLayout, View view7, TextView textView) {
        super(obj, view, i);
        this.titleText = appCompatTextView;
        this.titleDivider = view2;
        this.sportLayout = constraintLayout;
        this.introduceText = collapseTextView;
        this.cardView = frameLayout;
        this.sportBg = imageView;
        this.checkAllPlan = appCompatTextView2;
        this.topLayout = constraintLayout2;
        this.bottomLayout = constraintLayout3;
        this.frequencyTitle = appCompatTextView3;
        this.frequencyValue = appCompatTextView4;
        this.frequencyUnit = appCompatTextView5;
        this.countTitle = appCompatTextView6;
        this.countDivider = view3;
        this.adviceStub = viewStubProxy;
        this.adviceLayout = frameLayout2;
        this.loadingLayout = frameLayout3;
        this.statsLayout = linearLayoutCompat;
        this.countValue = appCompatTextView7;
        this.reportLayout = constraintLayout4;
        this.reportContent = constraintLayout5;
        this.countUnit = appCompatTextView8;
        this.durationTitle = appCompatTextView9;
        this.durationValue = appCompatTextView10;
        this.durationUnit = appCompatTextView11;
        this.trainingDivider = view4;
        this.adviceText = appCompatTextView12;
        this.bottomDivider = view5;
        this.unreadDivider = view6;
        this.unreadDot = imageView2;
        this.reportText = appCompatTextView13;
        this.reportUnit = appCompatTextView14;
        this.reportValue = appCompatTextView15;
        this.refreshLayout = daisyRefreshLayout;
        this.loadingDivider = view7;
        this.loadingText = textView;
    }
}
