/*
 * Gives typed access to the home screen's ten views, together with a slot for a
 * SollelorHomeViewModel. The view references are fixed in the constructor. The view model lives in
 * a protected field that a concrete subclass fills through setViewModel and that getViewModel
 * returns, so getViewModel yields null until a model has been set.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.common.view.HealthDataCardView;
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHomeViewModel;
import com.heytap.research.sollelor.widget.DeviceStatusView;
import com.heytap.research.vascular.widget.ProjectDeviceCard;
import com.heytap.research.sollelor.widget.RealDoctorView;


/** Binding of layout sollelor_fragment_home: the views it binds. */
public abstract class SollelorFragmentHomeBinding extends ViewDataBinding {
    public final RealDoctorView askView;
    public final ProjectDeviceCard deviceLayout;
    public final DeviceStatusView deviceStatusView;
    public final HealthDataCardView healthDataCard;
    public final ImageView ivHealthDataPlaceholder;
    public final AppCompatImageView ivJointRelease;
    public final FrameLayout projectContentContainer;
    public final DaisyRefreshLayout refreshLayout;
    public final NestedScrollView projectScrollView;
    public final TextView tvSollelorDisclaimer;
    /**
     * Null until a subclass's setViewModel stores a model. It is protected so that setter can
     * write it.
     */
    @Nullable
    protected SollelorHomeViewModel mViewModel;

    /**
     * Views are positional, so a subclass must pass them in exactly this order. Parameters of the
     * same type, such as the several View subclasses that share a supertype, are not told apart by
     * the compiler, so a swap goes unnoticed until the wrong view is used.
     */
    protected SollelorFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RealDoctorView askView
            , ProjectDeviceCard deviceLayout
            , DeviceStatusView deviceStatusView
            , HealthDataCardView healthDataCard
            , ImageView ivHealthDataPlaceholder
            , AppCompatImageView ivJointRelease
            , FrameLayout projectContentContainer
            , DaisyRefreshLayout refreshLayout
            , NestedScrollView projectScrollView
            , TextView tvSollelorDisclaimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.askView = askView;
        this.deviceLayout = deviceLayout;
        this.deviceStatusView = deviceStatusView;
        this.healthDataCard = healthDataCard;
        this.ivHealthDataPlaceholder = ivHealthDataPlaceholder;
        this.ivJointRelease = ivJointRelease;
        this.projectContentContainer = projectContentContainer;
        this.refreshLayout = refreshLayout;
        this.projectScrollView = projectScrollView;
        this.tvSollelorDisclaimer = tvSollelorDisclaimer;
    }

    /**
     * Accepts null. What the binding later holds is whatever the subclass writes into mViewModel.
     */
    public abstract void setViewModel(@Nullable SollelorHomeViewModel viewModel);

    @Nullable
    public SollelorHomeViewModel getViewModel() {
        return mViewModel;
    }
}

