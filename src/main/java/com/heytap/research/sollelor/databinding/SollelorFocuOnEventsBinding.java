/*
 * Gives typed access to the single text view of the focus-on-events layout, plus a static inflate
 * helper that builds the binding straight from that layout resource.
 */
package com.heytap.research.sollelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.sollelor.R;

/** Binding of layout sollelor_focu_on_events (written in the form the data binding compiler generates). */
public abstract class SollelorFocuOnEventsBinding extends ViewDataBinding {
    @NonNull
    public final TextView focusOnEventsView;

    protected SollelorFocuOnEventsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView focusOnEventsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.focusOnEventsView = focusOnEventsView;
    }

    /**
     * Passes no binding component. When root is null the inflater ignores attachToRoot and does
     * not apply layout params to the inflated root.
     */
    @NonNull
    public static SollelorFocuOnEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sollelor_focu_on_events, root, attachToRoot, null);
    }
}
