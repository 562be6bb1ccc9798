/*
 * Exposes the views of one wear detail item as public final fields: four title and value pairs of
 * AppCompatTextView for Name, Sn, Status and Type, a separate deviceWearStatusLayout, and the root
 * ConstraintLayout. DeviceWearDetailItemBindingImpl finds each view and passes it to the protected
 * constructor, which assigns the fields once, and callers then set texts directly on them.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the layout that DeviceWearDetailItemBindingImpl binds, as its screen uses them.
 */
public abstract class DeviceWearDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView deviceWearName;
    @NonNull
    public final AppCompatTextView deviceWearNameTitle;
    @NonNull
    public final AppCompatTextView deviceWearSn;
    @NonNull
    public final AppCompatTextView deviceWearSnTitle;
    @NonNull
    public final AppCompatTextView deviceWearStatus;
    @NonNull
    public final ConstraintLayout deviceWearStatusLayout;
    @NonNull
    public final AppCompatTextView deviceWearStatusTitle;
    @NonNull
    public final AppCompatTextView deviceWearType;
    @NonNull
    public final AppCompatTextView deviceWearTypeTitle;

    /**
     * Parameter order must match the order in which the Impl passes its looked-up views. Eight
     * parameters share the AppCompatTextView type, so a swapped argument still compiles and puts a
     * value into a title view or the wrong row.
     */
    protected DeviceWearDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatTextView deviceWearName, AppCompatTextView deviceWearNameTitle, AppCompatTextView deviceWearSn, AppCompatTextView deviceWearSnTitle, AppCompatTextView deviceWearStatus, ConstraintLayout deviceWearStatusLayout, AppCompatTextView deviceWearStatusTitle, AppCompatTextView deviceWearType, AppCompatTextView deviceWearTypeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.deviceWearName = deviceWearName;
        this.deviceWearNameTitle = deviceWearNameTitle;
        this.deviceWearSn = deviceWearSn;
        this.deviceWearSnTitle = deviceWearSnTitle;
        this.deviceWearStatus = deviceWearStatus;
        this.deviceWearStatusLayout = deviceWearStatusLayout;
        this.deviceWearStatusTitle = deviceWearStatusTitle;
        this.deviceWearType = deviceWearType;
        this.deviceWearTypeTitle = deviceWearTypeTitle;
    }
}
