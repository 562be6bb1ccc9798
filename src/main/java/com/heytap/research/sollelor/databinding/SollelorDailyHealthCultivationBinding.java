/*
 * Declares the views of the daily health cultivation layout as public final fields, which the Impl
 * subclass fills once through the protected constructor. Every field is a direct view except
 * dailyHealthMainView. That field is a ViewStubProxy wrapping a stub whose content exists only
 * after the stub is inflated.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.GradientHorizontalProgressBar;

/** Binding of layout sollelor_daily_health_cultivation (written in the form the data binding compiler generates). */
public abstract class SollelorDailyHealthCultivationBinding extends ViewDataBinding {
    @NonNull
    public final COUIButton btActive;
    /**
     * Reach the stub's inflated content through this proxy. Before inflation, the proxy holds only
     * the ViewStub, and the subclass checks getBinding for null before using it.
     */
    @NonNull
    public final ViewStubProxy dailyHealthMainView;
    @NonNull
    public final GradientHorizontalProgressBar gradientProgressBar;
    @NonNull
    public final ImageView ivDailyHealthActivity;
    /**
     * This llHealthTips comes from the id ll_health_tips. The main view binding has a field of the
     * same name that is bound from ll_main_health_tips instead.
     */
    @NonNull
    public final LinearLayout llHealthTips;
    @NonNull
    public final LinearLayout llProgress;
    @NonNull
    public final TextView tvDailyHealthTitle;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvZeroPercentTips;

    /**
     * Parameters follow the order of the field names, not the slot order of the subclass table.
     * Each argument must therefore be matched to its field by name.
     */
    protected SollelorDailyHealthCultivationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , COUIButton btActive
            , ViewStubProxy dailyHealthMainView
            , GradientHorizontalProgressBar gradientProgressBar
            , ImageView ivDailyHealthActivity
            , LinearLayout llHealthTips
            , LinearLayout llProgress
            , TextView tvDailyHealthTitle
            , TextView tvScore
            , TextView tvSubtitle
            , TextView tvUnit
            , TextView tvZeroPercentTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btActive = btActive;
        this.dailyHealthMainView = dailyHealthMainView;
        this.gradientProgressBar = gradientProgressBar;
        this.ivDailyHealthActivity = ivDailyHealthActivity;
        this.llHealthTips = llHealthTips;
        this.llProgress = llProgress;
        this.tvDailyHealthTitle = tvDailyHealthTitle;
        this.tvScore = tvScore;
        this.tvSubtitle = tvSubtitle;
        this.tvUnit = tvUnit;
        this.tvZeroPercentTips = tvZeroPercentTips;
    }
}
