/*
 * Holds fifteen views as public final fields, each set once by the constructor: a PwvHistoryChart,
 * two ImageViews, a plain divider View, a ThreeDotLoadingView, a COUI switch and nine text views.
 * Callers reach the views directly. Because the types are fixed here, each view passed in must
 * already be of the declared class.
 */
package com.heytap.research.vascular.databinding;

import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.coui.appcompat.couiswitch.COUISwitch;
import com.heytap.research.common.view.ThreeDotLoadingView;
import com.heytap.research.vascular.widget.PwvHistoryChart;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of vascular_pwa_recent_view (a merge layout inside PwaRecentView), in the order the binding passes them.
 */
public abstract class VascularPwaRecentViewBinding extends ViewDataBinding {
    /**
     * The first argument, and the only chart among the fields.
     */
    @NonNull
    public final PwvHistoryChart pwvChart;
    @NonNull
    public final ImageView ivAllDayMonitoring;
    @NonNull
    public final ImageView indicatorIcon;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ThreeDotLoadingView loadingView;
    /**
     * Typed as COUISwitch, so callers can use its switch state directly without casting.
     */
    @NonNull
    public final COUISwitch switchMonitoring;
    @NonNull
    public final AppCompatTextView tvMonitoringStatus;
    @NonNull
    public final AppCompatTextView tvMonitoringTip;
    @NonNull
    public final AppCompatTextView primaryValue;
    @NonNull
    public final AppCompatTextView secondaryValue;
    @NonNull
    public final AppCompatTextView tertiaryValue;
    @NonNull
    public final AppCompatTextView tvPwvValue;
    @NonNull
    public final AppCompatTextView tvAssessment;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView ultraTitleText;

    /**
     * The nine AppCompatTextView parameters, from tvMonitoringStatus to ultraTitleText, are
     * consecutive. A caller who passes two of them swapped still compiles, so the order must match
     * this declaration exactly.
     */
    protected VascularPwaRecentViewBinding(Object bindingComponent, View root, int localFieldCount, PwvHistoryChart pwvChart, ImageView ivAllDayMonitoring, ImageView indicatorIcon, View divider, ThreeDotLoadingView loadingView, COUISwitch switchMonitoring, AppCompatTextView tvMonitoringStatus, AppCompatTextView tvMonitoringTip, AppCompatTextView primaryValue, AppCompatTextView secondaryValue, AppCompatTextView tertiaryValue, AppCompatTextView tvPwvValue, AppCompatTextView tvAssessment, AppCompatTextView subtitleText, AppCompatTextView ultraTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.pwvChart = pwvChart;
        this.ivAllDayMonitoring = ivAllDayMonitoring;
        this.indicatorIcon = indicatorIcon;
        this.divider = divider;
        this.loadingView = loadingView;
        this.switchMonitoring = switchMonitoring;
        this.tvMonitoringStatus = tvMonitoringStatus;
        this.tvMonitoringTip = tvMonitoringTip;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
        this.tvPwvValue = tvPwvValue;
        this.tvAssessment = tvAssessment;
        this.subtitleText = subtitleText;
        this.ultraTitleText = ultraTitleText;
    }
}
