/*
 * Declares the abstract view holder for the health tip card. Five public final view references are
 * set once by the constructor, and the Impl subclass supplies them from its mapped bindings array.
 * The local field count is forwarded unchanged to ViewDataBinding.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LifestyleHealthTipLayoutBinding extends ViewDataBinding {

    public final TextView titleTv;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView headTv;
    @NonNull
    public final ImageView iconIv;
    @NonNull
    public final AppCompatTextView contentTv;

    protected LifestyleHealthTipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTv, ConstraintLayout rootLayout, AppCompatTextView headTv, ImageView iconIv, AppCompatTextView contentTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.rootLayout = rootLayout;
        this.headTv = headTv;
        this.iconIv = iconIv;
        this.contentTv = contentTv;
    }
}
