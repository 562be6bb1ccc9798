/*
 * Abstract holder for the health report screen's views. These are the app bar with its collapsing
 * toolbar, the scrolling column of week info, risk assessment and health habit cards, the
 * background and bottom images, and a fixed header with a back icon and title. It also keeps a
 * protected view-model reference that the subclass sets.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.heytap.research.sollelor.mvvm.viewmodel.ImprovementWeekReportViewModel;
import com.heytap.research.sollelor.widget.SollelorHealthHabitCard;
import com.heytap.research.sollelor.widget.RiskAssessmentCardView;
import com.heytap.research.sollelor.widget.WeekInfoCardView;

public abstract class SollelorHealthReportActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatTextView backTitle;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ConstraintLayout fixedHeader;
    @NonNull
    public final SollelorHealthHabitCard healthHabitCard;
    @NonNull
    public final AppCompatImageView ivBg;
    @NonNull
    public final AppCompatImageView ivBottom;
    @NonNull
    public final LinearLayout llScrollChild;
    @NonNull
    public final RiskAssessmentCardView riskAssessmentCard;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final WeekInfoCardView weekInfoCard;

    /**
     * Holds the screen's view model; it stays null until the subclass's setter stores a value.
     */
    protected ImprovementWeekReportViewModel viewModel;

    /**
     * Takes twelve views after the three base arguments and stores each in its matching final
     * field. The subclass must cast its mapped slots into exactly this order, since three
     * parameters are AppCompatImageView and a mix-up among them would still compile.
     */
    protected SollelorHealthReportActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, CollapsingToolbarLayout collapsingToolbarLayout, ConstraintLayout constraintLayout, SollelorHealthHabitCard sollelorHealthHabitCard, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, LinearLayout linearLayout, RiskAssessmentCardView riskAssessmentCardView, NestedScrollView nestedScrollView, WeekInfoCardView weekInfoCardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout2;
        this.backIcon = appCompatImageView;
        this.backTitle = appCompatTextView;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.fixedHeader = constraintLayout;
        this.healthHabitCard = sollelorHealthHabitCard;
        this.ivBg = appCompatImageView2;
        this.ivBottom = appCompatImageView3;
        this.llScrollChild = linearLayout;
        this.riskAssessmentCard = riskAssessmentCardView;
        this.scrollView = nestedScrollView;
        this.weekInfoCard = weekInfoCardView;
    }
}
