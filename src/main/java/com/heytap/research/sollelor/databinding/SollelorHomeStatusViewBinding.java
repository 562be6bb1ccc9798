/*
 * Abstract holder for a status strip: a root LinearLayout with text views for a device warning, a
 * sync tip and a sync timeout message.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SollelorHomeStatusViewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView deviceSyncTimeout;
    @NonNull
    public final AppCompatTextView deviceSyncTips;
    @NonNull
    public final AppCompatTextView deviceWarnTips;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The three text views come first, in timeout, sync, warn order, and the root layout comes
     * last; the subclass must pass its slots in this order.
     */
    protected SollelorHomeStatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceSyncTimeout = appCompatTextView;
        this.deviceSyncTips = appCompatTextView2;
        this.deviceWarnTips = appCompatTextView3;
        this.rootLayout = linearLayout;
    }
}
