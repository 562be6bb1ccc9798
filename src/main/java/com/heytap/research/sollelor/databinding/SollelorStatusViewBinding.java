/*
 * Holds final references to a LinearLayout and three TextViews of a status layout, set once by the
 * protected constructor from views a subclass has located.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout sollelor_status_view (written in the form the data binding compiler generates). */
public abstract class SollelorStatusViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout statusContainer;
    @NonNull
    public final TextView statusTitleText;
    @NonNull
    public final TextView tipsActionText;
    @NonNull
    public final TextView tipsText;

    /**
     * Takes the views in alphabetical field order; the three TextView parameters share a type, so
     * a swap among them still compiles.
     */
    protected SollelorStatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout statusContainer
            , TextView statusTitleText
            , TextView tipsActionText
            , TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusContainer = statusContainer;
        this.statusTitleText = statusTitleText;
        this.tipsActionText = tipsActionText;
        this.tipsText = tipsText;
    }
}
