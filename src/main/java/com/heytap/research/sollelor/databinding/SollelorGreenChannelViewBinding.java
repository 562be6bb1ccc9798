/*
 * Holds final references to the twelve views of the green channel layout. A concrete subclass
 * finds them in the inflated tree and passes them to the constructor, which stores each one
 * unchanged.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.LabelsView;


/** Binding of layout sollelor_green_channel_view: the views it binds. */
public abstract class SollelorGreenChannelViewBinding extends ViewDataBinding {
    public final LinearLayout alreadySubmitLayout;
    public final LinearLayout chooseHospitalLayout;
    public final LabelsView cityNavi;
    public final ImageView completeIcon;
    public final COUIButton confirmBtn;
    public final AppCompatTextView congratulateContent;
    public final TextView congratulateTitle;
    public final TextView copyAddressView;
    public final RecyclerView hospitalAddressRv;
    public final TextView hospitalAddressTv;
    public final TextView ondutyTimeTv;
    public final TextView dialPhoneView;

    /**
     * Arguments are positional, so a subclass must pass the views in exactly this order. The four
     * TextView parameters (copyAddressView, hospitalAddressTv, ondutyTimeTv, dialPhoneView) share
     * a type, and the two LinearLayouts do too, so the compiler cannot catch a swap. A mistake
     * would only appear as content or clicks landing on the wrong view.
     */
    protected SollelorGreenChannelViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout alreadySubmitLayout
            , LinearLayout chooseHospitalLayout
            , LabelsView cityNavi
            , ImageView completeIcon
            , COUIButton confirmBtn
            , AppCompatTextView congratulateContent
            , TextView congratulateTitle
            , TextView copyAddressView
            , RecyclerView hospitalAddressRv
            , TextView hospitalAddressTv
            , TextView ondutyTimeTv
            , TextView dialPhoneView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alreadySubmitLayout = alreadySubmitLayout;
        this.chooseHospitalLayout = chooseHospitalLayout;
        this.cityNavi = cityNavi;
        this.completeIcon = completeIcon;
        this.confirmBtn = confirmBtn;
        this.congratulateContent = congratulateContent;
        this.congratulateTitle = congratulateTitle;
        this.copyAddressView = copyAddressView;
        this.hospitalAddressRv = hospitalAddressRv;
        this.hospitalAddressTv = hospitalAddressTv;
        this.ondutyTimeTv = ondutyTimeTv;
        this.dialPhoneView = dialPhoneView;
    }
}

