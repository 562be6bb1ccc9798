/*
 * Holds the views of one sport item row, an ImageView and two text views named itemName and
 * itemValue, which the constructor stores as public final fields.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ComProSportItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView itemChecked;
    @NonNull
    public final AppCompatTextView itemName;
    @NonNull
    public final AppCompatTextView itemValue;

    protected ComProSportItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView itemChecked, AppCompatTextView itemName, AppCompatTextView itemValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemChecked = itemChecked;
        this.itemName = itemName;
        this.itemValue = itemValue;
    }

}
