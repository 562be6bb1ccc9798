/*
 * Declares the single type-name text view of a bind-device item for generated bindings to fill in.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SollelorItemBindDeviceBinding extends ViewDataBinding {

    public final TextView tvTypeName;


    /**
     * Keeps the given text view in a final field.
     */
    protected SollelorItemBindDeviceBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTypeName) {
        super(bindingComponent, root, localFieldCount);
        this.tvTypeName = tvTypeName;
    }

}
