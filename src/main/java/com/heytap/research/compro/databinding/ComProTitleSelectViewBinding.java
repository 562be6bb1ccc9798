/*
 * Holds the single title text view of the selected-title layout, which the constructor stores as a
 * public final field.
 */
package com.heytap.research.compro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ComProTitleSelectViewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;

    protected ComProTitleSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

}
