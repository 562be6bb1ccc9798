/*
 * Declares the references to the status banner views: a ConstraintLayout root and four text views.
 * Each of the five is published under two field names, and the second set is assigned from the
 * same constructor arguments, so both names point at one object.
 */
package com.heytap.research.vascular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VascularHomePwvStatusViewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView eventSyncFailedText;
    @NonNull
    public final AppCompatTextView eventSyncTimeoutText;
    @NonNull
    public final AppCompatTextView eventTipsText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView warnTipsText;

    /** The same views under the names PwvResearchHomeFragment uses for its sync banner. */
    @NonNull
    public final ConstraintLayout statusView;
    @NonNull
    public final AppCompatTextView tipStatusView;
    @NonNull
    public final AppCompatTextView tipProgressView;
    @NonNull
    public final AppCompatTextView syncTipView;
    @NonNull
    public final AppCompatTextView dataUploadTipView;

    protected VascularHomePwvStatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView eventSyncFailedText
            , AppCompatTextView eventSyncTimeoutText
            , AppCompatTextView eventTipsText
            , ConstraintLayout rootLayout
            , AppCompatTextView warnTipsText
    ) {
        // The arguments arrive in the parameter order shown, which a subclass must follow because
        // four of them share the AppCompatTextView type.
        super(_bindingComponent, _root, _localFieldCount);
        this.eventSyncFailedText = eventSyncFailedText;
        this.eventSyncTimeoutText = eventSyncTimeoutText;
        this.eventTipsText = eventTipsText;
        this.rootLayout = rootLayout;
        this.warnTipsText = warnTipsText;
        // Pairs: rootLayout/statusView, warnTipsText/tipStatusView, eventTipsText/tipProgressView,
        // eventSyncTimeoutText/syncTipView, eventSyncFailedText/dataUploadTipView. Changing
        // visibility or text through either name affects the same view.
        this.statusView = rootLayout;
        this.tipStatusView = warnTipsText;
        this.tipProgressView = eventTipsText;
        this.syncTipView = eventSyncTimeoutText;
        this.dataUploadTipView = eventSyncFailedText;
    }

}
