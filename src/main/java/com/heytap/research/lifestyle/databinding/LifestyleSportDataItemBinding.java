/*
 * Holds typed references to one sport data item view: its root, an icon, a value text and a unit
 * text. A subclass passes them in from the mapped layout, and no bindable variables are declared.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LifestyleSportDataItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView unitText;
    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Value and unit are both AppCompatTextView, so the subclass must pass them in this order or
     * the texts would swap.
     */
    protected LifestyleSportDataItemBinding(Object obj, View view, int localFieldCount,
                                            ConstraintLayout rootLayout, AppCompatImageView iconImage,
                                            AppCompatTextView unitText, AppCompatTextView valueText) {
        super(obj, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.unitText = unitText;
        this.valueText = valueText;
    }
}
