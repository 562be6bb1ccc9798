package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceSelectItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView deviceCheckButton;

    @NonNull
    public final ImageView deviceImageIv;

    @NonNull
    public final AppCompatTextView deviceNameTv;

    @NonNull
    public final AppCompatTextView deviceStatusTv;

    /**
     * Parameter names differ from field names; the order is check button, image, name, status, and
     * the subclass passes slots 4, 1, 2, 3 to match.
     */
    protected DeviceSelectItemBinding(Object bindingComponent, View root, int localeFieldCount, AppCompatImageView checkButton, ImageView imageView, AppCompatTextView nameText, AppCompatTextView statusText) {
        super(bindingComponent, root, localeFieldCount);
        this.deviceCheckButton = checkButton;
        this.deviceImageIv = imageView;
        this.deviceNameTv = nameText;
        this.deviceStatusTv = statusText;
    }
}
