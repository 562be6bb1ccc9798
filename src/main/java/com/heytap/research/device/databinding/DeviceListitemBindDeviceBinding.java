package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the layout that DeviceListitemBindDeviceBindingImpl binds, as its screen uses them.
 */
public abstract class DeviceListitemBindDeviceBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView authorizationTv;
    @NonNull
    public final ConstraintLayout deviceUnauthorizedCl;
    @NonNull
    public final AppCompatTextView deviceUnauthorizedTv;
    @NonNull
    public final ImageView ivCategoryState;
    @NonNull
    public final View lineView;
    @NonNull
    public final ConstraintLayout llTypeTitle;
    @NonNull
    public final TextView tvCategoryName;
    @NonNull
    public final AppCompatTextView unauthorizedTitleTv;

    protected DeviceListitemBindDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView authorizationTv, ConstraintLayout deviceUnauthorizedCl, AppCompatTextView deviceUnauthorizedTv, ImageView ivCategoryState, View lineView, ConstraintLayout llTypeTitle, TextView tvCategoryName, AppCompatTextView unauthorizedTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorizationTv = authorizationTv;
        this.deviceUnauthorizedCl = deviceUnauthorizedCl;
        this.deviceUnauthorizedTv = deviceUnauthorizedTv;
        this.ivCategoryState = ivCategoryState;
        this.lineView = lineView;
        this.llTypeTitle = llTypeTitle;
        this.tvCategoryName = tvCategoryName;
        this.unauthorizedTitleTv = unauthorizedTitleTv;
    }
}
