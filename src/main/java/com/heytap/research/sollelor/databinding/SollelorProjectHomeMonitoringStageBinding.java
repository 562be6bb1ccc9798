/*
 * Keeps references to the views of a monitoring stage layout: fifteen reach the protected
 * constructor as arguments, and three more are located there with findViewById. That search runs
 * from the root's parent if the parent is a View, otherwise from the root, so the three looked-up
 * fields can refer to views outside the root's subtree. Every field is final and set only in the
 * constructor.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import com.heytap.research.sollelor.R;
import com.coui.appcompat.button.COUIButton;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;


/** Binding of layout sollelor_project_home_monitoring_stage: the views it binds. */
public abstract class SollelorProjectHomeMonitoringStageBinding extends ViewDataBinding {
    public final com.coui.appcompat.button.COUIButton btOpenTaskHistoryPage;
    public final androidx.constraintlayout.widget.ConstraintLayout firstLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout secondLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout thirdLayout;
    public final android.widget.ImageView imContinueEvaluate;
    public final android.widget.ImageView ivBell;
    public final android.widget.ImageView ivTaskHistory;
    public final androidx.viewpager2.widget.ViewPager2 taskViewPager;
    public final com.heytap.research.sollelor.widget.RewardProcessView rewardProcessView;
    public final com.heytap.research.sollelor.widget.SevenTaskResultCard sevenTaskResultCard;
    public final android.widget.TextView tvContinueEvaluateGo;
    public final android.widget.TextView tvContinueEvaluateMessage;
    public final androidx.appcompat.widget.AppCompatTextView tvContinueEvaluateTitle;
    public final com.heytap.research.common.view.CollapseTextView measureTipText;
    public final androidx.appcompat.widget.AppCompatTextView tvTaskHistory;

    /**
     * Filled by the id lookup in the constructor, not by an argument; each stays null when no view
     * with its id is found under the searched view.
     */
    public final LinearLayout measureTipLayout;
    public final COUIButton pairButton;
    public final COUIButton measureButton;
    /**
     * _root must be non-null because getParent is called on it right after super.
     */
    protected SollelorProjectHomeMonitoringStageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.coui.appcompat.button.COUIButton btOpenTaskHistoryPage
            , androidx.constraintlayout.widget.ConstraintLayout firstLayout
            , androidx.constraintlayout.widget.ConstraintLayout secondLayout
            , androidx.constraintlayout.widget.ConstraintLayout thirdLayout
            , android.widget.ImageView imContinueEvaluate
            , android.widget.ImageView ivBell
            , android.widget.ImageView ivTaskHistory
            , androidx.viewpager2.widget.ViewPager2 taskViewPager
            , com.heytap.research.sollelor.widget.RewardProcessView rewardProcessView
            , com.heytap.research.sollelor.widget.SevenTaskResultCard sevenTaskResultCard
            , android.widget.TextView tvContinueEvaluateGo
            , android.widget.TextView tvContinueEvaluateMessage
            , androidx.appcompat.widget.AppCompatTextView tvContinueEvaluateTitle
            , com.heytap.research.common.view.CollapseTextView measureTipText
            , androidx.appcompat.widget.AppCompatTextView tvTaskHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        // A null parent, or a parent that is only a ViewParent, fails instanceof and leaves the
        // search at _root.
        View _views = _root.getParent() instanceof View ? (View) _root.getParent() : _root;
        // Each lookup runs once; its result is cast to the field's type on assignment, so a view
        // of another class under the same id throws ClassCastException.
        this.measureTipLayout = _views.findViewById(R.id.measure_tip_layout);
        this.pairButton = _views.findViewById(R.id.pair_button);
        this.measureButton = _views.findViewById(R.id.measure_button);
        // The argument views are stored as passed, after the three lookups.
        this.btOpenTaskHistoryPage = btOpenTaskHistoryPage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.imContinueEvaluate = imContinueEvaluate;
        this.ivBell = ivBell;
        this.ivTaskHistory = ivTaskHistory;
        this.taskViewPager = taskViewPager;
        this.rewardProcessView = rewardProcessView;
        this.sevenTaskResultCard = sevenTaskResultCard;
        this.tvContinueEvaluateGo = tvContinueEvaluateGo;
        this.tvContinueEvaluateMessage = tvContinueEvaluateMessage;
        this.tvContinueEvaluateTitle = tvContinueEvaluateTitle;
        this.measureTipText = measureTipText;
        this.tvTaskHistory = tvTaskHistory;
    }
}

