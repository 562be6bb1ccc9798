/*
 * Holds typed references to the views of the switch-to-monitor card layout, so callers reach them
 * without looking them up by id. The class is abstract. A subclass finds each view and passes all
 * eight to the protected constructor, which first hands the binding component, root view and local
 * field count to ViewDataBinding and then stores the views in final public fields. Each field is
 * marked @NonNull.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.sollelor.widget.RewardProcessView;
import com.heytap.research.sollelor.widget.SollelorReceiveBpDeviceView;

/** Binding of layout sollelor_switch_to_monitor_card (written in the form the data binding compiler generates). */
public abstract class SollelorSwitchToMonitorCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout completedStatusView;
    @NonNull
    public final SollelorReceiveBpDeviceView receiveBpDeviceView;
    @NonNull
    public final TextView remainingDaysText;
    @NonNull
    public final TextView rewardDescText;
    @NonNull
    public final ImageView rewardIcon;
    @NonNull
    public final RewardProcessView rewardProcessView;
    @NonNull
    public final ImageView tipIconView;
    @NonNull
    public final TextView tipTextView;

    /**
     * The views arrive in a fixed order, from the LinearLayout first to the tip text last. Several
     * share a type (three TextViews, two ImageViews), so a swapped argument would still compile
     * but would put the wrong view in a field.
     */
    protected SollelorSwitchToMonitorCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout completedStatusView
            , SollelorReceiveBpDeviceView receiveBpDeviceView
            , TextView remainingDaysText
            , TextView rewardDescText
            , ImageView rewardIcon
            , RewardProcessView rewardProcessView
            , ImageView tipIconView
            , TextView tipTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.completedStatusView = completedStatusView;
        this.receiveBpDeviceView = receiveBpDeviceView;
        this.remainingDaysText = remainingDaysText;
        this.rewardDescText = rewardDescText;
        this.rewardIcon = rewardIcon;
        this.rewardProcessView = rewardProcessView;
        this.tipIconView = tipIconView;
        this.tipTextView = tipTextView;
    }
}
