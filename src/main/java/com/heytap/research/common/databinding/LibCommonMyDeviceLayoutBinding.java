/*
 * Declares the public views of a device row layout: an icon, a title and three text lines. The
 * generated subclass supplies each view from the inflated layout, and this constructor stores them
 * once as non-null final fields, so callers fill the row directly.
 */
package com.heytap.research.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LibCommonMyDeviceLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView deviceIcon;
    @NonNull
    public final AppCompatTextView deviceTitle;
    @NonNull
    public final TextView deviceTextFirst;
    @NonNull
    public final TextView deviceTextSecond;
    @NonNull
    public final TextView deviceTextThird;

    protected LibCommonMyDeviceLayoutBinding(Object obj, View view, int i, AppCompatImageView deviceIcon,
                                             AppCompatTextView deviceTitle, TextView deviceTextFirst, TextView deviceTextSecond, TextView deviceTextThird) {
        super(obj, view, i);
        this.deviceIcon = deviceIcon;
        this.deviceTitle = deviceTitle;
        this.deviceTextFirst = deviceTextFirst;
        this.deviceTextSecond = deviceTextSecond;
        this.deviceTextThird = deviceTextThird;
    }
}
