/*
 * Declares the one public view of an expandable list footer layout, its text view, which the
 * generated subclass assigns once from the inflated layout.
 */
package com.heytap.research.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LibCommonExpandFooterBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView listFooterText;

    protected LibCommonExpandFooterBinding(Object obj, View view, int i,AppCompatTextView listFooterText) {
        super(obj, view, i);
        this.listFooterText = listFooterText;
    }
}
