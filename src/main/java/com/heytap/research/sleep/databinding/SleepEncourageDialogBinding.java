/*
 * Keeps typed references to the two buttons of the sleep_encourage_dialog layout. A subclass
 * assigns them once at construction, and the static inflate builds the whole layout so callers can
 * read btnConfirm and btnReview without any id lookups.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_encourage_dialog (the data binding compiler generates it in a normal
 * build); SleepEncourageDialogBindingImpl binds the views.
 */
public abstract class SleepEncourageDialogBinding extends ViewDataBinding {
    @NonNull
    public final com.coui.appcompat.button.COUIButton btnConfirm;
    @NonNull
    public final android.widget.TextView btnReview;

    /**
     * The two view arguments are stored in the same-named final fields, in parameter order.
     */
    protected SleepEncourageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.coui.appcompat.button.COUIButton btnConfirm
            , android.widget.TextView btnReview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnReview = btnReview;
    }

    @NonNull
    public static SleepEncourageDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is created without being attached,
        // and the binding that is returned is cast to this type through the generic return.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.sleep.R.layout.sleep_encourage_dialog, null, false);
    }
}
