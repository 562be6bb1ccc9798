/*
 * Holds final references to the five views of one hospital address list item, set once by a
 * concrete subclass.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;


/** Binding of layout sollelor_hospital_address_item: the views it binds. */
public abstract class SollelorHospitalAddressItemBinding extends ViewDataBinding {
    public final TextView seeDetail;
    public final TextView tvAddress;
    public final TextView tvWorkTime;
    public final TextView tvPhone;
    public final RadioButton cbSelect;

    /**
     * The four TextView parameters share a type, so their order must match exactly; the compiler
     * would not catch a swap.
     */
    protected SollelorHospitalAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView seeDetail
            , TextView tvAddress
            , TextView tvWorkTime
            , TextView tvPhone
            , RadioButton cbSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seeDetail = seeDetail;
        this.tvAddress = tvAddress;
        this.tvWorkTime = tvWorkTime;
        this.tvPhone = tvPhone;
        this.cbSelect = cbSelect;
    }
}

