/*
 * Declares the two view references for a dialog list item, an icon and a text label, which a
 * subclass sets once through the constructor.
 */
package com.heytap.research.vascular.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class VascularPwvDialogItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatTextView text;

    /**
     * The icon comes before the text, and a subclass must pass them in that order.
     */
    protected VascularPwvDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
    }

}
