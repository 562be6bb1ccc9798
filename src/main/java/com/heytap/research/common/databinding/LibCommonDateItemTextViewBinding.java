/*
 * Declares the single public view of a date item layout, a custom DateItemTextView, which the
 * generated subclass finds in the inflated tree and hands to this constructor.
 */
package com.heytap.research.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.calendar.DateItemTextView;

public abstract class LibCommonDateItemTextViewBinding extends ViewDataBinding {
    @NonNull
    public final DateItemTextView dateItemTextView;

    protected LibCommonDateItemTextViewBinding(Object obj, View view, int i, DateItemTextView dateItemTextView) {
        super(obj, view, i);
        this.dateItemTextView = dateItemTextView;
    }
}
