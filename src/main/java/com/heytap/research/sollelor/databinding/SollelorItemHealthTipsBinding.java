/*
 * Declares the tips text view of a health tips item for generated bindings to fill in.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SollelorItemHealthTipsBinding extends ViewDataBinding {

    public final AppCompatTextView tvTips;


    /**
     * The text view is kept in a final field and never reassigned.
     */
    protected SollelorItemHealthTipsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvTips) {
        super(bindingComponent, root, localFieldCount);
        this.tvTips = tvTips;
    }

}
