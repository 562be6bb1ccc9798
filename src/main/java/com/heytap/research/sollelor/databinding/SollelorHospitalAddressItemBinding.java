package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;


/** Binding of layout sollelor_hospital_address_item: the views it binds. */
public abstract class SollelorHospitalAddressItemBinding extends ViewDataBinding {
    public final TextView copyTv;
    public final TextView hospitalAddressTv;
    public final TextView ondutyTimeTv;
    public final TextView phoneTv;
    public final RadioButton selectRb;

    protected SollelorHospitalAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView copyTv
            , TextView hospitalAddressTv
            , TextView ondutyTimeTv
            , TextView phoneTv
            , RadioButton selectRb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyTv = copyTv;
        this.hospitalAddressTv = hospitalAddressTv;
        this.ondutyTimeTv = ondutyTimeTv;
        this.phoneTv = phoneTv;
        this.selectRb = selectRb;
    }
}

