/*
 * Holds typed references to the four views of a list row: a radio button, an image and two text
 * views. They are set once by the generated implementation's constructor.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LifystyleDietListItemBinding extends ViewDataBinding {

    /**
     * Filled from slot 4 of the mapped views; the radio button carries the row's checked state.
     */
    public final RadioButton deviceCheckButton;

    public final ImageView deviceImageIv;

    public final AppCompatTextView deviceNameTv;

    public final AppCompatTextView deviceStatusTv;

    /**
     * The int is the observed-field count, passed on to ViewDataBinding.
     */
    protected LifystyleDietListItemBinding(Object obj, View view, int i, RadioButton radioButton, ImageView imageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.deviceCheckButton = radioButton;
        this.deviceImageIv = imageView;
        this.deviceNameTv = appCompatTextView;
        this.deviceStatusTv = appCompatTextView2;
    }
}
