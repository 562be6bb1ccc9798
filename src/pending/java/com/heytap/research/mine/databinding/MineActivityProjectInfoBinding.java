/*
 * Abstract data-binding base for the project info screen. It exposes the title rows, the
 * notification row and the switch as final fields. The constructor stores each view by its
 * parameter position, so callers must pass the views in exactly this order.
 */
package com.heytap.research.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.heytap.nearx.uikit.widget.NearSwitch;

public abstract class MineActivityProjectInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView historicalProtocolVersion;
    @NonNull
    public final AppCompatTextView introduceTitle;
    @NonNull
    public final ConstraintLayout notificationLayout;
    @NonNull
    public final NearSwitch notificationSwitch;
    @NonNull
    public final AppCompatTextView notificationTip;
    @NonNull
    public final AppCompatTextView notificationTitle;
    @NonNull
    public final AppCompatTextView privacyTitle;
    @NonNull
    public final AppCompatTextView userProtocolTitle;

    /**
     * The parameters are not in field order. The first four text views fill the protocol version,
     * introduce, privacy and user protocol titles. notificationTip takes the fifth text view and
     * notificationTitle the seventh.
     */
    protected MineActivityProjectInfoBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, ConstraintLayout constraintLayout, NearSwitch nearSwitch, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7) {
        super(obj, view, i);
        this.historicalProtocolVersion = appCompatTextView;
        this.introduceTitle = appCompatTextView2;
        this.privacyTitle = appCompatTextView3;
        this.userProtocolTitle = appCompatTextView4;
        this.notificationLayout = constraintLayout;
        this.notificationSwitch = nearSwitch;
        this.notificationTip = appCompatTextView5;
        this.notificationTitle = appCompatTextView7;
    }
}
