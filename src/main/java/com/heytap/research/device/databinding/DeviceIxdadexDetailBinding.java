/*
 * Holds nine views as public final fields: three RelativeLayout rows and six TextViews, among them
 * the fields d, e, f, h and i. Each is stored once in the constructor, after ViewDataBinding has
 * taken the binding component, root and observable-field count.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the layout that DeviceIxdadexDetailBindingImpl binds, as its screen uses them.
 */
public abstract class DeviceIxdadexDetailBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout deviceCodeRl;
    @NonNull
    public final RelativeLayout deviceNameRl;
    @NonNull
    public final RelativeLayout deviceTypeRl;
    @NonNull
    public final TextView d;
    @NonNull
    public final TextView e;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView tvHead;
    @NonNull
    public final TextView h;
    @NonNull
    public final TextView i;

    /**
     * Parameter names match the fields, and the order is positional. A subclass passing the six
     * TextViews in another order would compile and put them in the wrong fields.
     */
    protected DeviceIxdadexDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout deviceCodeRl, RelativeLayout deviceNameRl, RelativeLayout deviceTypeRl, TextView d, TextView e, TextView f, TextView tvHead, TextView h, TextView i) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceCodeRl = deviceCodeRl;
        this.deviceNameRl = deviceNameRl;
        this.deviceTypeRl = deviceTypeRl;
        this.d = d;
        this.e = e;
        this.f = f;
        this.tvHead = tvHead;
        this.h = h;
        this.i = i;
    }
}
