/*
 * Holds eight views of a list row as public final fields: three AppCompatTextViews, two
 * ConstraintLayouts, an ImageView, a plain View and a TextView. ViewDataBinding's constructor runs
 * first with the binding component, root and observable-field count, then each view is stored
 * once. None of the fields is reassigned, so a row keeps the same views for the binding's
 * lifetime.
 */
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
    public final AppCompatTextView actionButton;
    @NonNull
    public final ConstraintLayout actionView;
    @NonNull
    public final AppCompatTextView deviceUnauthorizedTv;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final View lineView;
    @NonNull
    public final ConstraintLayout llTypeTitle;
    @NonNull
    public final TextView typeName;
    @NonNull
    public final AppCompatTextView unauthorizedTitleTv;

    /**
     * Arguments are positional. The three AppCompatTextViews and the two ConstraintLayouts each
     * share a type, so a subclass must keep this order or views would silently land in the wrong
     * fields.
     */
    protected DeviceListitemBindDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView actionButton, ConstraintLayout actionView, AppCompatTextView deviceUnauthorizedTv, ImageView statusIcon, View lineView, ConstraintLayout llTypeTitle, TextView typeName, AppCompatTextView unauthorizedTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.actionView = actionView;
        this.deviceUnauthorizedTv = deviceUnauthorizedTv;
        this.statusIcon = statusIcon;
        this.lineView = lineView;
        this.llTypeTitle = llTypeTitle;
        this.typeName = typeName;
        this.unauthorizedTitleTv = unauthorizedTitleTv;
    }
}
