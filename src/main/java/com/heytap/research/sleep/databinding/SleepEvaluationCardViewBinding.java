/*
 * Keeps typed references to the footer, primary and secondary text views of the
 * sleep_evaluation_card_view layout. A subclass passes them in once at construction, and the final
 * fields never change after that.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_evaluation_card_view (the data binding compiler generates it in a normal
 * build); SleepEvaluationCardViewBindingImpl binds the views.
 */
public abstract class SleepEvaluationCardViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.TextView secondaryText;

    /**
     * All three parameters are TextViews, so only their position decides which field each one
     * fills; callers must pass footer, primary and secondary in that order.
     */
    protected SleepEvaluationCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView footerText
            , android.widget.TextView primaryText
            , android.widget.TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerText = footerText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
