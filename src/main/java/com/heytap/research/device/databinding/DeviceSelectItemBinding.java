/*
 * Holds the four views of a device selection item (check button, image, name and status text) as
 * non-null public fields. They are set once in the constructor by a subclass, and the count of
 * observable fields is passed through to ViewDataBinding.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceSelectItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView checkButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Takes the views in the order checkButton, imageView, nameText, statusText, and a subclass
     * must pass its mapped slots in exactly that order.
     */
    protected DeviceSelectItemBinding(Object bindingComponent, View root, int localeFieldCount, AppCompatImageView checkButton, ImageView imageView, AppCompatTextView nameText, AppCompatTextView statusText) {
        super(bindingComponent, root, localeFieldCount);
        this.checkButton = checkButton;
        this.imageView = imageView;
        this.nameText = nameText;
        this.statusText = statusText;
    }
}
