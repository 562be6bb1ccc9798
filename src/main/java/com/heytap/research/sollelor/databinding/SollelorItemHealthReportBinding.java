package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


/** Binding of layout sollelor_item_health_report: the views it binds. */
public abstract class SollelorItemHealthReportBinding extends ViewDataBinding {
    public final AppCompatImageView arrowIcon;
    public final LinearLayout bottomInfoLayout;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView iconReport;
    public final AppCompatImageView ivReadStatus;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView tvCreateTime;
    public final AppCompatTextView tvDateRange;

    protected SollelorItemHealthReportBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView arrowIcon
            , LinearLayout bottomInfoLayout
            , ConstraintLayout contentLayout
            , AppCompatImageView iconReport
            , AppCompatImageView ivReadStatus
            , ConstraintLayout rootLayout
            , AppCompatTextView tvCreateTime
            , AppCompatTextView tvDateRange) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.bottomInfoLayout = bottomInfoLayout;
        this.contentLayout = contentLayout;
        this.iconReport = iconReport;
        this.ivReadStatus = ivReadStatus;
        this.rootLayout = rootLayout;
        this.tvCreateTime = tvCreateTime;
        this.tvDateRange = tvDateRange;
    }
}

