/*
 * Holds nine views of a shared dialog as public final fields: a ConstraintLayout, a ViewPager2, an
 * ImageView, a COUILoadingButton, four AppCompatTextViews and one plain TextView.
 * ViewDataBinding's constructor first takes the binding component, root and observable-field
 * count. Then each view is stored once and never reassigned, and a subclass supplies the views.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.coui.appcompat.button.COUILoadingButton;

/**
 * The views of the layout that DeviceDialogCommonBindingImpl binds, as its screen uses them.
 */
public abstract class DeviceDialogCommonBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout deviceCommonContent;
    @NonNull
    public final AppCompatTextView tvContent;
    @NonNull
    public final ViewPager2 vpGuide;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvTip;
    @NonNull
    public final AppCompatTextView btnCancel;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final COUILoadingButton btnConfirm;
    @NonNull
    public final AppCompatTextView tvExtra;

    /**
     * Arguments bind by position, and four of them share the AppCompatTextView type. Passing views
     * out of this exact order would compile yet put text in the wrong places.
     */
    protected DeviceDialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout deviceCommonContent, AppCompatTextView tvContent, ViewPager2 vpGuide, ImageView ivIcon, AppCompatTextView tvTip, AppCompatTextView btnCancel, TextView tvHint, COUILoadingButton btnConfirm, AppCompatTextView tvExtra) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceCommonContent = deviceCommonContent;
        this.tvContent = tvContent;
        this.vpGuide = vpGuide;
        this.ivIcon = ivIcon;
        this.tvTip = tvTip;
        this.btnCancel = btnCancel;
        this.tvHint = tvHint;
        this.btnConfirm = btnConfirm;
        this.tvExtra = tvExtra;
    }
}
