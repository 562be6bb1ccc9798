/*
 * Holds ten views of a detail screen as public final fields: three ConstraintLayouts and seven
 * TextViews. Code that inflates the layout can reach each view directly instead of calling
 * findViewById. Each field is set once in the constructor, after ViewDataBinding's constructor has
 * taken the binding component, the root and the observable-field count.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of device_activity_device_sphygmomanometer_detail.xml that DeviceActivityDeviceSphygmomanometerDetailBindingImpl binds, named as its screen reads them.
 */
public abstract class DeviceActivityDeviceSphygmomanometerDetailBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout h;
    @NonNull
    public final ConstraintLayout i;
    @NonNull
    public final ConstraintLayout j;
    @NonNull
    public final TextView r;
    @NonNull
    public final TextView s;
    @NonNull
    public final TextView t;
    @NonNull
    public final TextView w;
    @NonNull
    public final TextView x;
    @NonNull
    public final TextView A;
    @NonNull
    public final TextView C;

    /**
     * Arguments bind by position, so a subclass must pass views in exactly this order. Two views
     * of the same type swapped would compile and run, and the wrong view would end up in the
     * field.
     */
    protected DeviceActivityDeviceSphygmomanometerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout h, ConstraintLayout i, ConstraintLayout j, TextView r, TextView s, TextView t, TextView w, TextView x, TextView A, TextView C) {
        super(_bindingComponent, _root, _localFieldCount);
        this.h = h;
        this.i = i;
        this.j = j;
        this.r = r;
        this.s = s;
        this.t = t;
        this.w = w;
        this.x = x;
        this.A = A;
        this.C = C;
    }
}
