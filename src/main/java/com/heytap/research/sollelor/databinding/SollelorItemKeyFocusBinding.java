/*
 * Holds final references to the title and value text views of one key focus item, set once by a
 * subclass.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout sollelor_item_key_focus (written in the form the data binding compiler generates). */
public abstract class SollelorItemKeyFocusBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * Both parameters are TextViews, so passing them reversed would compile and swap title and
     * value.
     */
    protected SollelorItemKeyFocusBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
