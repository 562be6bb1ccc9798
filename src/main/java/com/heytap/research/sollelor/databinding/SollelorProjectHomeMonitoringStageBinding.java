package com.heytap.research.sollelor.databinding;

import android.view.View;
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
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    public final com.heytap.research.sollelor.widget.RewardProcessView rewardProcessView;
    public final com.heytap.research.sollelor.widget.SevenTaskResultCard sevenTaskResultCard;
    public final android.widget.TextView tvContinueEvaluateGo;
    public final android.widget.TextView tvContinueEvaluateMessage;
    public final androidx.appcompat.widget.AppCompatTextView tvContinueEvaluateTitle;
    public final com.heytap.research.common.view.CollapseTextView tvMeasureTips;
    public final androidx.appcompat.widget.AppCompatTextView tvTaskHistory;

    protected SollelorProjectHomeMonitoringStageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.coui.appcompat.button.COUIButton btOpenTaskHistoryPage
            , androidx.constraintlayout.widget.ConstraintLayout firstLayout
            , androidx.constraintlayout.widget.ConstraintLayout secondLayout
            , androidx.constraintlayout.widget.ConstraintLayout thirdLayout
            , android.widget.ImageView imContinueEvaluate
            , android.widget.ImageView ivBell
            , android.widget.ImageView ivTaskHistory
            , androidx.viewpager2.widget.ViewPager2 viewPager
            , com.heytap.research.sollelor.widget.RewardProcessView rewardProcessView
            , com.heytap.research.sollelor.widget.SevenTaskResultCard sevenTaskResultCard
            , android.widget.TextView tvContinueEvaluateGo
            , android.widget.TextView tvContinueEvaluateMessage
            , androidx.appcompat.widget.AppCompatTextView tvContinueEvaluateTitle
            , com.heytap.research.common.view.CollapseTextView tvMeasureTips
            , androidx.appcompat.widget.AppCompatTextView tvTaskHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btOpenTaskHistoryPage = btOpenTaskHistoryPage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.imContinueEvaluate = imContinueEvaluate;
        this.ivBell = ivBell;
        this.ivTaskHistory = ivTaskHistory;
        this.viewPager = viewPager;
        this.rewardProcessView = rewardProcessView;
        this.sevenTaskResultCard = sevenTaskResultCard;
        this.tvContinueEvaluateGo = tvContinueEvaluateGo;
        this.tvContinueEvaluateMessage = tvContinueEvaluateMessage;
        this.tvContinueEvaluateTitle = tvContinueEvaluateTitle;
        this.tvMeasureTips = tvMeasureTips;
        this.tvTaskHistory = tvTaskHistory;
    }
}

