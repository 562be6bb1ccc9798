/*
 * Holds the views of one sport record list row, its ConstraintLayout, an ImageView and two text
 * views, which the constructor stores as public final fields. The layout itself is a field here
 * because the subclass passes the root view as itemLayout.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComProSportRecordListItemBinding extends ViewDataBinding {

    /**
     * The subclass fills this from slot 0, the root of the row.
     */
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final AppCompatTextView chooseItemText;
    @NonNull
    public final AppCompatTextView itemText;

    protected ComProSportRecordListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout itemLayout, ImageView itemImage, AppCompatTextView chooseItemText, AppCompatTextView itemText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.itemImage = itemImage;
        this.chooseItemText = chooseItemText;
        this.itemText = itemText;
    }

}
